/*
 * Click handler that moves the owning BlogFragment's pager to its first page, index 0, whatever
 * view was clicked.
 */
package com.renvirio.android.fragment;

import android.view.View;

class BlogFirstTabClickListener implements View.OnClickListener {
    final BlogFragment owner;

    BlogFirstTabClickListener(BlogFragment blogFragment) {
        this.owner = blogFragment;
    }

    @Override
    public void onClick(View v) {
        owner.pager.setCurrentItem(0);
    }
}
