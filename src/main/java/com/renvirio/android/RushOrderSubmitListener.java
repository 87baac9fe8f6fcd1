/*
 * Submits a rush order when the submit view is clicked, using the logged-in user's id and the
 * order id from the push message. The server's answer goes to a RushOrderResultCallback that wraps
 * this listener.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.model.LoginUser;
import com.renvirio.android.task.RushOrderSubmitTask;

class RushOrderSubmitListener implements View.OnClickListener {

    final RushOrderActivity activity;

    RushOrderSubmitListener(RushOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity's dialogShown flag serves as an in-flight guard. Repeat clicks start no new
        // task until the callback clears the flag.
        if (!this.activity.dialogShown) {
            this.activity.dialogShown = true;

            new RushOrderSubmitTask(this.activity.getApplicationContext(),
                    LoginUser.getId(), this.activity.pushMessage.getOrderId(),
                    new RushOrderResultCallback(RushOrderSubmitListener.this))
                    .execute();
        }
    }

}
