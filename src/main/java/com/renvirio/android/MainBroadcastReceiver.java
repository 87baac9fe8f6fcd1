/*
 * Receiver on the main screen for three actions. A finished share is reported to ShareCenter for
 * the logged-in user. A share-with-question request asks the user in a dialog. A change in unread
 * messages refreshes the screen's UI. It ignores other actions.
 */
package com.renvirio.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvirio.android.model.LoginUser;
import com.renvirio.android.center.ShareCenter;

class MainBroadcastReceiver extends BroadcastReceiver
{
    final MainActivity activity;

    MainBroadcastReceiver(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if ("share_success".equals(intent.getAction()))
        {
            ShareCenter.getInstance().share(RenvirioApplication.instance,
                    LoginUser.getId());
        }
        else if ("share_with_send_question".equals(intent
                .getAction()))
        {
            // The activity, not the receiver's context, is used for the dialog, because a dialog
            // needs an activity window. Confirming calls showShareDialog, and cancelling only
            // closes the dialog.
            new AlertDialog.Builder(activity, R.style.alert_dialog)
                    .setMessage(R.string.share_with_send_question)
                    .setPositiveButton(R.string.share_send_question_ok,
                            new SendQuestionConfirmListener(this))
                    .setNegativeButton(R.string.share_send_question_cancel,
                            new SendQuestionCancelListener(this)).create()
                    .show();
        }
        else if ("message_unread_changed".equals(intent
                .getAction()))
        {
            activity.refreshUI();
        }
    }

}
