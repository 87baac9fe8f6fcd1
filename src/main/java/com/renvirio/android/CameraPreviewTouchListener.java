/*
 * Turns touches on the camera preview into either a camera switch or a focus request, keeping its
 * state in CameraActivity fields: the velocity tracker, the saved down event and the pendingSave
 * flag marking a swipe. Down saves the start point, move checks total travel against the swipe
 * bar, up switches cameras by fling velocity or passes the event to onFocus, and cancel clears the
 * tracker and flag.
 */
package com.renvirio.android;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

/**
 * Tracks touches on the preview: a strong horizontal swipe before any segment exists flips the
 * camera, any other tap focuses.
 */
class CameraPreviewTouchListener implements View.OnTouchListener {
    final CameraActivity activity;

    CameraPreviewTouchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking clears the pointer index bits; multi-touch actions such as a second finger going
        // down then reach the default case.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // The tracker is created lazily and released on cancel or after a swipe, so it must be
        // re-obtained here.
        if (activity.velocityTracker == null) {
            activity.velocityTracker = android.view.VelocityTracker
                    .obtain();
        }
        // Every event is fed to the tracker, whatever its action, so up can read a velocity.
        activity.velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // The saved copy is obtained from a pool and must be recycled before it is
                // replaced.
                if (activity.lastMotionEvent != null) {
                    activity.lastMotionEvent.recycle();
                }
                activity.lastMotionEvent = MotionEvent.obtain(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A move with no saved down takes itself as the start point, so its first deltas
                // are zero.
                if (activity.lastMotionEvent == null) {
                    activity.lastMotionEvent = MotionEvent.obtain(event);
                }
                // Deltas are measured from the down position, not the last move, so they hold the
                // gesture's total travel; deltaX keeps its sign.
                float deltaX = MotionEventCompat.getX(event, 0) - activity.lastMotionEvent.getX();
                float deltaY = Math.abs(MotionEventCompat.getY(event, 0) - activity.lastMotionEvent.getY());

                // A swipe needs over three touch slops of horizontal travel and more than twice
                // the vertical travel; the sign gives the direction.
                if ((deltaX > activity.touchSlop * 3 && deltaX > deltaY * 2)
                        || (deltaX < -activity.touchSlop * 3 && deltaX < -deltaY * 2)) {

                    // With a touch slop of 8 the bar is 24: deltaX 30 with deltaY 10 is a swipe,
                    // while deltaY 20 doubles to 40 and blocks it.
                    activity.pendingSave = true;
                    // Rewriting the action to cancel stops other handlers from treating the swipe
                    // as a tap.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }

                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (activity.velocityTracker != null) {
                    activity.velocityTracker.recycle();
                    activity.velocityTracker = null;
                }
                // Cancel ends the gesture, so a swipe seen before it never switches cameras.
                activity.pendingSave = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Swipes only switch cameras while nothing is recorded; otherwise the release
                // falls through to focus.
                if (activity.pendingSave && (activity.segmentSession == null
                        || activity.segmentSession.getSegments().size() <= 0)) {

                    // pendingSave is only set on move, after the tracker exists, so it is non-null
                    // here.
                    android.view.VelocityTracker velocityTracker = activity
                            .velocityTracker;
                    // Units of 1000 give pixels per second, capped at maxFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000,
                            activity.maxFlingVelocity);
                    // The cast truncates, so 300.9 becomes 300 and does not pass the check.
                    int initialVelocityX = (int) velocityTracker.getXVelocity();

                    activity.pendingSave = false;
                    if (activity.velocityTracker != null) {
                        activity.velocityTracker.recycle();
                        activity.velocityTracker = null;
                    }

                    // Velocity is in pixels per second; rightward over 300 leaves the back camera,
                    // leftward over 300 returns to it.
                    if (initialVelocityX > 300
                            && !activity.cameraController.isFrontCamera()) {

                        activity.cameraController.switchCamera();

                    } else if (initialVelocityX < -300
                            && activity.cameraController.isFrontCamera()) {
                        activity.cameraController.switchCamera();
                    }

                    event.setAction(MotionEvent.ACTION_CANCEL);
                } else {

                    // A tap before the controller exists does nothing.
                    if (activity.cameraController != null) {
                        activity.cameraController.onFocus(event);
                    }

                }
                break;
            }

            default:
                break;
        }
        // Returning true consumes every event, so the view's own touch handling never runs.
        return true;
    }

}
