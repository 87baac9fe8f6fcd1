/*
 * Forwards a click to the draft row's listener with the row, its composer and its position, all
 * read at click time. Without a listener, nothing happens.
 */
package com.renvirio.android.view;

import android.view.View;

class DraftItemClickListener implements View.OnClickListener {

    final DraftItemView itemView;

    DraftItemClickListener(DraftItemView view) {
        this.itemView = view;
    }

    @Override
    public void onClick(View v) {
        if (itemView.listener != null) {
            itemView.listener
                    .onDraftAction(itemView, itemView.composer, itemView.position);
        }
    }
}
