/*
 * Callback that receives UserInfoTask's UserInfoResult, which is null when the update fails.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.UserInfoResult;

public interface UserInfoListener {
    public void onResult(UserInfoResult result);
}
