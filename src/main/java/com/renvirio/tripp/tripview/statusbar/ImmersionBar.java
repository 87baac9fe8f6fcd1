/*
 * Builds a status-bar colour from a chosen alpha and colour, and writes it to the activity's
 * window on init(). with() makes a fresh builder on every call, and the setters only store values,
 * so init() does all of the window work. destroy() drops the activity, so any later init() returns
 * at once.
 */
package com.renvirio.tripp.tripview.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Colours the status bar of a screen that draws under it: transparent at alpha 0, the transform
 * colour (black unless set) at alpha 1, blended in between. The settings apply on init().
 */
public class ImmersionBar {

    private Activity activity;
    /**
     * init() keeps only the low 24 bits of this value and replaces its alpha byte.
     */
    private int transformColor = 0xFF000000;
    private float alpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public ImmersionBar barAlpha(float alpha) {
        return statusBarAlpha(alpha);
    }

    /** The colour resource the bar turns to as its alpha grows. */
    public ImmersionBar statusBarColorTransform(int colorRes) {
        // The resource is resolved at once, so the activity must still be set when this is called.
        transformColor = activity.getResources().getColor(colorRes);
        return this;
    }

    public void init() {
        // Below API 21 the window has no setStatusBarColor, so nothing is done there.
        if (activity == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // alpha is expected to be in 0..1. Example: 0.5 gives round(127.5) = 128, so with black
        // the result is 0x80000000; the transform colour's own alpha byte is masked off.
        activity.getWindow().setStatusBarColor(Math.round(alpha * 255) << 24 | transformColor & 0xFFFFFF);
    }

    public void destroy() {
        activity = null;
    }
}
