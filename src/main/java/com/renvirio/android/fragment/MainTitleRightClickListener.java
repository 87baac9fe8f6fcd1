/*
 * Click handler that switches MainFragment's pager to its second page, index 1, ignoring the
 * clicked view.
 */
package com.renvirio.android.fragment;

import android.view.View;

class MainTitleRightClickListener implements View.OnClickListener {
    final MainFragment owner;

    MainTitleRightClickListener(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public void onClick(View v) {
        owner.pager.setCurrentItem(1);
    }
}
