// Stand-in for Umeng feedback's FeedbackPush (com.umeng.fb.push): there is no feedback server, so no reply is ever pushed.
package com.umeng.fb.push;

import android.content.Context;

public class FeedbackPush {

    private static FeedbackPush instance;

    private FeedbackPush() {
    }

    public static synchronized FeedbackPush getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackPush();
        }
        return instance;
    }

    /** Replies would arrive through a push channel; none exists here, so this sets nothing up. */
    public void init(boolean showNotification) {
    }
}
