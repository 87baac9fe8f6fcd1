/*
 * Callback that receives UserInfoListTask's page of users, or null on failure.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.UserInfoList;

public interface UserInfoListListener {
    public void onResult(UserInfoList result);
}
