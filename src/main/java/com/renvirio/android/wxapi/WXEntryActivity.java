/*
 * Hands each intent WeChat delivers to ShareWeixinManager.handleIntent, which calls back onReq or
 * onResp here. A successful sign-in runs two asynchronous tasks in a chain: the token result feeds
 * onToken, which starts the user-info task, whose result feeds onUser. Both tasks get the
 * application context. onReq, onToken, onUser and the non-sign-in branches of onResp each end with
 * finish(), so the screen does not stay open.
 */
package com.renvirio.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvirio.android.LoginActivity;
import com.renvirio.android.model.WXTokenResult;
import com.renvirio.android.model.WeixinUser;
import com.renvirio.android.share.ShareWeixinManager;
import com.renvirio.android.task.WXAccessTokenTask;
import com.renvirio.android.task.WXUserInfoTask;
import com.renvirio.android.util.TripLog;
import com.renvirio.android.util.Utils;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * The screen WeChat opens when it answers the app. A completed sign-in's code is exchanged for a
 * token (WXAccessTokenTask), the token for the user (WXUserInfoTask), and the user goes to the
 * login screen, which logs in with it; a completed share earns its reward (the share_success
 * broadcast). Anything else just closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When handleIntent returns false there is nothing to answer, so the screen closes at
        // once.
        if (!ShareWeixinManager.getInstance(this).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Stored so a later getIntent returns this intent rather than the one that first started
        // the screen.
        setIntent(intent);
        ShareWeixinManager.getInstance(this).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any error code, a cancel included, closes the screen without a further step.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            TripLog.debug("weixin ended: " + resp.errCode);
            finish();
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast is only reached after the type check proves a sign-in answer; its code is
            // what the token task exchanges.
            new WXAccessTokenTask(getApplicationContext(), ((SendAuth.Resp) resp).code,
                    new WXAccessTokenTask.WXAccessTokenTaskResult() {
                        @Override
                        public void onTaskResult(WXTokenResult result) {
                            onToken(result);
                        }
                    }).execute();
        } else {
            // Any other successful answer type counts as a completed share.
            Utils.sendShareSuccessBroadcast(this);
            finish();
        }
    }

    void onToken(final WXTokenResult token) {
        // A missing result or empty token ends the sign-in quietly.
        if (token == null || TextUtils.isEmpty(token.getAccessToken())) {
            finish();
            return;
        }
        new WXUserInfoTask(getApplicationContext(), token.getAccessToken(), token.getOpenid(),
                new WXUserInfoTask.WXUserInfoTaskResult() {
                    @Override
                    public void onTaskResult(WeixinUser result) {
                        // The token is captured here because the user-info result does not carry
                        // it and onUser needs it.
                        onUser(result, token.getAccessToken());
                    }
                }).execute();
    }

    void onUser(WeixinUser user, String accessToken) {
        if (user != null && user.isSuccessful()) {
            // The token is stored on the user so LoginActivity receives both in the one "user"
            // extra.
            user.setToken(accessToken);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        }
        // Runs on success and failure alike, leaving LoginActivity, when started, as the next
        // screen.
        finish();
    }
}
