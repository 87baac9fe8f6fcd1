/*
 * Fetches the JSON at the URL ShareWeixinManager.getRefreshTokenUrl builds from the stored refresh
 * token, using HttpHelper.request on an AsyncTask worker thread, and parses it into a
 * WXTokenResult through ModelFactory. The flow matches WXAccessTokenTask except for the URL, and
 * both report to their callbacks on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ModelFactory;
import com.renvirio.android.model.WXTokenResult;
import com.renvirio.android.api.HttpHelper;
import com.renvirio.android.share.ShareWeixinManager;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class WXRefreshTokenTask extends AsyncTask<Void, Void, WXTokenResult> {

    private Context mContext;

    private String refreshToken;

    public WXRefreshTokenTask(Context context, String refreshToken,
            WXRefreshTokenTaskResult taskResult) {
        mContext = context;
        this.refreshToken = refreshToken;

        mTaskResult = taskResult;
    }

    @Override
    protected WXTokenResult doInBackground(Void... params) {
        WXTokenResult wxTokenResult = null;
        try {
            String jsonStr = HttpHelper.request(mContext,
                    ShareWeixinManager.getRefreshTokenUrl(refreshToken));

            // Only reached when the request returned without an IOException; on failure the
            // callback gets null instead of a parsed token.
            wxTokenResult = ModelFactory.getInstance().create(jsonStr, WXTokenResult.class);
        } catch (IOException e) {
            TripLog.logException(e);
        }
        return wxTokenResult;
    }

    @Override
    protected void onPostExecute(WXTokenResult result) {
        mTaskResult.onTaskResult(result);
    }

    private WXRefreshTokenTaskResult mTaskResult;

    public interface WXRefreshTokenTaskResult {
        void onTaskResult(WXTokenResult result);
    }
}
