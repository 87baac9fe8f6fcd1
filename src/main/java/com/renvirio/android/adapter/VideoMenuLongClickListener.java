/*
 * On a long press of a video message, opens the ContextMenu activity for a result under request
 * code 3, with the row position and the VIDEO type ordinal, and consumes the press.
 */
package com.renvirio.android.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage.Type;
import com.renvirio.android.ContextMenu;

class VideoMenuLongClickListener implements View.OnLongClickListener {

    private final int position;
    final ChatMessageAdapter adapter;

    VideoMenuLongClickListener(ChatMessageAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;

    }

    @Override
    public boolean onLongClick(View v) {
        adapter.activity.startActivityForResult((new Intent(adapter.activity, ContextMenu.class))
                .putExtra("position", position)
                .putExtra("type", Type.VIDEO.ordinal()), 3);
        return true;
    }
}
