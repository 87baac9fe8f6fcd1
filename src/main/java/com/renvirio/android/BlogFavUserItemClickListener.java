/*
 * Opens the profile of the user behind a tapped row in the list of users who favourited a blog.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

/**
 * On each item click listener for an BlogFavUserListActivity
 */
class BlogFavUserItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The owner activity
     */
    final BlogFavUserListActivity activity;

    BlogFavUserItemClickListener(BlogFavUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position goes to the adapter unchanged to find the favourite entry, and that
        // entry's user info is passed to the profile screen.
        AppUtils.openProfile(activity, activity.adapter.getFavUser(position).getUserInfo());
    }
}
