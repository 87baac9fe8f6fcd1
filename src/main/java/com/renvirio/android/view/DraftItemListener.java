/*
 * Callback for an action on a draft row, given its composer and list position.
 */
package com.renvirio.android.view;

import com.renvirio.android.composer.BaseComposer;

public interface DraftItemListener {
    public void onDraftAction(DraftItemView itemView, BaseComposer composer, int position);
}
