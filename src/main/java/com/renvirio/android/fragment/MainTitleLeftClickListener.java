/*
 * Click handler that switches MainFragment's pager to its first page, index 0, ignoring the
 * clicked view.
 */
package com.renvirio.android.fragment;

import android.view.View;

class MainTitleLeftClickListener implements View.OnClickListener {
    final MainFragment owner;

    MainTitleLeftClickListener(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public void onClick(View v) {
        owner.pager.setCurrentItem(0);
    }
}
