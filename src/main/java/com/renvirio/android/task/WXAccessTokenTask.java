/*
 * Fetches the JSON at the URL that ShareWeixinManager.getAccessTokenUrl builds from code, using
 * HttpHelper.request on a background thread, and parses the body into a WXTokenResult with
 * ModelFactory. The parsed result, or null on IOException, reaches the WXAccessTokenTaskResult
 * callback on the UI thread.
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

public class WXAccessTokenTask extends AsyncTask<Void, Void, WXTokenResult> {

    private Context mContext;

    private String code;

    public WXAccessTokenTask(Context context, String code, WXAccessTokenTaskResult taskResult) {
        mContext = context;
        this.code = code;

        mTaskResult = taskResult;
    }

    @Override
    protected WXTokenResult doInBackground(Void... params) {
        WXTokenResult wxTokenResult = null;
        try {
            // The request and the parse share one try block, so an IOException from
            // HttpHelper.request skips parsing and leaves wxTokenResult null.
            String jsonStr = HttpHelper.request(mContext, ShareWeixinManager.getAccessTokenUrl(code));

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

    private WXAccessTokenTaskResult mTaskResult;

    public interface WXAccessTokenTaskResult {
        void onTaskResult(WXTokenResult result);
    }
}
