/*
 * Click handler that asks the owning BlogFragment to refresh through its refresh method, ignoring
 * the clicked view.
 */
package com.renvirio.android.fragment;

import android.view.View;

class BlogRefreshClickListener implements View.OnClickListener {
    final BlogFragment owner;

    BlogRefreshClickListener(BlogFragment blogFragment) {
        this.owner = blogFragment;
    }

    @Override
    public void onClick(View v) {
        owner.refresh();
    }
}
