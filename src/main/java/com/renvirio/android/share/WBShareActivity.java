/*
 * Activity that reads its share extras, builds a WeiboMultiMessage (text, an optional image and a
 * webpage) and sends it through IWeiboShareAPI. Weibo's answer arrives either in onNewIntent or in
 * the Intent of a recreated screen. handleWeiboResponse passes it to onResponse, which sends
 * share_success only for ERR_OK and then finishes.
 */
package com.renvirio.android.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.renvirio.android.util.TripLog;
import com.renvirio.android.util.Utils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;

/**
 * Shares the title, text, icon and link of its Intent on Weibo. Weibo answers with a new Intent
 * of this screen; only a completed share earns its reward (the share_success broadcast), and the
 * screen closes on any answer.
 */
public class WBShareActivity extends Activity implements IWeiboHandler.Response {

    private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";

    private IWeiboShareAPI mWeiboShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
        mWeiboShareAPI.registerApp();

        // Recreated while Weibo was open: the Intent may already hold Weibo's answer.
        if (savedInstanceState == null || !mWeiboShareAPI.handleWeiboResponse(getIntent(), this)) {
            share(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Without setIntent, getIntent would still return the share request, so a screen recreated
        // after this point would read the old request.
        setIntent(intent);
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    private void share(Intent intent) {
        String title = intent.getStringExtra("share_content_title");
        String content = intent.getStringExtra("share_content");
        String url = intent.getStringExtra("share_content_url");
        // May be null; then the message carries neither an image nor a thumbnail.
        Bitmap icon = intent.getParcelableExtra("share_icon");

        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject text = new TextObject();
        text.text = content;
        message.textObject = text;
        if (icon != null) {
            ImageObject image = new ImageObject();
            image.setImageObject(icon);
            message.imageObject = image;
        }
        WebpageObject page = new WebpageObject();
        // With no url extra, identify becomes the text "null" while actionUrl stays null.
        page.identify = String.valueOf(url);
        page.title = title;
        page.description = content;
        page.actionUrl = url;
        page.defaultText = title;
        if (icon != null) {
            page.setThumbImage(icon);
        }
        message.mediaObject = page;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current milliseconds serve as the request's transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        mWeiboShareAPI.sendRequest(this, request);
    }

    @Override
    public void onResponse(BaseResponse response) {
        // Any other code, cancelled or failed, is only logged and earns no reward.
        if (response.errCode == WBConstants.ErrorCode.ERR_OK) {
            Utils.sendShareSuccessBroadcast(this);
        } else {
            TripLog.debug("weibo share ended: " + response.errCode);
        }
        finish();
    }
}
