/*
 * Fetches the JSON at the URL ShareWeixinManager.getUserInfoUrl builds from an access token and
 * openid, logs the raw body with TripLog.debug, and parses it into a WeixinUser via ModelFactory,
 * all on a background thread. The WeixinUser, or null when HttpHelper.request throws IOException,
 * is passed to the WXUserInfoTaskResult callback on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ModelFactory;
import com.renvirio.android.model.WeixinUser;
import com.renvirio.android.api.HttpHelper;
import com.renvirio.android.share.ShareWeixinManager;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class WXUserInfoTask extends AsyncTask<Void, Void, WeixinUser> {

    private Context mContext;

    private String accessToken;
    private String openid;

    public WXUserInfoTask(Context context, String accessToken, String openid,
            WXUserInfoTaskResult taskResult) {
        mContext = context;
        this.accessToken = accessToken;
        this.openid = openid;

        mTaskResult = taskResult;
    }

    @Override
    protected WeixinUser doInBackground(Void... params) {
        WeixinUser weixinUser = null;
        try {
            String jsonStr = HttpHelper.request(mContext,
                    ShareWeixinManager.getUserInfoUrl(accessToken, openid));
            // The raw body is written to the debug log before ModelFactory parses it, which lets
            // the received JSON be compared with the resulting WeixinUser.
            TripLog.debug(jsonStr);

            weixinUser = ModelFactory.getInstance().create(jsonStr, WeixinUser.class);
        } catch (IOException e) {
            TripLog.logException(e);
        }
        return weixinUser;
    }

    @Override
    protected void onPostExecute(WeixinUser result) {
        mTaskResult.onTaskResult(result);
    }

    private WXUserInfoTaskResult mTaskResult;

    public interface WXUserInfoTaskResult {
        void onTaskResult(WeixinUser result);
    }
}
