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
 * Requests user data with code and state through ShareWeixinManager.getUserInfoUrl. The response
 * body is parsed into WeixinUser.
 */
public class WeixinUserTask extends AsyncTask<Void, Void, WeixinUser> {

    private Context context;

    private String code;

    private String state;

    private WeixinUserListener listener;

    public WeixinUserTask(Context context, String code, String state, WeixinUserListener listener) {
        this.context = context;
        this.code = code;
        this.state = state;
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
            String result = HttpHelper.request(context, ShareWeixinManager.getUserInfoUrl(code, state));
            // The raw response is logged before parsing, so a body that fails to parse can still
            // be inspected.
            TripLog.debug(result);
            return ModelFactory.getInstance().create(result, WeixinUser.class);
        } catch (IOException e) {
            TripLog.logException(e);
        }

        return null;
    }

    protected void deliverResult(WeixinUser result) {
        // listener has no null check, so it must be non-null when the task is built.
        listener.onWeixinUser(result);
    }
}
