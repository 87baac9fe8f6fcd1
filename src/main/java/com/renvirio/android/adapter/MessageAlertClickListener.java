/*
 * On a tap of a failed message's marker, opens the AlertDialog activity with the send-failure
 * text, a resend title, a cancel option and the position. It picks the request code by message
 * type, so the code alone carries the type back to onActivityResult.
 */
package com.renvirio.android.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.renvirio.android.AlertDialog;
import com.renvirio.android.R;

class MessageAlertClickListener implements View.OnClickListener {

    private final EMMessage message;
    private final int position;
    final ChatMessageAdapter adapter;

    MessageAlertClickListener(ChatMessageAdapter adapter, int position, EMMessage message) {
        this.adapter = adapter;

        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, AlertDialog.class);
        intent.putExtra("msg", adapter.activity.getString(R.string.send_fail));
        intent.putExtra("title", adapter.activity.getString(R.string.resend));
        intent.putExtra("cancel", true);
        intent.putExtra("position", position);
        // Text maps to 5, voice to 6, image to 7, location to 8, file to 10 and video to 14; any
        // other type starts nothing, so the tap has no effect.
        if (message.getType() == Type.TXT) {
            adapter.activity.startActivityForResult(intent, 5);
        } else if (message.getType() == Type.VOICE) {
            adapter.activity.startActivityForResult(intent, 6);
        } else if (message.getType() == Type.IMAGE) {
            adapter.activity.startActivityForResult(intent, 7);
        } else if (message.getType() == Type.LOCATION) {
            adapter.activity.startActivityForResult(intent, 8);
        } else if (message.getType() == Type.FILE) {
            adapter.activity.startActivityForResult(intent, 10);
        } else if (message.getType() == Type.VIDEO) {
            adapter.activity.startActivityForResult(intent, 14);
        }
    }
}
