/*
 * Opens WBShareActivity with the Weibo share data carried as Intent extras.
 */
package com.renvirio.android.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Singleton that hands Weibo shares to WBShareActivity; the most recent caller's context is used for
 * later shares.
 */
public class ShareSinaManager {

    private static ShareSinaManager sInstance;

    private Context mContext;

    private ShareSinaManager(Context context) {
        mContext = context;
    }

    public static ShareSinaManager getInstance(Context context) {
        // Double-checked lock: the inner check keeps two threads that both saw null from building
        // two instances.
        if (sInstance == null) {
            synchronized (ShareSinaManager.class) {
                if (sInstance == null) {
                    sInstance = new ShareSinaManager(context);
                }
            }
        }
        sInstance.mContext = context;
        return sInstance;
    }

    public void shareToWeibo(String title, String content, Bitmap icon, String url) {
        Intent intent = new Intent(mContext, WBShareActivity.class);
        intent.putExtra("key_share_type", 2);
        intent.putExtra("share_content_title", title);
        intent.putExtra("share_content", content);
        // The bitmap travels inside the Intent as a Parcelable extra, so its pixels become part of
        // the Intent's payload.
        intent.putExtra("share_icon", icon);
        intent.putExtra("share_content_url", url);
        // Android throws when a non-Activity context starts an activity without
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

}
