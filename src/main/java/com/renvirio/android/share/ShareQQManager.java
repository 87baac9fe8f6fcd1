/*
 * Shares a title, summary, link and image to QQ chat or Qzone through the Tencent SDK from a
 * single process-wide instance. getInstance builds it once and re-points its context on every
 * call. shareToQQ packs a Bundle and writes the bitmap to a temp file, using a fixed remote image
 * when that write fails. Both targets report to one listener.
 */
package com.renvirio.android.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.util.FileUtils;
import com.renvirio.android.util.TripLog;
import com.renvirio.android.util.Utils;

import java.util.ArrayList;

public class ShareQQManager {

    private static ShareQQManager sInstance;

    private Context mContext;

    private Tencent mTencent;

    /**
     * Shared by both targets. Only onComplete sends the success broadcast, through the application
     * context; errors and cancels are just logged.
     */
    private IUiListener mListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            TripLog.debug(response.toString());
            Utils.sendShareSuccessBroadcast(RenvirioApplication.mContext);
        }

        @Override
        public void onError(UiError e) {
            TripLog.error(e.errorMessage);
        }

        @Override
        public void onCancel() {
            TripLog.debug("onCancel: ");
        }
    };

    private ShareQQManager() {}

    private ShareQQManager(Context context) {
        mContext = context;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
    }

    /**
     * Each call replaces the kept context with its argument, so shares use the latest caller's
     * context.
     */
    public static ShareQQManager getInstance(Context context) {
        // The first check skips the lock once the instance exists. The second stops two threads
        // that both saw null from each building one.
        if (sInstance == null) {
            synchronized (ShareSinaManager.class) {
                if (sInstance == null) {
                    sInstance = new ShareQQManager(context);
                }
            }
        }
        sInstance.mContext = context;
        return sInstance;
    }

    public void shareToQQ(String title, String summary, Bitmap icon, String url, boolean isZone) {
        final Bundle params = new Bundle();

        // isZone gives req_type 0, paired with the Qzone call below, and otherwise 1, paired with
        // the QQ chat call.
        if (isZone) {
            params.putInt("req_type", 0);
        } else {
            params.putInt("req_type", 1);
        }
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);

        String localImagePath = FileUtils.createDefaultTempPath(mContext);

        // After a successful save the temp path is sent. Qzone takes it as a one-item list under
        // imageUrl, and QQ chat takes it as a string under imageLocalUrl.
        if (FileUtils.saveImage(mContext, localImagePath, icon)) {
            if (isZone) {
                ArrayList<String> imageList = new ArrayList<String>();
                imageList.add(localImagePath);
                params.putStringArrayList("imageUrl", imageList);

                // mContext is cast to Activity, so the context passed to the latest getInstance
                // call must be an Activity or this throws ClassCastException.
                mTencent.shareToQzone((Activity) mContext, params, mListener);
            } else {
                params.putString("imageLocalUrl", localImagePath);

                mTencent.shareToQQ((Activity) mContext, params, mListener);
            }
        } else {
            // The icon could not be saved locally, so share a remote icon instead
            String imageUrl = "https://www.app-server.example/download/icon/80.png";

            if (isZone) {
                ArrayList<String> imageList = new ArrayList<String>();
                imageList.add(imageUrl);
                params.putStringArrayList("imageUrl", imageList);

                mTencent.shareToQzone((Activity) mContext, params, mListener);
            } else {
                // Unlike the Qzone branch, QQ chat takes the remote image as a plain string under
                // imageUrl rather than a list.
                params.putString("imageUrl", imageUrl);

                mTencent.shareToQQ((Activity) mContext, params, mListener);
            }
        }
    }
}
