/*
 * Lists blogs from the inherited items list, binding each row with its position and whether the
 * blog is in chosenBlogs. chosenBlogs is stored as the caller's list, not copied, so changes to it
 * show when rows are next bound; membership uses contains, so it follows Blog equality.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Blog;
import com.renvirio.android.view.BlogSelectionListener;
import com.renvirio.android.view.SelectableBlogItemView;

import java.util.List;

public class SelectableBlogAdapter extends ListBaseAdapter<Blog> {
    private Context context;
    private BlogSelectionListener chooser;
    private List<Blog> chosenBlogs;

    public SelectableBlogAdapter(Context context, List<Blog> chosenBlogs) {
        this.context = context;
        this.chosenBlogs = chosenBlogs;
    }

    public void setChooser(BlogSelectionListener chooser) {
        this.chooser = chooser;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public Blog getBlog(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getBlog(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectableBlogItemView view;

        if (convertView == null) {
            // The chooser reaches only views created here, and recycled rows keep the chooser they
            // were built with, so setChooser has to come before the first rows are made.
            view = new SelectableBlogItemView(context, chooser);
        } else {
            view = (SelectableBlogItemView) convertView;
        }

        Blog blog = getBlog(position);
        boolean chosen = chosenBlogs.contains(blog);

        view.bind(blog, chosen, position);

        return view;
    }
}
