/*
 * Turns code into a WXTokenResult with one background HTTP request. It delivers the result, or
 * null after an IOException, to the listener on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.HttpHelper;
import com.renvirio.android.model.ModelFactory;
import com.renvirio.android.model.WXTokenResult;
import com.renvirio.android.share.ShareWeixinManager;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

/**
 * Exchanges code for a token through a request built by ShareWeixinManager. The response body is
 * parsed into WXTokenResult.
 */
public class WxTokenTask extends AsyncTask<Void, Void, WXTokenResult> {

    private Context context;

    private String code;

    private WxTokenListener listener;

    public WxTokenTask(Context context, String code, WxTokenListener listener) {
        this.context = context;
        this.code = code;
        this.listener = listener;
    }

    @Override
    protected WXTokenResult doInBackground(Void... params) {
        return fetchWxToken(params);
    }

    @Override
    protected void onPostExecute(WXTokenResult result) {
        deliverResult(result);
    }

    protected WXTokenResult fetchWxToken(Void... params) {
        try {
            // Unlike WeixinUserTask, this parses the response body without logging it first.
            String result = HttpHelper.request(context, ShareWeixinManager.getAccessTokenUrl(code));
            return ModelFactory.getInstance().create(result, WXTokenResult.class);
        } catch (IOException e) {
            // Logged, and the method then returns null.
            TripLog.logException(e);
        }

        return null;
    }

    protected void deliverResult(WXTokenResult result) {
        // The listener is called without a null check, so it must be supplied and must handle a
        // null token result.
        listener.onWxToken(result);
    }
}
