/*
 * Handles each preview frame the camera delivers for VideoRecorder. While the recorder runs and
 * has a frame consumer, the frame is rotated, mirrored for the front camera, cropped to 9/16 of
 * its size, scaled and converted to the recorder's color layout. The result is then passed to
 * consumeFrame. On every path, the recorder's callbackBuffer is handed back to the camera so that
 * frames keep arriving.
 */
package com.renvirio.android.camera;

import android.hardware.Camera;
import android.media.MediaCodecInfo;

import com.renvirio.android.util.TripLog;

class PreviewFrameCallback implements Camera.PreviewCallback {
    final VideoRecorder recorder;

    PreviewFrameCallback(VideoRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {

        // A frame that arrives while the recorder is stopped, or has no consumer, is dropped, but
        // its buffer is still re-queued.
        if (recorder.running) {
            if (null != recorder.frameConsumer) {
                byte[] rotatedFrame = new byte[bytes.length];
                // rotatedFrame is reassigned to whatever rotateFrame returns, so later steps use
                // that array.
                rotatedFrame = VideoRecorder.rotateFrame(bytes, rotatedFrame, recorder.previewSize.height, recorder.previewSize.width);
                // isFrontCamera receives the manager's cameraId, which holds a facing constant.
                // Front frames are mirrored into a fresh buffer of the same size.
                if (VideoRecorder.isFrontCamera(CameraManager.getInstance().getCameraId())) {
                    rotatedFrame = VideoRecorder.mirrorFrame(rotatedFrame, new byte[rotatedFrame.length], recorder.previewSize.width, recorder.previewSize.height);
                }
                
                // The crop output holds 9/16 of the frame's bytes, so a 1,382,400-byte frame gives
                // 777,600, with integer division dropping any remainder. Width arguments from here
                // on are width * 9 / 16 to match, so 1280 becomes 720.
                byte[] scalePre = new byte[rotatedFrame.length * 9 / 16];
                VideoRecorder.cropFrame(rotatedFrame, scalePre, recorder.previewSize.width, recorder.previewSize.height);
                // create a buffer for Scaling operation
                byte[] scaledFrame = new byte[scalePre.length];
                VideoRecorder.scaleFrame(scalePre, scaledFrame, recorder.previewSize.width * 9 / 16, recorder.previewSize.height);

                // create a buffer for color converting operation
                byte[] yuv420spFrame = new byte[scaledFrame.length];
                // handle the color format conversion (MediaCodec color format codes)
                if (recorder.previewFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                    // Both planar formats go to convertPlanar and the three semi-planar ones to
                    // convertSemiPlanar. Any other previewFormat is copied unchanged, so the
                    // consumer always gets a filled buffer the size of the scaled frame.
                    VideoRecorder.convertPlanar(scaledFrame, yuv420spFrame, recorder.previewSize.height, recorder.previewSize.width * 9 / 16);
                } else if (recorder.previewFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar) {
                    VideoRecorder.convertPlanar(scaledFrame, yuv420spFrame, recorder.previewSize.height, recorder.previewSize.width * 9 / 16);
                } else if (recorder.previewFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                    VideoRecorder.convertSemiPlanar(scaledFrame, yuv420spFrame, recorder.previewSize.height, recorder.previewSize.width * 9 / 16);
                } else if (recorder.previewFormat == MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar) {
                    VideoRecorder.convertSemiPlanar(scaledFrame, yuv420spFrame, recorder.previewSize.height, recorder.previewSize.width * 9 / 16);
                } else if (recorder.previewFormat == MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar) {
                    VideoRecorder.convertSemiPlanar(scaledFrame, yuv420spFrame, recorder.previewSize.height, recorder.previewSize.width * 9 / 16);
                } else {
                    System.arraycopy(scaledFrame, 0, yuv420spFrame, 0, scaledFrame.length);
                }

                // A failing consumer is logged and printed but not rethrown, so the buffer is
                // still returned to the camera afterwards.
                try {
                    recorder.consumeFrame(yuv420spFrame);
                } catch (Exception e) {
                    TripLog.error("VideoCameraWrapper", String.format("consume yuv frame failed. e=%s", e.toString()));
                    e.printStackTrace();
                }
                // recycle the frame
                camera.addCallbackBuffer(recorder.callbackBuffer);
            } else {
                // Every branch re-queues the same callbackBuffer, because with buffered preview
                // callbacks the camera delivers no new frame while no buffer is queued.
                camera.addCallbackBuffer(recorder.callbackBuffer);
            }
        } else {
            // recycle the frame
            camera.addCallbackBuffer(recorder.callbackBuffer);
        }
    }
}
