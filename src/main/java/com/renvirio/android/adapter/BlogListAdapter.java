/*
 * Shows server blogs merged with local blogs the server list does not yet contain, placing each
 * local blog by creation time. localBlogs is kept newest first by LocalBlogComparator. setItems
 * rebuilds the shown list from it and the given items. While sendingLocal is set, getView starts
 * sending any local blog that has no id.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Blog;
import com.renvirio.android.model.LocalBlog;
import com.renvirio.android.view.BlogItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BlogListAdapter extends ListBaseAdapter<Blog> {
    private boolean chosenVisible;
    private Context context;
    /**
     * The merged list that getCount and getView read; items keeps only the server list passed to
     * setItems.
     */
    private List<Blog> blogs = new ArrayList<Blog>();
    private List<LocalBlog> localBlogs = new ArrayList<LocalBlog>();
    private boolean sendingLocal;

    public BlogListAdapter(Context context, boolean chosenVisible) {
        this.context = context;
        this.chosenVisible = chosenVisible;
    }

    public BlogListAdapter(Context context) {
        this(context, false);
    }

    @Override
    public int getCount() {
        return blogs.size();
    }

    public Blog getBlog(int position) {
        return blogs.get(position);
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
        BlogItemView view;

        if (convertView == null) {
            view = new BlogItemView(context);
            view.setChosenVisible(chosenVisible);
        } else {
            view = (BlogItemView) convertView;
        }

        Blog blog = getBlog(position);

        view.bind(blog);

        // Only local blogs without an id are sent, on every rebind while sendingLocal is true;
        // reload re-merges and then turns the flag off.
        if (sendingLocal && blog instanceof LocalBlog
                && TextUtils.isEmpty(blog.getId())) {
            ((LocalBlog) blog).send(context);
        }

        return view;
    }

    public void clearLocal() {
        localBlogs.clear();
    }

    public void setLocalBlogs(List<LocalBlog> localBlogs) {
        this.localBlogs.clear();
        this.localBlogs.addAll(localBlogs);
        Collections.sort(this.localBlogs, new LocalBlogComparator());
    }

    public void addLocalBlog(LocalBlog blog) {
        localBlogs.add(blog);
        Collections.sort(localBlogs, new LocalBlogComparator());
    }

    public void removeLocalBlog(LocalBlog blog) {
        localBlogs.remove(blog);
    }

    /**
     * Removing and re-adding puts a changed blog back in created order; List.remove matches by
     * equals.
     */
    public void replaceLocalBlog(LocalBlog blog) {
        removeLocalBlog(blog);
        addLocalBlog(blog);
    }

    @Override
    public void setItems(List<Blog> items) {
        sendingLocal = true;
        this.items = items;
        blogs = new ArrayList<Blog>();

        List<LocalBlog> sendingBlogs = new ArrayList<LocalBlog>();
        for (LocalBlog blog : localBlogs) {
            // Local blogs the server list already contains, by equals, are left out so they are
            // not shown twice.
            if (!items.contains(blog)) {
                sendingBlogs.add(blog);
            }
        }

        int lb = 0;
        for (int i = 0; i < items.size(); i++) {
            // Assumes items are newest first: before each server blog, local blogs created later
            // go in. Items 50, 30 with locals 40, 20 give 50, 40, 30, 20. A local blog with no
            // user info stops insertion, so it and all after it go at the end.
            while (lb < sendingBlogs.size() && (sendingBlogs.get(lb).getUserInfo() != null)
                    && sendingBlogs.get(lb).getCreated() > items.get(i).getCreated()) {
                blogs.add(sendingBlogs.get(lb));
                lb++;
            }
            blogs.add(items.get(i));
        }
        while (lb < sendingBlogs.size()) {
            blogs.add(sendingBlogs.get(lb));
            lb++;
        }

        notifyDataSetChanged();
    }

    public void reload() {
        setItems(items);
        sendingLocal = false;
    }
}
