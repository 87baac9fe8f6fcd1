/*
 * Opens the full detail screen for a blog tapped in the picker list, looking the blog up in the
 * activity's adapter by the tapped row position.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

/**
 * On each item click listener for an BlogSelectListActivity
 */
class BlogSelectItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The owner activity
     */
    final BlogSelectListActivity activity;

    BlogSelectItemClickListener(BlogSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.openBlogDetail(activity, activity.adapter.getBlog(position));
    }
}
