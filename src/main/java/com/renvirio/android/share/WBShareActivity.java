package com.renvirio.android.share;

import android.app.Activity;
import android.os.Bundle;

import com.renvirio.android.util.TripLog;
import com.renvirio.android.util.Utils;

import java.util.LinkedList;

/**
 * Shares the title, text, icon and link of its Intent on Weibo and closes. Weibo itself can't be
 * had here, so a share ends as cancelled unless a result was handed in for it (handResult, as a
 * test's own call does); only a completed share earns its points (the share_success broadcast).
 */
public class WBShareActivity extends Activity {

    /** Weibo's code of a completed share. */
    private static final int ERR_OK = 0;

    private static final LinkedList<Integer> handedResults = new LinkedList<Integer>();

    /** A test's own call: the next share ends with this Weibo code (0 when done). */
    public static synchronized void handResult(int code) {
        handedResults.add(code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Integer code;
        synchronized (WBShareActivity.class) {
            code = handedResults.poll();
        }
        if (code != null && code == ERR_OK) {
            Utils.sendShareSuccessBroadcast(this);
        } else {
            TripLog.debug("weibo share of " + getIntent().getStringExtra("share_content_url")
                    + " ended: " + code);
        }
        finish();
    }
}
