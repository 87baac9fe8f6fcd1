/*
 * Gesture listener that leaves the guide and enters the app when, on the last guide page, the user
 * flings leftward by at least the activity's swipe threshold.
 */
package com.renvirio.android;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GuideViewFlingListener extends GestureDetector.SimpleOnGestureListener
{
    final GuideViewActivity activity;

    GuideViewFlingListener(GuideViewActivity guideActivity)
    {
        activity = guideActivity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY)
    {
        boolean result = false;

        // Flings on any earlier page return false, so they are left to normal paging.
        if (activity.currentPage == activity.pages.size() - 1)
        {
            // Only flings that move more horizontally than vertically are counted.
            if (Math.abs(e1.getX() - e2.getX()) > Math
                    .abs(e1.getY() - e2.getY()))
            {
                // With a threshold of 100, a fling from x 500 to 350 gives 150 and enters the app;
                // a fling from 350 to 500 gives -150, which passes this test but not the next one,
                // and the method returns false.
                if (e1.getX() - e2.getX() <= -activity.swipeThreshold
                        || e1.getX() - e2.getX() >= activity.swipeThreshold)
                {
                    if (e1.getX() - e2.getX() >= activity.swipeThreshold)
                    {
                        // 滑到最后，滑动进入主界面
                        activity.enterApp();
                        result = true;
                    }
                }
            }
        }
        return result;
    }
}
