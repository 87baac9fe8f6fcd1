/*
 * Handles the selected-blogs strip. Tapping a blog there drops it from the selection and refreshes
 * the strip and the list. The add action returns the current selection to the caller and closes
 * the screen.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;

import com.renvirio.android.model.Blog;
import com.renvirio.android.view.BlogSelectListener;

import java.util.ArrayList;

class SearchBlogSelectionListener implements BlogSelectListener {

    final SearchBlogSelectActivity activity;

    SearchBlogSelectionListener(SearchBlogSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlogSelected(Blog b) {
        activity.blogs.remove(b);
        activity.blogSelectView.setBlogs(activity.blogs);
        activity.blogAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddClick() {
        Intent intent = new Intent();
        // Copied into an ArrayList because the parcelable list extra takes that type. It is
        // returned under the "blogs" key.
        ArrayList<Blog> blogList = new ArrayList<Blog>();
        blogList.addAll(activity.blogs);
        intent.putParcelableArrayListExtra("blogs", blogList);

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
