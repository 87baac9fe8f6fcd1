/*
 * Binds a list of blog comments to BlogCommentItemView rows, creating a view only when none is
 * offered for recycling and otherwise reusing the given one. The portrait and blog visibility
 * flags from the constructor are applied only to newly created views, so every row the adapter
 * makes carries the same settings. add puts a comment at the top of the list and refreshes it.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.BlogComment;
import com.renvirio.android.view.BlogCommentItemView;

public class BlogCommentListAdapter extends TAdapter<BlogComment> {

    private Context mContext;

    private boolean mPortraitVisible;

    private boolean mBlogVisible;

    public BlogCommentListAdapter(Context context, boolean portraitVisible, boolean blogVisible) {
        mContext = context;
        mPortraitVisible = portraitVisible;
        mBlogVisible = blogVisible;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public BlogComment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlogCommentItemView blogCommentItemView;
        // Recycled views keep the flags they got when created, so only new views need them set.
        if (convertView == null) {
            blogCommentItemView = new BlogCommentItemView(mContext);
            blogCommentItemView.setPortraitVisible(mPortraitVisible);
            blogCommentItemView.setBlogVisible(mBlogVisible);
        } else {
            blogCommentItemView = (BlogCommentItemView) convertView;
        }

        // Every bind refreshes the content, since a recycled view still shows its previous
        // comment.
        blogCommentItemView.update(getItem(position));

        return blogCommentItemView;
    }

    /**
     * Inserting at index 0 shows the newest comment first and shifts every existing row down one
     * position.
     */
    public void add(BlogComment blog) {
        mList.add(0, blog);
        notifyDataSetChanged();
    }

}
