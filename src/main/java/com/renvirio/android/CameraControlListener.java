/*
 * Implements the camera screen's controller callbacks directly on CameraActivity's shared fields:
 * recording, segmentSession, recorder, cameraController and flashMode. A preview is started or
 * resumed on the recorder, and a camera switch runs either immediately or after a fade handled by
 * AnimationEndListener. After each change, refreshControls redraws the record button, segment
 * toggle and duration. Back presses and the segment toggle decide whether the last segment is
 * selected, deleted or the session discarded. A finished recording of at least three seconds is
 * encoded, and sendToBlog hands its output to SendBlogActivity. The views, recorder and controller
 * are expected to exist before these callbacks fire.
 */
package com.renvirio.android;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.renvirio.android.camera.BaseCameraWrapper.CameraType;
import com.renvirio.android.camera.CameraManager;
import com.renvirio.android.camera.VideoSegment;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.util.MessageHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class CameraControlListener implements CameraControlCallback {

    final CameraActivity activity;

    CameraControlListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshControls() {

        activity.focusArea.setOnTouchListener(activity.focusTouchListener);

        // While recording, the button shows its pressed image and the segment toggle and duration
        // icon are hidden. Otherwise, both appear only once at least one segment exists.
        if (activity.recording) {
            activity.focusArea.setImageResource(R.drawable.icon_take_video_pressed);

            activity.recordToggle.setVisibility(View.GONE);
            activity.durationIcon.setVisibility(View.GONE);
        } else {
            activity.focusArea.setImageResource(R.drawable.icon_take_video_normal);

            if (activity.segmentSession == null
                    || activity.segmentSession.getSegments().size() <= 0) {
                activity.recordToggle.setVisibility(View.GONE);
                activity.durationIcon.setVisibility(View.GONE);
            } else {
                activity.recordToggle.setVisibility(View.VISIBLE);
                activity.durationIcon.setVisibility(View.VISIBLE);
            }

            // This is inside the not-recording branch, so the toggle always ends up enabled here.
            activity.recordToggle.setEnabled(activity.recording == false);
        }

        activity.updateDuration();
        activity.progressView.invalidate();

        // The switch-camera button shows the current flash mode's drawable, the same image
        // toggleFlash sets.
        activity.switchCameraButton.setImageResource(activity.flashMode.drawableId);
    }

    @Override
    public void startPreview() {

        // The first call creates the recorder through initRecorder. Later calls rebind the
        // existing recorder to the preview surface's holder and resume it.
        if (activity.recorder == null) {
            activity.initRecorder();
        } else {
            activity.recorder.bindHolder(activity.previewSurface.getHolder());
            activity.recorder.resume();
        }

        activity.updateDuration();
    }

    @Override
    public void stopPreview() {
        if (activity.recorder != null) {
            activity.recorder.stopPreview();
        }
    }

    @Override
    public void switchCamera() {
        // With animation, the real switch waits for AnimationEndListener when the 200 ms fade
        // ends; otherwise the same steps run at once here.
        if (activity.needSwitchAnimation()) {
            AlphaAnimation aa = new AlphaAnimation(0, 1);
            aa.setDuration(200);
            aa.setAnimationListener(new AnimationEndListener(this));
            activity.previewBackground.clearAnimation();
            activity.previewBackground.setAnimation(aa);
        } else {
            //hide preview
            activity.focusIndicator.setVisibility(View.INVISIBLE);

            activity.hidePreview();
            activity.previewBackground.setVisibility(View.GONE);

            // change mode
            CameraManager.getInstance().setCaptureMode(CameraManager.getInstance().getCaptureMode().getNextCameraType());

            // switch camera
            if (activity.recorder != null) {
                activity.recorder.release();
            }

            // Passes 4096, whereas the animated path in AnimationEndListener passes 4097.
            activity.cameraController = activity.createController(4096);
            activity.cameraController.startPreview();
            activity.cameraController.refreshControls();

            //show preview
            activity.showPreview();
        }
    }

    /**
     * Returns true when the press is consumed. With the toggle checked, a pending selection is
     * cleared, or nothing happens if none exists. With more than 1 ms recorded, an exit dialog is
     * shown instead. Otherwise any session is deleted, the screen finishes and false is returned.
     */
    @Override
    public boolean onBackPressed() {
        if (activity.recordToggle.isChecked()) {
            if (activity.hasSelectedSegment()) {
                activity.clearSelection();
            }
        } else {
            if (activity.segmentSession != null
                    && activity.segmentSession.getTotalDuration() > 1) {
                activity.showExitDialog();
            } else {
                if (activity.segmentSession != null) {
                    activity.segmentSession.delete();
                }
                activity.finish();
                return false;
            }
        }
        return true;
    }

    @Override
    public void toggleSelection() {

        if (activity.segmentSession == null
                || activity.segmentSession.getSegments().size() <= 0) {
            return;
        }

        VideoSegment currentSegment = activity.segmentSession.getCurrentSegment();
        if (currentSegment != null) {
            // A second press on an already flagged current segment deletes it. Every flagged
            // segment is unflagged and collected, the current one goes through removeSegment, and
            // the collected ones are removed from the list too. A first press only flags the
            // current segment and checks the toggle.
            if (currentSegment.finished) {
                List<VideoSegment> needRemoveSegmentItems = new LinkedList<VideoSegment>();
                for (VideoSegment segmentItem : activity.segmentSession.getSegments()) {
                    if (segmentItem != null && segmentItem.finished) {
                        segmentItem.finished = false;
                        needRemoveSegmentItems.add(segmentItem);
                    }
                }
                currentSegment.finished = false;
                activity.segmentSession.removeSegment(currentSegment, true);
                if (needRemoveSegmentItems != null && needRemoveSegmentItems.size() != 0) {
                    activity.segmentSession.getSegments().removeAll(needRemoveSegmentItems);
                }

                activity.recordToggle.setChecked(false);
            } else {
                currentSegment.finished = true;
                activity.recordToggle.setChecked(true);
            }
        }

        // update ui
        if (activity.progressView != null) {
            activity.progressView.invalidate();
        }

        activity.cameraController.refreshControls();

    }

    @Override
    public void onDoneClick() {
        // The duration is in milliseconds: 2500 shows the three-second minimum tip, while 3000 or
        // more starts encoding.
        int duration = activity.updateDuration();

        if (duration < 3000) {
            MessageHelper.getInstance().showMessage(
                    activity.getString(
                            R.string.tip_min_video_duration_limit,
                            3));
        } else {
            activity.startEncoding();
        }
    }

    @Override
    public void syncRecorder() {
        // Copies the controller's capture mode into the recorder; for this class that mode follows
        // focusEnabled through getCaptureMode.
        activity.recorder.setCaptureMode(activity.cameraController.getCaptureMode());
    }

    @Override
    public boolean isFrontCamera() {
        // Always reports a rear camera, whatever focusEnabled is.
        return false;
    }

    @Override
    public void toggleFlash() {
        // Cycles to the next flash mode, updates the button image to match, then applies the mode
        // to the recorder.
        activity.flashMode = activity.flashMode.getNextFlashMode(false);

        activity.switchCameraButton.setImageResource(activity.flashMode.drawableId);

        activity.recorder.setFlashMode(activity.flashMode);
    }

    @Override
    public void onFocus(MotionEvent event) {
        // Centres the indicator on the touch. For example, an indicator 100 wide with a touch at
        // x=300 is laid out from 250 to 350, and the same is done vertically. The recorder then
        // focuses using the indicator width and the preview size.
        int halfWidth = (int) activity.focusIndicator.getWidth() / 2;
        int halfHeight = (int) activity.focusIndicator.getHeight() / 2;

        activity.focusIndicator.layout((int) (event.getX() - halfWidth),
                (int) (event.getY() - halfHeight),
                (int) (halfWidth + event.getX()),
                (int) (halfHeight + event.getY()));

        activity.recorder.focusAt(event, activity.focusIndicator.getWidth(),
                activity.previewSurface.getWidth(),
                activity.previewSurface.getHeight());
    }

    @Override
    public void sendToBlog() {

        // Only with a session: one type-1 MediaInfo for the session's output path goes to
        // SendBlogActivity with the send-blog composer code, and this screen finishes.
        if (activity.segmentSession != null) {
            MediaInfo mediaItem = new MediaInfo();

            mediaItem.setType(1);
            mediaItem.setPath(activity.segmentSession.getOutputPath());

            ArrayList<MediaInfo> mediaItems = new ArrayList<MediaInfo>();
            mediaItems.add(mediaItem);

            Intent intent = new Intent(activity,
                    SendBlogActivity.class);
            intent.putExtra(
                    "composer_type",
                    ComposerType.SEND_BLOG.getCode());
            intent.putParcelableArrayListExtra(
                    "media_infos",
                    mediaItems);

            activity.startActivity(intent);

            activity.finish();
        }
    }

    @Override
    public CameraType getCaptureMode() {
        // true selects the back video camera and false the front one; CameraSwitchTask flips the
        // flag.
        return activity.focusEnabled ? CameraType.CAPTURE_VIDEO_BACK
                : CameraType.CAPTURE_VIDEO_FRONT;
    }

}
