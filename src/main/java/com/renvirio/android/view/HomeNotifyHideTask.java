/*
 * Runnable that marks the home notice view as hidden and fades it out.
 */
package com.renvirio.android.view;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class HomeNotifyHideTask implements Runnable {

    final HomeNotifyView homeNotifyView;

    HomeNotifyHideTask(HomeNotifyView homeNotifyView) {
        this.homeNotifyView = homeNotifyView;
    }

    @Override
    public void run (){
        // The flag is cleared before the animation starts, so the view already counts as hidden
        // during the fade.
        this.homeNotifyView.visible = false;

        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(1000);
        // Keeps the view fully transparent after the 1000 ms fade. Its visibility is not changed,
        // so it still takes up layout space.
        animation.setFillAfter(true);
        homeNotifyView.startAnimation(animation);
    }
}
