/*
 * List adapter over the blogs held by a BlogSelectView. It reads the view's blogs list for counts
 * and items, and routes taps on each tip to the view's listener. Both fields are read on every
 * call, so replacing them on the view takes effect at the next adapter query.
 */
package com.renvirio.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvirio.android.model.Blog;
import com.renvirio.android.util.AppUtils;

class BlogSelectAdapter extends BaseAdapter {

    final BlogSelectView selectView;

    BlogSelectAdapter(BlogSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public Object getItem(int position) {
        return getBlogAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlogTipView blogView = null;
        // A new tip view is built only when there is nothing to recycle. A recycled view keeps the
        // listener set here and is just rebound.
        if (convertView == null) {
            blogView = new BlogTipView(selectView.getContext());
            blogView.setClickable(false);
            blogView.setDeleteVisible(true);

            // Three tips share the screen width minus 30 and twice 10 of margin. For example, on a
            // 1080 px screen where 30f and 10f map to 90 and 30 pixels, the result is (1080 - 90 -
            // 60) / 3 = 310.
            int maxWidth = (AppUtils.getDisplayMetrics2(selectView.getContext()).widthPixels
                    - AppUtils.dpToPx(selectView.getContext(), 30f)
                    - AppUtils.dpToPx(selectView.getContext(), 10f) * 2) / 3;
            blogView.setMaxWidth(maxWidth);

            blogView.setOnBlogClickLisener(new BlogTipListener() {

                @Override
                public void onBlogTipClick(BlogTipView iconTextView, Blog blog) {
                    // The listener is read at tap time. When none is set, taps are ignored.
                    if (selectView.listener != null) {
                        selectView.listener.onBlogSelected(blog);
                    }
                }
            });
        } else {
            blogView = (BlogTipView) convertView;
        }

        Blog blog = getBlogAt(position);

        blogView.bind(blog);
        return blogView;
    }

    public Blog getBlogAt(int position) {
        return selectView.blogs.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return selectView.blogs == null ? 0 : selectView.blogs.size();
    }

}
