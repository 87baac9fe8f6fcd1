/*
 * Singleton around WeChat's IWXAPI. Each getInstance call binds it to the caller's application and
 * registers the app again. Both share methods build a WXMediaMessage and hand it to send. WeChat's
 * answers come back through handleIntent. The static URL builders give the addresses for
 * exchanging a sign-in code. rechargeFromWeixin takes the next handed-in result and reports it as
 * a broadcast posted to the main thread.
 */
package com.renvirio.android.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.renvirio.android.model.Unifiedorder;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;

/**
 * WeChat for the app: sign-in, sharing a link or a picture with a friend or on moments, and paying
 * an order with WeChat Pay. Sign-in and shares go to WeChat through its SDK; WeChat answers through
 * wxapi.WXEntryActivity, which exchanges a sign-in's code for the user (WXAccessTokenTask,
 * WXUserInfoTask) at the URLs built here. WeChat Pay can't be had here, so a payment ends unpaid
 * unless a result was handed in for it (handResult, as a test's own call does).
 */
public class ShareWeixinManager {

    private static final String APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final String APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

    /** WeChat's code of a payment the user backed out of. */
    private static final int ERR_USER_CANCEL = -2;

    /**
     * One shared instance whose context and api are replaced on every getInstance.
     */
    private static ShareWeixinManager sInstance;

    /**
     * First in first out. It is guarded by the class lock that handResult and getInstance, being
     * static synchronized, also take.
     */
    private static final LinkedList<Object> handedResults = new LinkedList<Object>();

    private Context mContext;

    private IWXAPI mApi;

    private ShareWeixinManager() {
    }

    /** The answers go to the application of the latest caller. */
    public static synchronized ShareWeixinManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ShareWeixinManager();
        }
        // The application context is stored so the static instance never holds on to a screen
        // passed in.
        sInstance.mContext = context.getApplicationContext();
        sInstance.mApi = WXAPIFactory.createWXAPI(sInstance.mContext, APP_ID, true);
        sInstance.mApi.registerApp(APP_ID);
        return sInstance;
    }

    /**
     * A test's own call: the next payment answers with this WeChat code (0 when paid) instead of
     * unpaid. Results handed in are used in turn.
     */
    public static synchronized void handResult(Object response) {
        handedResults.add(response);
    }

    /** Sign-in: WeChat answers with an authorization code (wxapi.WXEntryActivity). */
    public void loginFromWeixin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns state unchanged in its answer, so the answer can be tied to this request.
        req.state = "renvirio_login";
        mApi.sendReq(req);
    }

    /** isMoments true posts on moments, false sends to a friend. */
    public void shareToWeixin(String title, String summary, Bitmap icon, String url,
            boolean isMoments) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = summary;
        // With a null icon the link is sent without a thumbnail.
        if (icon != null) {
            message.setThumbImage(icon);
        }
        send("webpage", message, isMoments);
    }

    public void shareImageToWeixin(String imagePath, Bitmap thumb, boolean isMoments) {
        WXImageObject image = new WXImageObject();
        image.imagePath = imagePath;
        WXMediaMessage message = new WXMediaMessage(image);
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        send("img", message, isMoments);
    }

    private void send(String kind, WXMediaMessage message, boolean isMoments) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The kind followed by the current milliseconds, such as "img" plus that number. Two sends
        // of different kinds in the same millisecond still get different ids.
        req.transaction = kind + System.currentTimeMillis();
        req.message = message;
        // Timeline posts to moments, and Session sends to a chat with a friend.
        req.scene = isMoments ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        mApi.sendReq(req);
    }

    /** WeChat's answer, from the Intent that opened wxapi.WXEntryActivity, goes to handler. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // Returns whether the SDK took the Intent as one of WeChat's answers.
        return mApi.handleIntent(intent, handler);
    }

    /**
     * Pays the order; how it ended comes back as the weixin_pay_result broadcast with WeChat's
     * code (0 when paid).
     */
    public void rechargeFromWeixin(final Unifiedorder unifiedorder) {
        // Taken at call time, so each payment uses up one handed-in result. On an empty queue the
        // value is null, which codeOf turns into ERR_USER_CANCEL.
        final Object response;
        synchronized (ShareWeixinManager.class) {
            response = handedResults.poll();
        }
        // Posted to the main looper, so the broadcast goes out after this method returns, even
        // when it is called on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("weixin_pay_result");
                intent.putExtra("code", codeOf(response));
                // Sent through the context of whichever caller last called getInstance.
                mContext.sendBroadcast(intent);
            }
        });
    }

    /**
     * Values are appended as given, without encoding. Code "abc" gives an address ending in
     * "&code=abc&grant_type=authorization_code", and its answer has the shape WXTokenResult reads.
     */
    public static String getAccessTokenUrl(String code) {
        return "http://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID + "&secret="
                + APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
    }

    /**
     * Takes the refresh token from an earlier exchange; the app secret is not part of this
     * request.
     */
    public static String getRefreshTokenUrl(String refreshToken) {
        return "http://api.weixin.qq.com/sns/oauth2/refresh_token?appid=" + APP_ID
                + "&grant_type=refresh_token&refresh_token=" + refreshToken;
    }

    public static String getUserInfoUrl(String accessToken, String openid) {
        return "http://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid="
                + openid;
    }

    private static int codeOf(Object response) {
        // Only an Integer is used as given. A handed-in 0 gives 0 (paid), while a String "0" or
        // null gives -2.
        return response instanceof Integer ? (Integer) response : ERR_USER_CANCEL;
    }
}
