/*
 * Long-press handler for a voice message row: it opens the ContextMenu activity for result with
 * request code 3 and passes the row position and the ordinal of the VOICE type as extras.
 * Returning true consumes the press, so no ordinary click follows.
 */
package com.renvirio.android.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.renvirio.android.ContextMenu;

class VoiceLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter owner;
    private final int position;

    VoiceLongClickListener(ChatMessageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        Intent intent = new Intent(owner.activity, ContextMenu.class);
        intent.putExtra("position", position).putExtra("type", EMMessage.Type.VOICE.ordinal());
        owner.activity.startActivityForResult(intent, 3);
        return true;
    }

}
