/*
 * Click handler that calls AppUtils.openLoginClearTop with the owning MessageListFragment's
 * activity, ignoring which view was clicked.
 */
package com.renvirio.android.fragment;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class MessageClearClickListener implements View.OnClickListener {
    final MessageListFragment owner;

    MessageClearClickListener(MessageListFragment messageListFragment) {
        this.owner = messageListFragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openLoginClearTop(owner.getActivity());
    }
}
