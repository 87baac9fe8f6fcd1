/*
 * On a long press of a location message, opens the ContextMenu activity for a result under request
 * code 3, with the item position and the LOCATION type ordinal.
 */
package com.renvirio.android.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage.Type;
import com.renvirio.android.ContextMenu;

class LocationLongClickListener implements View.OnLongClickListener {

    private final int position;
    final ChatMessageAdapter adapter;

    LocationLongClickListener(ChatMessageAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.activity.startActivityForResult((new Intent(adapter.activity, ContextMenu.class))
                .putExtra("position", position)
                .putExtra("type", Type.LOCATION.ordinal()), 3);

        // Returns false, so the long press is reported as not consumed.
        return false;
    }

}
