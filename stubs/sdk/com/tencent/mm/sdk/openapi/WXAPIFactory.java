// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi) and WeChat itself: sign-in and share answer cancelled unless a test's own call hands in a result.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class WXAPIFactory {

    private static final LinkedList<Object> handedResults = new LinkedList<Object>();
    private static final List<BaseReq> sentRequests = new ArrayList<BaseReq>();

    private WXAPIFactory() {
    }

    /**
     * The appId and checkSignature arguments are ignored in this stub, while the WeChat SDK keeps
     * the app id for its requests and, when asked, checks WeChat's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WeChat(context.getApplicationContext());
    }

    /**
     * A test's own call: the next request ends with this instead of cancelled. A String completes
     * a sign-in with that authorization code; an Integer is the answer's error code (0 done).
     * Results handed in are used in turn.
     */
    public static synchronized void handResult(Object result) {
        handedResults.add(result);
    }

    /** Every request the app handed to WeChat, oldest first, as it was asked. */
    public static synchronized List<BaseReq> sentRequests() {
        return new ArrayList<BaseReq>(sentRequests);
    }

    private static synchronized Object nextResult(BaseReq req) {
        sentRequests.add(req);
        return handedResults.poll();
    }

    private static final class WeChat implements IWXAPI {

        private final Context context;

        WeChat(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Nothing is registered in this stub, which answers true for any app id, while the
            // WeChat SDK registers the app id with the installed WeChat.
            return true;
        }

        /**
         * As WeChat does once the user comes back: opens the app's wxapi.WXEntryActivity with the
         * answer, after the call returns.
         */
        @Override
        public boolean sendReq(BaseReq req) {
            Object result = nextResult(req);
            BaseResp resp;
            if (req.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.state = ((SendAuth.Req) req).state;
                if (result instanceof String) {
                    auth.code = (String) result;
                }
                resp = auth;
            } else {
                resp = new SendMessageToWX.Resp();
            }
            resp.transaction = req.transaction;
            if (result instanceof Integer) {
                resp.errCode = (Integer) result;
            } else if (result == null) {
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            }
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            final Intent intent = new Intent();
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(extras);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
            // This stub returns true even when WeChat is not installed, while the WeChat SDK
            // returns false when it cannot send the request.
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent.getExtras();
            if (extras == null || !extras.containsKey("_wxapi_command_type")) {
                return false;
            }
            if (extras.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_SENDAUTH) {
                handler.onResp(new SendAuth.Resp(extras));
            } else {
                handler.onResp(new SendMessageToWX.Resp(extras));
            }
            return true;
        }
    }
}
