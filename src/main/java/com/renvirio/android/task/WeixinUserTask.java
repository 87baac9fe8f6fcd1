/*
 * Performs one HTTP request for Weixin user data in the background and parses the response text
 * into a WeixinUser. It then gives the WeixinUser to the listener on the main thread, or null
 * after an IOException.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.HttpHelper;
import com.renvirio.android.model.ModelFactory;
import com.renvirio.android.model.WeixinUser;
import com.renvirio.android.share.ShareWeixinManager;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

/**
 * Requests user data with the access token and openid through ShareWeixinManager.getUserInfoUrl.
 * The response body is parsed into WeixinUser.
 */
public class WeixinUserTask extends AsyncTask<Void, Void, WeixinUser> {

    private Context context;

    private String accessToken;

    private String openid;

    private WeixinUserListener listener;

    public WeixinUserTask(Context context, String accessToken, String openid, WeixinUserListener listener) {
        this.context = context;
        this.accessToken = accessToken;
        this.openid = openid;
        this.listener = listener;
    }

    @Override
    protected WeixinUser doInBackground(Void... params) {
        return fetchWeixinUser(params);
    }

    @Override
    protected void onPostExecute(WeixinUser result) {
        deliverResult(result);
    }

    protected WeixinUser fetchWeixinUser(Void... params) {
        try {
            // The request URL is built from the token and openid, and the raw response body is
            // written to the debug log before parsing.
            String result = HttpHelper.request(context, ShareWeixinManager.getUserInfoUrl(accessToken, openid));
            TripLog.debug(result);
            // Parsing goes through the shared ModelFactory instance. Only IOException is caught
            // around both the request and the parse.
            return ModelFactory.getInstance().create(result, WeixinUser.class);
        } catch (IOException e) {
            // Logged; the listener then receives null.
            TripLog.logException(e);
        }

        return null;
    }

    protected void deliverResult(WeixinUser result) {
        // There is no null check on the listener, so one must be passed in, and it must accept a
        // null user.
        listener.onWeixinUser(result);
    }
}
