// Stand-in for the QQ SDK's UserInfo (com.tencent.connect): the signed-in user's profile, answered cancelled unless a test's own call hands in a result.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UserInfo {

    /**
     * Both arguments are ignored in this stub, while the QQ SDK uses the token to make the profile
     * request.
     */
    public UserInfo(Context context, QQToken token) {
    }

    /** The profile comes from the result a test handed to Tencent.handResult, in turn. */
    public void getUserInfo(IUiListener listener) {
        Tencent.answer(listener);
    }
}
