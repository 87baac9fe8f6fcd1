/*
 * Callback that receives WeixinUserTask's WeixinUser, or null on failure.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.WeixinUser;

public interface WeixinUserListener {
    public void onWeixinUser(WeixinUser user);
}
