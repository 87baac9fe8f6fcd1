/*
 * On a long press of an image message, opens the ContextMenu activity for a result with the item
 * position and the IMAGE type ordinal, and consumes the press.
 */
package com.renvirio.android.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage.Type;
import com.renvirio.android.ContextMenu;

class ImageMenuLongClickListener implements View.OnLongClickListener {

    private final int position;
    final ChatMessageAdapter adapter;

    ImageMenuLongClickListener(ChatMessageAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // Request code 3 is shared with the text, location and video menu listeners; only the type
        // extra differs between them.
        adapter.activity.startActivityForResult((new Intent(adapter.activity, ContextMenu.class))
                .putExtra("position", position).putExtra("type", Type.IMAGE.ordinal()), 3);

        return true;
    }

}
