/*
 * Lists blog search results under a single title row fixed to the BLOG section type, and shifts
 * every blog down one position to make room for it.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Blog;
import com.renvirio.android.model.SearchResult;
import com.renvirio.android.view.SearchBlogItemView;
import com.renvirio.android.view.SearchTitleItemView;

public class SearchBlogAdapter extends TAdapter<Blog> {

    private Context mContext;

    public SearchBlogAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {

        // A null or empty list shows no title either; otherwise the count is size plus one.
        return mList == null || mList.isEmpty() ? 0 : mList.size() + 1;
    }

    @Override
    public Blog getItem(int position) {

        // Example: with 3 blogs, positions 1 to 3 map to mList indexes 0 to 2, and position 0 is
        // the title with no blog.
        return position == 0 ? null : mList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        if (position == 0) {
            if (convertView == null) {
                SearchTitleItemView titleView = new SearchTitleItemView(mContext);
                view = titleView;
            } else {
                view = (SearchTitleItemView) convertView;
            }

            ((SearchTitleItemView) view).update(SearchResult.Type.BLOG);
        } else {
            if (convertView == null) {
                SearchBlogItemView blogView = new SearchBlogItemView(mContext);
                view = blogView;
            } else {
                view = (SearchBlogItemView) convertView;
            }

            // The position passed to update still includes the title row's offset.
            Blog blog = getItem(position);
            ((SearchBlogItemView) view).update(blog, position);
        }

        return view;
    }

}
