/*
 * Applies a successful IP-address visibility change to the cached LoginUser, storing true as "t"
 * and false as "f".
 */
package com.renvirio.android;

import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.TwoKeyResultListener;

class SettingIpaddrCallback implements TwoKeyResultListener {

    final SettingActivity activity;
    private final String userId;
    private final boolean showIpaddr;

    SettingIpaddrCallback(SettingActivity activity, String userId,
            boolean showIpaddr) {
        this.activity = activity;
        this.userId = userId;
        this.showIpaddr = showIpaddr;
    }

    @Override
    public void onTwoKeyResult(ResultBean result) {
        // A null result is ignored.
        if (result == null) {
            return;
        }

        if (result.isSuccessful()) {
            // The cache changes only if the request's user is still the logged-in one, so a reply
            // after a user switch changes nothing; userId must not be null.
            if (userId.equals(LoginUser.getId())) {
                LoginUser.getUser(activity.getApplicationContext())
                        .setShowIpaddr(showIpaddr ? "t" : "f");
            }
        }
    }
}
