/*
 * Opens the detail page of the blog at the tapped position, looked up in the activity's blog
 * adapter.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class SearchBlogSelectItemClickListener implements AdapterView.OnItemClickListener {

    final SearchBlogSelectActivity activity;

    SearchBlogSelectItemClickListener(SearchBlogSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        AppUtils.openBlogDetail(activity,
                activity.blogAdapter.getBlog(position));
    }

}
