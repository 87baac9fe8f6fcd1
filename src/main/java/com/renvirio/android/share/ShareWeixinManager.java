package com.renvirio.android.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.renvirio.android.LoginActivity;
import com.renvirio.android.model.ModelFactory;
import com.renvirio.android.model.Unifiedorder;
import com.renvirio.android.model.WeixinUser;
import com.renvirio.android.util.TripLog;
import com.renvirio.android.util.Utils;

import java.util.LinkedList;

/**
 * WeChat for the app: sign-in, sharing a link or a picture with a friend or on moments, and paying
 * an order with WeChat Pay. WeChat itself can't be had here, so every request ends as it does for
 * a user who backs out of WeChat (cancelled, unpaid) unless a result was handed in for it
 * (handResult, as a test's own call does).
 */
public class ShareWeixinManager {

    private static final String APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final String APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

    /** WeChat's codes for how a request ended. */
    private static final int ERR_OK = 0;
    private static final int ERR_USER_CANCEL = -2;

    private static ShareWeixinManager sInstance;

    private static final LinkedList<Object> handedResults = new LinkedList<Object>();

    private Context mContext;

    private ShareWeixinManager() {
    }

    /** The answers go to the application of the latest caller. */
    public static synchronized ShareWeixinManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ShareWeixinManager();
        }
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    /**
     * A test's own call: the next request answers with this instead of cancelled. For a sign-in it
     * is the user's profile as WeChat's userinfo JSON; for a share or a payment it is WeChat's
     * code (0 when done). Results handed in are used in turn.
     */
    public static synchronized void handResult(Object response) {
        handedResults.add(response);
    }

    /** Sign-in: the WeChat user goes to the login screen, which logs in with it. */
    public void loginFromWeixin() {
        answer(new Answer() {
            @Override
            public void run(Object response) {
                WeixinUser user = response instanceof String
                        ? ModelFactory.getInstance().create((String) response, WeixinUser.class)
                        : null;
                if (user == null || !user.isSuccessful()) {
                    TripLog.debug("weixin login ended: " + response);
                    return;
                }
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("user", user);
                mContext.startActivity(intent);
            }
        });
    }

    /** isMoments true posts on moments, false sends to a friend. */
    public void shareToWeixin(String title, String summary, Bitmap icon, String url,
            boolean isMoments) {
        answerShare();
    }

    public void shareImageToWeixin(String imagePath, Bitmap thumb, boolean isMoments) {
        answerShare();
    }

    /**
     * Pays the order; how it ended comes back as the weixin_pay_result broadcast with WeChat's
     * code (0 when paid).
     */
    public void rechargeFromWeixin(final Unifiedorder unifiedorder) {
        answer(new Answer() {
            @Override
            public void run(Object response) {
                Intent intent = new Intent("weixin_pay_result");
                intent.putExtra("code", codeOf(response));
                mContext.sendBroadcast(intent);
            }
        });
    }

    public static String getAccessTokenUrl(String code) {
        return "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID + "&secret="
                + APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
    }

    public static String getRefreshTokenUrl(String refreshToken) {
        return "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=" + APP_ID
                + "&grant_type=refresh_token&refresh_token=" + refreshToken;
    }

    public static String getUserInfoUrl(String accessToken, String openid) {
        return "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid="
                + openid;
    }

    /** Only a completed share earns its points (the share_success broadcast). */
    private void answerShare() {
        answer(new Answer() {
            @Override
            public void run(Object response) {
                if (codeOf(response) == ERR_OK) {
                    Utils.sendShareSuccessBroadcast(mContext);
                } else {
                    TripLog.debug("weixin share ended: " + codeOf(response));
                }
            }
        });
    }

    private static int codeOf(Object response) {
        return response instanceof Integer ? (Integer) response : ERR_USER_CANCEL;
    }

    private interface Answer {
        void run(Object response);
    }

    /** Answers on the main thread after the call returns, as when the user comes back from WeChat. */
    private static void answer(final Answer answer) {
        final Object response;
        synchronized (ShareWeixinManager.class) {
            response = handedResults.poll();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer.run(response);
            }
        });
    }
}
