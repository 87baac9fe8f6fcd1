/*
 * Toggles a blog in the activity's selection when its item view is tapped, keeping the selection
 * at no more than maxCount. The selected-blogs strip and the list are then refreshed.
 */
package com.renvirio.android;

import com.renvirio.android.model.Blog;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.BlogSelectionListener;
import com.renvirio.android.view.SelectableBlogItemView;

class SearchBlogSelectItemListener implements BlogSelectionListener {

    final SearchBlogSelectActivity activity;

    SearchBlogSelectItemListener(SearchBlogSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlogToggled(SelectableBlogItemView v, Blog blog) {
        // A checked view is unchecked and its blog removed. For example, with maxCount 3 and three
        // blogs chosen, tapping a fourth shows a toast and leaves it unchecked.
        if (v.isBlogChecked()) {
            v.setBlogChecked(false);

            this.activity.blogs.remove(blog);
        } else {
            if (this.activity.blogs.size() < this.activity.maxCount) {
                v.setBlogChecked(true);

                // The contains check keeps a blog from being listed twice even if its view showed
                // unchecked.
                if (!this.activity.blogs.contains(blog))
                    this.activity.blogs.add(blog);
            } else {
                MessageHelper.getInstance().showToast(
                        this.activity.getString(R.string.msg_select_max_blog,
                                this.activity.maxCount));
            }
        }

        // Both views are refreshed after every tap, including a rejected one.
        this.activity.blogSelectView.setBlogs(this.activity.blogs);
        this.activity.blogAdapter.notifyDataSetChanged();
    }

}
