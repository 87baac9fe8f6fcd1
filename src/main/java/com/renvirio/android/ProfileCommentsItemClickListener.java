/*
 * Looks up the tapped row through the activity's adapter field, whose getAdapter supplies the
 * item, and opens the detail of the blog that item refers to, not the item itself.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class ProfileCommentsItemClickListener implements AdapterView.OnItemClickListener {

    final ProfileCommentsActivity activity;

    ProfileCommentsItemClickListener(ProfileCommentsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.openBlogDetail(activity, activity.adapter.getAdapter().getItemAt(position).getBlog());
    }
}
