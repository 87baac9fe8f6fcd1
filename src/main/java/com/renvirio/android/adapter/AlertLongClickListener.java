/*
 * On a long press of a message view, opens the AlertDialog activity for a result, passing the
 * message text, a cancel option and the list position, and consumes the press.
 */
package com.renvirio.android.adapter;

import android.content.Intent;
import android.view.View;

import com.renvirio.android.AlertDialog;

class AlertLongClickListener implements View.OnLongClickListener {

    private final int position;
    final ChatMessageAdapter adapter;
    private final String text;

    AlertLongClickListener(ChatMessageAdapter adapter, String text, int position) {
        this.adapter = adapter;

        this.text = text;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        Intent intent = new Intent(adapter.activity, AlertDialog.class);
        intent.putExtra("msg", text);
        intent.putExtra("cancel", true);
        intent.putExtra("position", position);

        // The result is delivered to the activity's onActivityResult under request code 25.
        adapter.activity.startActivityForResult(intent, 25);

        return true;
    }

}
