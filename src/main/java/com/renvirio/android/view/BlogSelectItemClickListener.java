/*
 * Uses the tapped adapter position directly as an index into selectView.blogs, so that list must
 * line up with the adapter's items.
 */
package com.renvirio.android.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped blog of the strip to the view's listener.
 */
class BlogSelectItemClickListener implements AdapterView.OnItemClickListener {

    final BlogSelectView selectView;

    BlogSelectItemClickListener(BlogSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, the tap is ignored.
        if (selectView.listener != null) {
            selectView.listener.onBlogSelected(selectView.blogs.get(position));
        }
    }
}
