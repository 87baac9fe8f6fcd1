/*
 * Shows a short message in a bar, fades it in, then posts a hide task to run after a fixed delay.
 * setContent updates the text on every call but only restarts the fade and the timer while the
 * visible flag is false. The flag and hideRunnable are shared with HomeNotifyHideTask, which is
 * constructed with this view.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.util.AppUtils;

public class HomeNotifyView extends LinearLayout {

    /**
     * Fade-in length in milliseconds.
     */
    private final int fadeDuration = 1000;
    /**
     * Delay in milliseconds before the hide task runs, counted from the start of the fade, so the
     * message is fully opaque for about 2000 ms.
     */
    private final int displayDuration = 3000;

    private TextView messageView;
    boolean visible;

    public HomeNotifyView(Context context) {
        super(context);
        init();
    }

    public HomeNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeNotifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.tip_online_bar);
        setPadding(AppUtils.dpToPx(getContext(), 12), 0, AppUtils.dpToPx(getContext(), 12), 0);

        View view = View.inflate(getContext(), R.layout.view_home_notify, this);

        messageView = (TextView) view.findViewById(R.id.message);
    }

    public void setContent(String content) {
        messageView.setText(content);
        if (!visible) {
            // Cancels any pending hide so only one hide task is queued at a time.
            removeCallbacks(hideRunnable);
            Animation animation = new AlphaAnimation(0, 1);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(fadeDuration);
            // Keeps the view at full opacity after the animation ends instead of snapping back.
            animation.setFillAfter(true);
            startAnimation(animation);

            postDelayed(hideRunnable, displayDuration);
        }
    }

    /**
     * One instance per view, so removeCallbacks matches the same object that postDelayed queued.
     */
    private Runnable hideRunnable = new HomeNotifyHideTask(this);

}
