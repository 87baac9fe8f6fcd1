package com.renvirio.android.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Singleton that hands Weibo shares to WBShareActivity; the first caller's context is kept for all
 * later shares.
 */
public class ShareSinaManager {

    private static ShareSinaManager sInstance;

    private Context mContext;

    private ShareSinaManager(Context context) {
        mContext = context;
    }

    public static ShareSinaManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ShareSinaManager.class) {
                if (sInstance == null) {
                    sInstance = new ShareSinaManager(context);
                }
            }
        }
        return sInstance;
    }

    public void shareToWeibo(String title, String content, Bitmap icon, String url) {
        Intent intent = new Intent(mContext, WBShareActivity.class);
        // Share type 2 tells WBShareActivity which kind of share this is.
        intent.putExtra("key_share_type", 2);
        intent.putExtra("share_content_title", title);
        intent.putExtra("share_content", content);
        // The bitmap is passed inside the Intent, so a very large icon can go over the Binder
        // transaction limit.
        intent.putExtra("share_icon", icon);
        intent.putExtra("share_content_url", url);
        mContext.startActivity(intent);
    }

}
