/*
 * Callback that receives SystemMessageTask's page of messages, or null on failure.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.SystemMessageList;

public interface SystemMessageListener {

    public abstract void onResult(SystemMessageList result);
}
