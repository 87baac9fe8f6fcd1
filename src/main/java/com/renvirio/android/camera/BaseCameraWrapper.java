/*
 * Wraps a single android.hardware.Camera for a preview surface, with subclasses supplying the
 * preview size, the camera parameters and the orientation handling. Preview state lives in the
 * PreviewManager singleton, so every wrapper method reads and updates the same camera, surface
 * holder and flags. The preview starts only once prepare() has been called and a surface exists,
 * whichever of the two happens last; stopPreview() releases the camera and release() also clears
 * the prepared and surface state. Flash, camera switching and touch focus all act on the camera
 * that PreviewManager currently holds, and results reach an optional OnCameraStatusListener.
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

import com.renvirio.android.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCameraWrapper implements Camera.AutoFocusCallback {
    
    public static final int DEFAULT_PREVIEW_WIDTH = 640;
    
    public static final int DEFAULT_PREVIEW_HEIGHT = 480;

    /**
     * Error codes passed to OnCameraStatusListener.onError; of these, startPreview reports
     * MEDIA_ERROR_CAMERA_PREVIEW when opening or starting the camera throws.
     */
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    
    public static final int MEDIA_ERROR_CAMERA_SET_PREVIEW_DISPLAY = 101;
    
    public static final int MEDIA_ERROR_CAMERA_PREVIEW = 102;
    
    public static final int MEDIA_ERROR_CAMERA_AUTO_FOCUS = 103;
    
    /**
     * Optional listener; every callback site checks it for null, so leaving it unset just drops
     * the events.
     */
    protected OnCameraStatusListener mOnCameraStatusListener;

    public abstract int getPreviewWidth();

    public abstract int getPreviewHeight();

    /**
     * Called by startPreview after the preview display is attached and before
     * camera.startPreview().
     */
    protected abstract void initCameraParameters(Camera camera);

    /**
     * Called by startPreview on the freshly opened camera, before the preview display is attached.
     */
    protected abstract void handleOrientation(Camera camera);

    public interface OnCameraStatusListener {
        void onError(int what, String msg);
        void onFocusStart(boolean success);
        void onFocusFinish(boolean success);
        void onPrepared();
    }

    /**
     * Each value combines a facing (back or front) with a mode (photo or video); PreviewManager
     * maps the facing part to a camera id.
     */
    public enum CameraType {
        CAPTURE_PIC_BACK {
            @Override
            public CameraType getNextCameraType() {
                return CAPTURE_PIC_FRONT;
            }

            @Override
            public CameraType getNextSwitchOperationCameraType() {
                return CAPTURE_VIDEO_BACK;
            }
        }, CAPTURE_VIDEO_BACK {
            @Override
            public CameraType getNextCameraType() {
                return CAPTURE_VIDEO_FRONT;
            }

            @Override
            public CameraType getNextSwitchOperationCameraType() {
                return CAPTURE_PIC_BACK;
            }
        }, CAPTURE_PIC_FRONT {
            @Override
            public CameraType getNextCameraType() {
                return CAPTURE_PIC_BACK;
            }

            @Override
            public CameraType getNextSwitchOperationCameraType() {
                return CAPTURE_VIDEO_FRONT;
            }
        }, CAPTURE_VIDEO_FRONT {
            @Override
            public CameraType getNextCameraType() {
                return CAPTURE_VIDEO_BACK;
            }

            @Override
            public CameraType getNextSwitchOperationCameraType() {
                return CAPTURE_PIC_FRONT;
            }
        };
        /**
         * Flips the facing and keeps the mode, e.g. CAPTURE_PIC_BACK gives CAPTURE_PIC_FRONT.
         */
        public abstract CameraType getNextCameraType();
        /**
         * Flips the mode and keeps the facing, e.g. CAPTURE_VIDEO_FRONT gives CAPTURE_PIC_FRONT.
         */
        public abstract CameraType getNextSwitchOperationCameraType();
    }

    public enum FlashMode {
        FLASH_OFF(R.drawable.icon_flash_off) {
            @Override
            public FlashMode getNextFlashMode(boolean isTakePicture) {
                // Photo mode cycles OFF, AUTO, ON; video mode skips AUTO and cycles OFF, ON.
                return isTakePicture?FLASH_AUTO:FLASH_ON;
            }
        }, FLASH_AUTO(R.drawable.icon_flash_auto) {
            @Override
            public FlashMode getNextFlashMode(boolean isTakePicture) {
                return FLASH_ON;
            }
        }, FLASH_ON(R.drawable.icon_flash_on) {
            @Override
            public FlashMode getNextFlashMode(boolean isTakePicture) {
                return FLASH_OFF;
            }
        };
        /**
         * Drawable resource for the button icon that shows this mode.
         */
        public int drawableId;

        FlashMode(int drawableId) {
            this.drawableId = drawableId;
        }

        public abstract FlashMode getNextFlashMode(boolean isTakePicture);
    }

    public void setSurfaceHolder(SurfaceHolder sh) {
        // Only registers the shared manager as the holder's callback; the holder itself is stored
        // once surfaceCreated or surfaceChanged fires.
        PreviewManager.getInstance().setSurfaceHolder(sh, this);
    }

    public void prepare() {
        PreviewManager.getInstance().setPrepared(true);
        // If the surface is not ready yet, PreviewManager.surfaceCreated starts the preview later
        // because mPrepared is now true.
        if (PreviewManager.getInstance().isSurfaceCreated()) {
            startPreview();
        }
    }

    public void release() {
        // The camera is stopped before the flags are cleared; afterwards the preview cannot
        // restart until prepare() is called and a surface is reported again.
        stopPreview();
        PreviewManager.getInstance().release();
    }

    @SuppressLint("NewApi")
    public void startPreview() {
        // Requires prepare() to have been called, a surface holder to be present and no preview
        // already started, so repeated calls from prepare() and surfaceCreated open the camera
        // only once.
        if (PreviewManager.getInstance().canStartPreview()) {
            // Set before the camera is opened so that a second call arriving during startup is
            // rejected by canStartPreview.
            PreviewManager.getInstance().setStartPreview(true);
            try {
                // openCamera reads the current CameraType, which is why switchCamera sets the type
                // before restarting.
                Camera camera = PreviewManager.getInstance().openCamera();
                handleOrientation(camera);
                camera.setPreviewDisplay(PreviewManager.getInstance().getSurfaceHolder());
                initCameraParameters(camera);
                camera.startPreview();
                // Clears any pending focus request so a later focusOnTouch starts from a clean
                // state.
                camera.cancelAutoFocus();
                if (mOnCameraStatusListener != null) {
                    mOnCameraStatusListener.onPrepared();
                }
            } catch (Exception e) {
                // Any failure in the steps above, including a null camera, is reported as
                // MEDIA_ERROR_CAMERA_PREVIEW with the exception message.
                String errorMsg = "";
                if (e != null)
                    errorMsg = e.getMessage();
                if (mOnCameraStatusListener != null) {
                    mOnCameraStatusListener.onError(MEDIA_ERROR_CAMERA_PREVIEW, errorMsg);
                }
            }

        }
    }

    public void stopPreview() {
        try {
            // Cleared first so that startPreview can run again even if stopping or releasing the
            // camera throws.
            PreviewManager.getInstance().setStartPreview(false);
            Camera camera = PreviewManager.getInstance().getCamera();
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnCameraStatusListener(OnCameraStatusListener onCameraStatusListener) {
        mOnCameraStatusListener = onCameraStatusListener;
    }

    /**
     * Needs an open camera, since it reads and writes that camera's parameters directly.
     */
    @TargetApi(5)
    public void setFlash(FlashMode flashMode) {
        Camera camera = PreviewManager.getInstance().getCamera();
        CameraType cameraType = PreviewManager.getInstance().getCameraType();
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Cameras without a flash report no supported flash modes
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)
                && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)
                && flashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
            // In back-camera video mode only FLASH_ON has an effect and it becomes a steady torch;
            // FLASH_AUTO and FLASH_OFF both map to off.
            if (cameraType == CameraType.CAPTURE_VIDEO_BACK && flashMode == FlashMode.FLASH_ON) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else if (cameraType == CameraType.CAPTURE_PIC_BACK) {
                if (flashMode == FlashMode.FLASH_ON) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                } else if (flashMode == FlashMode.FLASH_AUTO) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        camera.setParameters(parameters);
    }

    public void switchCamera(CameraType currentCameraType) {
        // The new type must be stored before startPreview, because openCamera picks the camera
        // from it.
        PreviewManager.getInstance().setCameraType(currentCameraType.getNextCameraType());
        stopPreview();
        startPreview();
    }

    /**
     * defaultWandH is the focus-area size in Camera.Area units (-1000 to 1000 per axis); the
     * metering area is 1.5 times that size.
     */
    @SuppressLint("NewApi")
    public void focusOnTouch(MotionEvent event, int defaultWandH, int surfaceViewWidth, int surfaceViewHeight) {
        try {
            Camera camera = PreviewManager.getInstance().getCamera();
            if (camera != null) {
                // Cancels any running focus so the new request replaces it.
                camera.cancelAutoFocus();

                Rect rectFocus = calculateFocusArea(event.getX(), event.getY(), 1f, defaultWandH, surfaceViewWidth, surfaceViewHeight);

                Rect rectMetering = calculateFocusArea(event.getX(), event.getY(), 1.5f, defaultWandH, surfaceViewWidth, surfaceViewHeight);

                Camera.Parameters parameters = camera.getParameters();
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

                // Focus and metering areas exist only from API 14; on older devices only the auto
                // focus mode is set before focusing.
                if (Build.VERSION.SDK_INT >= 14) {
                    if (parameters.getMaxNumFocusAreas() > 0) {
                        List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                        // Weight 1000 is the top of the allowed Camera.Area weight range, and it
                        // is the only area in the list.
                        focusAreas.add(new Camera.Area(rectFocus, 1000));

                        parameters.setFocusAreas(focusAreas);
                    }

                    if (parameters.getMaxNumMeteringAreas() > 0) {
                        List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                        meteringAreas.add(new Camera.Area(rectMetering, 1000));

                        parameters.setMeteringAreas(meteringAreas);
                    }
                }

                camera.setParameters(parameters);
                camera.autoFocus(this);

                if (mOnCameraStatusListener != null) {
                    // Reports that the focus request was issued; the result arrives later through
                    // onAutoFocus.
                    mOnCameraStatusListener.onFocusStart(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (mOnCameraStatusListener != null) {
            mOnCameraStatusListener.onFocusFinish(success);
        }
    }

    /**
     * Convert touch position x:y to {@link Camera.Area} position -1000:-1000 to
     * 1000:1000.
     */
    private static Rect calculateFocusArea(float x, float y, float coefficient, int defaultWandH, int surfaceViewWidth, int surfaceViewHeight) {
        // Example: defaultWandH 200 with coefficient 1.5 gives an area 300 units wide.
        int areaSize = Float.valueOf(defaultWandH * coefficient).intValue();
        // The touch is scaled from the view width to -1000..1000, and the centre is clamped so the
        // whole square stays in range; e.g. x=0 on a 1080-wide view gives -1000, which is clamped
        // to 150-1000 = -850 for a 300 area, so the rectangle spans -1000 to -700.
        int left = clamp((int) ((x / surfaceViewWidth) * 2000 - 1000), areaSize / 2 - 1000, 1000 - areaSize / 2);
        int top = clamp((int) ((y / surfaceViewHeight) * 2000 - 1000), areaSize / 2 - 1000, 1000 - areaSize / 2);
        // Builds a square of side areaSize around the clamped centre, e.g. a touch at the middle
        // of the view with area 300 gives -150,-150 to 150,150.
        RectF rectF = new RectF(left - areaSize / 2, top - areaSize / 2, left + areaSize / 2, top + areaSize / 2);
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    /**
     * Returns x limited to min..max, checking max first.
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
