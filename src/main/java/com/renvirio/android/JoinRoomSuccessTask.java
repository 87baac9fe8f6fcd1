/*
 * Completes a successful chat room join on the UI thread. It dismisses the dialog and caches the
 * SDK's room on the activity. The screen is titled with the room name, or with the raw groupId if
 * the SDK has no room for it. Finally the views are built and the messages loaded.
 */
package com.renvirio.android;

import android.app.ProgressDialog;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;

class JoinRoomSuccessTask implements Runnable {

    final JoinRoomCallback callback;
    private final ProgressDialog dialog;

    JoinRoomSuccessTask(JoinRoomCallback callback, ProgressDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();

        callback.activity.chatRoom = EMChatManager.getInstance().getChatRoom(callback.activity.groupId);
        if (callback.activity.chatRoom != null) {
            ((TextView) callback.activity.findViewById(R.id.chat_title)).setText(callback.activity.chatRoom.getName());

        } else {
            ((TextView) callback.activity.findViewById(R.id.chat_title)).setText(callback.activity.groupId);
        }

        EMLog.d("ChatActivity", "join room success : "
                + (callback.activity.chatRoom != null ? callback.activity.chatRoom.getName() : callback.activity.groupId));

        // The views are built only after a successful join, and before the messages are loaded.
        callback.activity.setupViews();

        callback.activity.loadMessages();

    }

}
