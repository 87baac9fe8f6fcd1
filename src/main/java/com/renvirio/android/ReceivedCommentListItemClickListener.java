/*
 * Opens the blog behind a tapped entry in the received-comments list.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class ReceivedCommentListItemClickListener implements AdapterView.OnItemClickListener {

    final ReceivedCommentListActivity activity;

    ReceivedCommentListItemClickListener(ReceivedCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The click position indexes the activity's adapter, and the page opened is the blog the
        // comment was left on, not the comment.
        AppUtils.openBlogDetail(activity, this.activity.adapter
                .getItemAt(position).getBlog());
    }

}
