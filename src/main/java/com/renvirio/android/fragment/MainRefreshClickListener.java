/*
 * Click handler that calls the owning MainFragment's openSend and does not use the clicked view.
 */
package com.renvirio.android.fragment;

import android.view.View;

class MainRefreshClickListener implements View.OnClickListener {
    final MainFragment owner;

    MainRefreshClickListener(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public void onClick(View v) {
        owner.openSend();
    }
}
