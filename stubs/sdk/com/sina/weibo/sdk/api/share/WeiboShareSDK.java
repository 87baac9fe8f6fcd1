// Stand-in for the Weibo SDK's WeiboShareSDK (com.sina.weibo.sdk.api.share) and Weibo itself: a share answers cancelled unless a test's own call hands in a result.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.constant.WBConstants;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class WeiboShareSDK {

    private static final LinkedList<Integer> handedResults = new LinkedList<Integer>();
    private static final List<BaseRequest> sentRequests = new ArrayList<BaseRequest>();

    private WeiboShareSDK() {
    }

    /**
     * Context and appKey are ignored in this stub, unlike the Weibo SDK, which uses the app key to
     * identify the app to Weibo.
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new Weibo();
    }

    /**
     * A test's own call: the next request ends with this WBConstants.ErrorCode (0 done) instead
     * of cancelled. Results handed in are used in turn.
     */
    public static synchronized void handResult(int errCode) {
        handedResults.add(errCode);
    }

    /** Every request the app handed to Weibo, oldest first, as it was asked. */
    public static synchronized List<BaseRequest> sentRequests() {
        return new ArrayList<BaseRequest>(sentRequests);
    }

    private static synchronized Integer nextResult(BaseRequest request) {
        sentRequests.add(request);
        return handedResults.poll();
    }

    private static final class Weibo implements IWeiboShareAPI {

        @Override
        public boolean registerApp() {
            return true;
        }

        /**
         * As Weibo does once the user comes back: opens the sending activity again with the
         * answer (a new Intent), after the call returns.
         */
        @Override
        public boolean sendRequest(final Activity activity, BaseRequest request) {
            Integer result = nextResult(request);
            final Intent intent = new Intent(activity, activity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("_weibo_resp_errcode",
                    result == null ? WBConstants.ErrorCode.ERR_CANCEL : result);
            intent.putExtra("_weibo_transaction", request.transaction);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    activity.startActivity(intent);
                }
            });
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || !intent.hasExtra("_weibo_resp_errcode")) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra("_weibo_resp_errcode", WBConstants.ErrorCode.ERR_FAIL);
            response.transaction = intent.getStringExtra("_weibo_transaction");
            handler.onResponse(response);
            return true;
        }
    }
}
