/*
 * Resolves the tapped row position to a blog through the controller's adapter and opens that
 * blog's detail screen; the position is passed unchanged as the adapter index.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class ProfileBlogsItemClickListener implements AdapterView.OnItemClickListener {

    final ProfileBlogsActivity activity;

    ProfileBlogsItemClickListener(ProfileBlogsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.openBlogDetail(activity, activity.controller.getAdapter().getBlog(position));
    }
}
