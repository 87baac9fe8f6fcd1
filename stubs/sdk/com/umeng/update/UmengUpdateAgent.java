// Stand-in for Umeng update's UmengUpdateAgent (com.umeng.update): every check answers that no update exists.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    /** The status a check reports when the installed version is the newest. */
    static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** There is no update server, so the answer is the same on any network. */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    /**
     * The check answers later on the main thread, like a network check, so a listener set just
     * after this call still hears the answer.
     */
    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener listener = updateListener;
                if (listener != null) {
                    // With no update there are no update details.
                    listener.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            }
        });
    }
}
