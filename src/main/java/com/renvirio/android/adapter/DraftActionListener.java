/*
 * Forwards a draft row's action to the DraftAdapter's selected-draft listener with the composer
 * and its position; if no listener is set, the action is dropped.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.composer.BaseComposer;
import com.renvirio.android.view.DraftItemListener;
import com.renvirio.android.view.DraftItemView;

class DraftActionListener implements DraftItemListener {

    final DraftAdapter adapter;

    DraftActionListener(DraftAdapter draftadapter) {
        adapter = draftadapter;
    }

    @Override
    public void onDraftAction(DraftItemView view, BaseComposer composer, int position) {
        if (adapter.listener != null) {
            adapter.listener.onComposerSelected(composer, position);
        }
    }
}
