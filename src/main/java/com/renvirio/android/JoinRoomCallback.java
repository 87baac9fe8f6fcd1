/*
 * Receives the outcome of joining a chat room. Success posts JoinRoomSuccessTask and failure posts
 * JoinRoomFailTask to the UI thread, and each of them dismisses the shared progress dialog.
 */
package com.renvirio.android;

import android.app.ProgressDialog;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatRoom;
import com.easemob.util.EMLog;

class JoinRoomCallback implements EMValueCallBack {

    final ChatActivity activity;
    private final ProgressDialog dialog;

    JoinRoomCallback(ChatActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object obj) {
        // The SDK's untyped value is cast to EMChatRoom; JoinRoomSuccessTask looks the room up
        // again by groupId.
        EMChatRoom room = (EMChatRoom) obj;
        onRoomJoined(room);
    }

    public void onRoomJoined(EMChatRoom room) {

        activity.runOnUiThread(new JoinRoomSuccessTask(this, dialog));
    }

    @Override
    public void onError(int error, String errorMsg) {

        EMLog.d("ChatActivity", "join room failure : " + error);

        activity.runOnUiThread(new JoinRoomFailTask(this, dialog));

        // finish is called right after posting, without waiting for the dialog task to run.
        activity.finish();

    }

}
