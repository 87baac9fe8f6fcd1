/*
 * Drives the camera lifecycle through the CameraManager singleton, which holds the camera, the
 * surface holder and the prepared, previewing and surfaceReady flags. bindHolder registers the
 * surface and resume marks the manager prepared. Whichever of resume or surfaceCreated comes last
 * starts the preview, because canStartPreview needs prepared, a holder and no preview running.
 * startPreview opens the camera for the current capture mode, lets a subclass configure it through
 * prepareCamera and applyOrientation, and reports to the CameraCallback. focusAt turns a touch
 * point into focus and metering areas, and the focus outcome comes back through onAutoFocus.
 */
package com.renvirio.android.camera;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Build;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.renvirio.android.camera.BaseCameraWrapper.CameraType;
import com.renvirio.android.camera.BaseCameraWrapper.FlashMode;

import java.util.ArrayList;
import java.util.List;

public abstract class CameraController implements Camera.AutoFocusCallback {
    protected CameraCallback callback;

    public void bindHolder(SurfaceHolder holder) {
    	CameraManager.getInstance().setPreviewHolder(holder, this);
    }

    public void resume() {
    	CameraManager.getInstance().setPrepared(true);
    	// The preview starts here only if the surface already exists; otherwise
    	// CameraManager.surfaceCreated starts it once the surface arrives.
    	if (CameraManager.getInstance().isSurfaceReady()) {
            startPreview();
    	}
    }
    
    public void release() {
        // Stopping comes first so the camera is released before reset clears the holder and flags.
        // reset leaves previewing alone, but stopPreview has already set it to false.
        stopPreview();
        CameraManager.getInstance().reset();
    }

    @SuppressLint("NewApi")
    public void startPreview() {
        // Refused while a preview runs, before a holder is set, or before resume. This way the
        // calls from resume and surfaceCreated open the camera only once.
        if (CameraManager.getInstance().canStartPreview()) {
        	// Set before opening, so a second call made during setup is refused by
        	// canStartPreview.
        	CameraManager.getInstance().setPreviewing(true);
            try {
                Camera camera = CameraManager.getInstance().openCamera();

                // The subclass hooks run after the camera opens, on either side of
                // setPreviewDisplay, and camera.startPreview runs only after both.
                prepareCamera(camera);
                camera.setPreviewDisplay(CameraManager.getInstance().getHolder());

                applyOrientation(camera);

                camera.startPreview();
                // Cancels any auto focus still in progress right after the preview starts.
                camera.cancelAutoFocus();
                if (null != callback)
                    callback.onPreviewStarted();
            } catch (Exception e) {
                // Any failure while opening or configuring goes to onCameraError with code 102 and
                // the exception message, which may be null. This includes a null camera when no
                // camera has the wanted facing.
                String errorMsg = "";
                if (null != e)
                    errorMsg = e.getMessage();
                if (null != callback)
                    callback.onCameraError(102, errorMsg);
            }
        }
    }

    /**
     * Releases the camera every time and forgets it, so a later startPreview has to open it again.
     */
    public void stopPreview() {
        try {
        	// Cleared before anything that can throw, so a later startPreview can still pass
        	// canStartPreview even if releasing the camera fails.
        	CameraManager.getInstance().setPreviewing(false);
            Camera camera = CameraManager.getInstance().getCamera();
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                // Clearing the manager's reference makes getCamera return null, so setFlashMode
                // and focusAt do nothing until startPreview opens a camera again.
                CameraManager.getInstance().camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }
    
    @TargetApi(5)
    public void setFlashMode(FlashMode flashMode) {
        Camera camera = CameraManager.getInstance().getCamera();
        if (camera == null) {
            return;
        }
        CameraType captureMode = CameraManager.getInstance().getCaptureMode();

        Camera.Parameters params = camera.getParameters();
        List<String> flashModes = params.getSupportedFlashModes();
        // Only a camera that lists torch, auto and on among its flash modes gets any mode other
        // than off. With that support, back video with FLASH_ON gives torch and a back photo
        // follows the requested mode. Every other pairing gives off, including the front modes and
        // back video with FLASH_AUTO.
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH) && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)
                && flashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
            if (captureMode == CameraType.CAPTURE_VIDEO_BACK && flashMode == FlashMode.FLASH_ON) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else if (captureMode == CameraType.CAPTURE_PIC_BACK) {
                // A back-camera photo with FLASH_OFF turns the flash off.
                if (flashMode == FlashMode.FLASH_ON) {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                } else if (flashMode == FlashMode.FLASH_AUTO) {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                } else {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
            } else {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
        } else {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        camera.setParameters(params);
    }

    public void setCaptureMode(CameraType captureMode) {
    	// Stores the type returned by getNextCameraType on the given mode, not the given mode
    	// itself, so the following openCamera picks the facing for that stored type.
    	CameraManager.getInstance().setCaptureMode(captureMode.getNextCameraType());

        // stopPreview must run first: it releases the camera and clears previewing, and without
        // that startPreview would be refused.
        stopPreview();
        startPreview();
    }
    
    /**
     * deviation is the side of the focus square in camera area units. Metering uses a square 1.5
     * times larger around the same point, and both areas use the highest weight, 1000.
     */
    @SuppressLint("NewApi")
    public void focusAt(MotionEvent event, int deviation, int width, int height) {
        try {
            Camera camera = CameraManager.getInstance().getCamera();
            if (camera != null) {
                // Any running focus is canceled before new areas are set. Any exception here is
                // printed and skipped, and the callback then hears nothing.
                camera.cancelAutoFocus();

                Rect rect = calculateFocusRect(event.getX(), event.getY(), 1f, deviation, width, height);
                Rect rect2 = calculateFocusRect(event.getX(), event.getY(), 1.5f, deviation, width, height);
                Camera.Parameters params = camera.getParameters();

                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

                // Focus and metering areas need API 14. Below that, or when the camera allows no
                // areas, only FOCUS_MODE_AUTO is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (params.getMaxNumFocusAreas() > 0) {
                        List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                        focusAreas.add(new Camera.Area(rect, 1000));
                        params.setFocusAreas(focusAreas);
                    }

                    if (params.getMaxNumMeteringAreas() > 0) {
                        List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                        meteringAreas.add(new Camera.Area(rect2, 1000));
                        params.setMeteringAreas(meteringAreas);
                    }
                }

                camera.setParameters(params);
                camera.autoFocus(this);

                // Reported only after autoFocus has been requested; the result arrives later
                // through onAutoFocus.
                if (callback != null)
                    callback.onFocusStarted(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called by the camera when the autoFocus begun in focusAt ends; the result reaches the
     * callback only if one is set.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (callback != null) {
            callback.onFocusResult(success);
        }
    }

    /**
     * Hooks for subclasses, called on each startPreview after the camera opens: prepareCamera runs
     * before the preview display is attached and applyOrientation runs after it.
     */
    protected abstract void prepareCamera(Camera camera);

    protected abstract void applyOrientation(Camera camera);
    
    // maps a view coordinate into the camera's -1000..1000 area space
    private static Rect calculateFocusRect(float x, float y, float coefficient, int deviation, int width, int height) {
        // Example: x 540 of width 1080, deviation 200, coefficient 1 gives areaSize 200 and centre
        // 2000*540/1080-1000 = 0. That is clamped to -900..900, giving a rect from -100 to 100. A
        // touch at x 1080 maps to 1000, is clamped to 900, and so spans 800..1000, staying inside
        // the area space. intValue truncates, so 1.5 times a deviation of 201 gives 301.
        int areaSize = Float.valueOf(deviation * coefficient).intValue();

        int centerX = clamp((int) (2000f * x / width - 1000f), areaSize / 2 - 1000, 1000 - areaSize / 2);
        int centerY = clamp((int) (2000f * y / height - 1000f), areaSize / 2 - 1000, 1000 - areaSize / 2);

        RectF rect = new RectF(centerX - areaSize / 2, centerY - areaSize / 2, centerX + areaSize / 2, centerY + areaSize / 2);

        return new Rect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }

    /**
     * Bounds x to min..max; the check against max comes first.
     */
    private static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }

        if (x < min) {
            return min;
        }

        return x;
    }
}
