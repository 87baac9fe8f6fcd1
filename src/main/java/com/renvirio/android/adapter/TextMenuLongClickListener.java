/*
 * On a long press of a text message, opens the ContextMenu activity for a result under request
 * code 3, with the row position and the TXT type ordinal.
 */
package com.renvirio.android.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage.Type;
import com.renvirio.android.ContextMenu;

class TextMenuLongClickListener implements View.OnLongClickListener {

    private final int position;
    final ChatMessageAdapter adapter;

    TextMenuLongClickListener(ChatMessageAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.activity.startActivityForResult((new Intent(adapter.activity, ContextMenu.class))
                .putExtra("position", position)
                .putExtra("type", Type.TXT.ordinal()), 3);

        // Returning true consumes the long press.
        return true;
    }

}
