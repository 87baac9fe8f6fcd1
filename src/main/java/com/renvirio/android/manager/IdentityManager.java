/*
 * Keeps one process-wide instance whose update starts a UserInfoByKeyTask for the stored user id.
 * When the task finishes, the stored user is replaced only if the reload worked and the user is
 * still logged in.
 */
package com.renvirio.android.manager;

import android.content.Context;

import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.task.UserInfoByKeyTask;
import com.renvirio.android.task.UserInfoKeyListener;

/**
 * Keeps the signed-in user's identity, points and gold as the server has them: update reloads
 * the user after they changed. Without a signed-in user it does nothing.
 */
public class IdentityManager {

    private static IdentityManager sInstance;

    private IdentityManager() {
    }

    /**
     * Synchronized, so two threads asking at once cannot create two instances.
     */
    public static synchronized IdentityManager getInstance() {
        if (sInstance == null) {
            sInstance = new IdentityManager();
        }
        return sInstance;
    }

    public void update(final Context context) {
        // Checked again in the callback, since a logout can happen while the task runs.
        if (!LoginUser.isLogin(context)) {
            return;
        }

        // The same id is passed as both task arguments.
        String id = LoginUser.getId();
        new UserInfoByKeyTask(context, id, id, new UserInfoKeyListener() {

            @Override
            public void onUserInfoKeyLoaded(UserInfoResult result) {
                // A failed reload keeps the user as stored; the user may have logged out meanwhile.
                if (result != null && result.isSuccessful() && result.getUserinfo() != null
                        && LoginUser.isLogin(context)) {
                    LoginUser.setUser(context, result.getUserinfo());
                }
            }
        }).execute();
    }
}
