/*
 * Holds the one process-wide camera state shared by all BaseCameraWrapper instances: the open
 * Camera, the preview SurfaceHolder, the chosen CameraType and three flags. It acts as the surface
 * callback, so surfaceCreated can start a preview that was prepared before the surface existed,
 * and surfaceDestroyed clears the holder so no preview starts without one. mPrepared is set by
 * prepare() and cleared by release(), mStartPreview guards against opening the camera twice, and
 * mSurfaceCreated follows the surface lifecycle. openCamera turns the current CameraType into a
 * facing value and opens the first device camera with that facing.
 */
package com.renvirio.android.camera;

import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;

import com.renvirio.android.camera.BaseCameraWrapper.CameraType;

public class PreviewManager implements SurfaceHolder.Callback {
    
    private static final String TAG = "SONG:" + PreviewManager.class.getSimpleName();
    
    /**
     * Created lazily by getInstance; all later calls share this instance.
     */
    private static PreviewManager instance;
    
    protected SurfaceHolder mSurfaceHolder;
    
    protected Camera mCamera;
    
    /**
     * The wrapper last passed to setSurfaceHolder; surfaceCreated starts the preview through it.
     */
    private BaseCameraWrapper mCameraWrapper;

    protected boolean mPrepared;
    
    protected boolean mStartPreview;
    
    protected boolean mSurfaceCreated;
    
    /**
     * Holds the facing value from getCameraId (0 for back, 1 for front), not the device camera
     * index.
     */
    protected int mCameraId = 0;
    
    protected CameraType mCameraType = CameraType.CAPTURE_PIC_BACK;
    
    private PreviewManager() {
        
    }
    
    public static synchronized PreviewManager getInstance() {
        if (instance == null) {
            instance = new PreviewManager();
        }
        return instance;
    }
    
    public void release() {
        // Leaves mCamera and mCameraType untouched, so the last chosen camera type carries over to
        // the next preview.
        mSurfaceHolder = null;
        mPrepared = false;
        mSurfaceCreated = false;
    }
    
    public Camera openCamera() {
        mCameraId = getCameraId(mCameraType);
        mCamera = getCamera(mCameraId);
        return mCamera;
    }
    
    public void setSurfaceHolder(SurfaceHolder sh, BaseCameraWrapper cameraWrapper) {
        mCameraWrapper = cameraWrapper;
        if (sh != null) {
            sh.addCallback(this);
            // Before Honeycomb a camera preview surface had to be declared as push-buffers.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                sh.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        mSurfaceCreated = true;

        Log.d(TAG, "call surfaceCreated mPrepared = " + mPrepared + ", mStartPreview = " + mStartPreview);
        // Starts the preview only if prepare() already ran and no preview is running; otherwise
        // prepare() starts it once called.
        if (mPrepared && !mStartPreview) {
            if (mCameraWrapper != null) {
                mCameraWrapper.startPreview();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Keeps the holder current, so canStartPreview can also pass after a surface change.
        mSurfaceHolder = holder;

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With the holder cleared, canStartPreview returns false until a new surface is created.
        mSurfaceHolder = null;
        mSurfaceCreated = false;
    }
    
    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }
    
    public boolean canStartPreview() {
        return !mStartPreview && mSurfaceHolder != null && mPrepared;
    }
    
    public boolean isPrepared() {
        return mPrepared;
    }
    
    public void setPrepared(boolean prepared) {
        mPrepared = prepared;
    }

    public boolean isStartPreview() {
        return mStartPreview;
    }

    public void setStartPreview(boolean startPreview) {
        mStartPreview = startPreview;
    }

    public boolean isSurfaceCreated() {
        return mSurfaceCreated;
    }

    public void setSurfaceCreated(boolean surfaceCreated) {
        mSurfaceCreated = surfaceCreated;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public int getCameraId() {
        return mCameraId;
    }

    public void setCameraId(int cameraId) {
        mCameraId = cameraId;
    }

    public CameraType getCameraType() {
        return mCameraType;
    }

    public void setCameraType(CameraType cameraType) {
        mCameraType = cameraType;
    }

    /**
     * Back types give 0 and front types give 1, matching Camera.CameraInfo.CAMERA_FACING_BACK and
     * CAMERA_FACING_FRONT.
     */
    private static int getCameraId(CameraType cameraType) {
        int cameraId = 0;
        switch (cameraType) {
            case CAPTURE_PIC_BACK:
            case CAPTURE_VIDEO_BACK:
                cameraId = 0;
                break;
            case CAPTURE_PIC_FRONT:
            case CAPTURE_VIDEO_FRONT:
                cameraId = 1;
                break;
        }
        return cameraId;
    }
    
    // Opens the first camera whose facing value matches the given id
    private static Camera getCamera(int cameraId) {
        // Stays null when no camera has the requested facing, e.g. asking for the front on a
        // device with only a back camera.
        Camera camera = null;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int mNumberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < mNumberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == cameraId) {
                camera = Camera.open(i);
                break;
            }
        }
        return camera;
    }
}
