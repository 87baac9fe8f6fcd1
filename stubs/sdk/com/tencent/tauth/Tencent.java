// Stand-in for the QQ SDK's Tencent (com.tencent.tauth): sign-in and share answer cancelled unless a test's own call hands in a result.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.LinkedList;

public class Tencent {

    private static final LinkedList<Object> handedResults = new LinkedList<Object>();

    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        // The appId and context arguments are ignored in this stub, while the QQ SDK keeps the app
        // id for its requests.
        return new Tencent();
    }

    /**
     * A test's own call: the next request (sign-in, share or user info) answers with this instead
     * of cancelled. A UiError answers as an error; anything else as complete. Results handed in
     * are used in turn.
     */
    public static synchronized void handResult(Object response) {
        handedResults.add(response);
    }

    /** A completed sign-in's "openid" and "access_token" go into the token for later requests. */
    public void login(Activity activity, String scope, final IUiListener listener) {
        answer(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (response instanceof JSONObject) {
                    token.setOpenId(((JSONObject) response).optString("openid"));
                    token.setAccessToken(((JSONObject) response).optString("access_token"));
                }
                listener.onComplete(response);
            }

            @Override
            public void onError(UiError e) {
                listener.onError(e);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    /**
     * The activity and params are ignored and QQ is never opened in this stub, while the QQ SDK
     * opens QQ to share the bundle's content.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * Answers on the main thread after the call returns, as when the user comes back from QQ.
     * Used by every request of the QQ stand-in.
     */
    public static void answer(final IUiListener listener) {
        final Object response;
        synchronized (Tencent.class) {
            response = handedResults.poll();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response == null) {
                    listener.onCancel();
                } else if (response instanceof UiError) {
                    listener.onError((UiError) response);
                } else {
                    listener.onComplete(response);
                }
            }
        });
    }
}
