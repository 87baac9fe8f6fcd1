/*
 * Holds the app's one shared camera state: the surface holder, the open camera, its facing and
 * capture mode, and the prepared, previewing and surfaceReady flags that CameraController reads
 * and writes. As the surface callback, it records the holder as the surface is created, changed
 * and destroyed. When the surface appears after the controller was prepared, it calls back the
 * controller bound last to start the preview. openCamera picks the facing from the capture mode
 * and opens the first camera with that facing.
 */
package com.renvirio.android.camera;

import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;

import com.renvirio.android.camera.BaseCameraWrapper.CameraType;

public class CameraManager implements SurfaceHolder.Callback {

    private static final String TAG = "SONG:" + CameraManager.class.getSimpleName();

    private static CameraManager instance;
    
    protected SurfaceHolder holder;
    protected Camera camera;
    protected boolean prepared;
    protected boolean previewing;
    protected boolean surfaceReady;

    protected int cameraId = 0;
    protected CameraType captureMode = CameraType.CAPTURE_PIC_BACK;
    
    private CameraController callback;
    
    private CameraManager() {
    }
    
    /**
     * Lazily creates the single instance; being synchronized, two threads cannot each create one.
     */
    public static synchronized CameraManager getInstance(){
        if(instance == null){
            instance = new CameraManager();
        }
        return instance;
    }
    
    /**
     * Clears only the surface and prepared state; the camera, previewing, captureMode and the
     * bound controller are kept.
     */
    public void reset() {
    	holder = null;
    	prepared = false;
    	surfaceReady = false;
    }

    public Camera openCamera() {
        // cameraId stores the facing constant returned by facingForMode, not the index passed to
        // Camera.open.
        cameraId = facingForMode(captureMode);
        // May be null when no camera has that facing.
        camera = openCameraFacing(cameraId);
        return camera;
    }

    public void setPreviewHolder(SurfaceHolder holder, CameraController callback) {
    	// The controller is stored even for a null holder, but only a non-null holder gets this
    	// manager as its callback. Before Honeycomb, a camera preview surface needs the
    	// push-buffers type.
    	this.callback = callback;
        if (null != holder) {
            holder.addCallback(this);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
        }
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    	this.holder = holder;
    	surfaceReady = true;
    	Log.d(TAG, "call surfaceCreated mPrepared = " + prepared + ", mStartPreview = " + previewing);
    	// Starts the preview only if resume has already run and no preview is running. Otherwise
    	// resume will start it later, since surfaceReady is now true.
    	if (prepared && !previewing) {
    		if (null != callback) {
    			callback.startPreview();
    		}
    	}
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    	this.holder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    	// Forgetting the holder makes canStartPreview false until the next surfaceCreated.
    	this.holder = null;
    	surfaceReady = false;
    }
    
    public SurfaceHolder getHolder() {
        return holder;
    }
    
    public boolean canStartPreview() {
        return (!previewing && (null != holder) && prepared);
    }

    public void setPrepared(boolean prepared) {
    	this.prepared = prepared;
    }

    public void setPreviewing(boolean previewing) {
    	this.previewing = previewing;
    }
    
    public boolean isSurfaceReady() {
    	return surfaceReady;
    }
    
    public Camera getCamera() {
    	return camera;
    }
    
    public int getCameraId() {
    	return cameraId;
    }
    
    public CameraType getCaptureMode() {
    	return captureMode;
    }
    
    public void setCaptureMode(CameraType captureMode) {
    	this.captureMode = captureMode;
    }
    
    private static int facingForMode(CameraType mode) {
        int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Only the two front modes map to the front facing; every other mode uses the back camera.
        switch (mode)  {
            case CAPTURE_VIDEO_FRONT:
            case CAPTURE_PIC_FRONT:
                facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
                break;
            default:
                break;
        }
        return facing;
    }

    private static Camera openCameraFacing(int facing) {
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();

        // Returns the first camera whose facing matches, or null when none does; one CameraInfo is
        // reused for each index.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);

            if (info.facing == facing) {
                return Camera.open(i);
            }
        }
        return null;
    }
}
