/*
 * Callback that receives WxTokenTask's WXTokenResult, or null on failure.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.WXTokenResult;

public interface WxTokenListener {
    public void onWxToken(WXTokenResult wxToken);
}
