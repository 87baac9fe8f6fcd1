/*
 * Receives the server's answer to a rush-order submission started by RushOrderSubmitListener. It
 * reaches the screen through that listener's activity field, reading the sender and order from its
 * push message. The dialogShown flag is shared with the submit listener, which sets it before
 * starting the task; this callback clears it.
 */
package com.renvirio.android;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.ActionResultCallback;
import com.renvirio.android.util.ActivityUtils;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.android.util.MessageHelper;

class RushOrderResultCallback implements ActionResultCallback {

    final RushOrderSubmitListener clickListener;

    RushOrderResultCallback(RushOrderSubmitListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(ResultBean result) {
        // Cleared before branching so that after a failure the user can tap submit again. On
        // success the screen finishes, so the flag no longer matters there.
        this.clickListener.activity.dialogShown = false;

        // On success opens a chat with the order's sender, carrying the order id, then closes this
        // screen; otherwise shows the confirm dialog, if the screen is still there.
        if (MessageHelper.getInstance().isSuccess(result)) {
            // The chat id is derived from the sender's uid in the push message, and the nickname
            // and avatar come from the same message.
            this.clickListener.activity.startActivity(ChatUtils
                    .getChatIntent(
                            this.clickListener.activity,
                            ChatUtils
                                    .getChatId(this.clickListener.activity.pushMessage
                                            .getUid()),
                            this.clickListener.activity.pushMessage
                                    .getNickname(),
                            this.clickListener.activity.pushMessage.getAvata(),
                            null, true,
                            this.clickListener.activity.pushMessage
                                    .getOrderId()));

            this.clickListener.activity.finish();
        } else if (ActivityUtils.isActivityValid(this.clickListener.activity)) {
            this.clickListener.activity.showConfirmDialog();
        }
    }

}
