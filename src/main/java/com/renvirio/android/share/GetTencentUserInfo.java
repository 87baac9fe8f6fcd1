/*
 * Activity that logs in through the Tencent SDK. When login completes, it asks for the user's
 * profile with the QQ token that login filled in. onUserInfo parses the profile into a QqUser,
 * adds the openid and access token from that same token, and opens LoginActivity with it. Every
 * path, whether success, cancel or error, ends in finish.
 */
package com.renvirio.android.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvirio.android.LoginActivity;
import com.renvirio.android.model.ModelFactory;
import com.renvirio.android.model.QqUser;
import com.renvirio.android.util.TripLog;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in: logs in with QQ, reads the user's QQ profile and hands it to the login screen, which
 * logs in with it. Closes when done, cancelled or failed.
 */
public class GetTencentUserInfo extends Activity {

    /**
     * Kept in a field because onUserInfo reads the token from it after both asynchronous steps
     * have finished.
     */
    private Tencent mTencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mTencent.login(this, "all", new QqListener() {
            @Override
            public void onComplete(Object response) {
                // The profile request is made only inside login's onComplete, because it needs the
                // token that login has just set.
                new UserInfo(GetTencentUserInfo.this, mTencent.getQQToken())
                        .getUserInfo(new QqListener() {
                            @Override
                            public void onComplete(Object response) {
                                onUserInfo(response);
                            }
                        });
            }
        });
    }

    private void onUserInfo(Object response) {
        // Any answer that is not a JSONObject gives no user, so no login screen is opened.
        QqUser user = response instanceof JSONObject
                ? ModelFactory.getInstance().create(response.toString(), QqUser.class) : null;
        if (user != null) {
            // The profile JSON does not carry the openid or token, so both are copied from the QQ
            // token.
            user.setOpenid(mTencent.getQQToken().getOpenId());
            user.setToken(mTencent.getQQToken().getAccessToken());

            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        }
        // Called on success and on an unusable answer alike, so the screen never stays open.
        finish();
    }

    /** A cancel or an error ends the sign-in. */
    private abstract class QqListener implements IUiListener {

        @Override
        public void onError(UiError e) {
            TripLog.error(e.errorMessage);
            finish();
        }

        @Override
        public void onCancel() {
            finish();
        }
    }
}
