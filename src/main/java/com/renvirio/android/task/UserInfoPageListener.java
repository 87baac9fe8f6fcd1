/*
 * Callback that receives UserInfoPageTask's page of users, or null on failure.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.UserInfoList;

public interface UserInfoPageListener {
    public void onResult(UserInfoList result);
}
