/*
 * Shows blog comments as BlogCommentResultItemView rows and turns each row's reply click into a
 * call on an optional CommentListener. The reply callback is attached once, when a row view is
 * created. It reads mListener at click time, so a listener set later still gets clicks from views
 * already made. The comment passed on is the one supplied by the row view, which update fills for
 * its current position. add inserts at the top and refreshes.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.BlogComment;
import com.renvirio.android.view.BlogCommentResultItemView;

public class BlogCommentResultListAdapter extends TAdapter<BlogComment> {

    /**
     * Optional; reply clicks are dropped while it is null.
     */
    private CommentListener mListener;

    private Context mContext;

    public BlogCommentResultListAdapter(Context context) {
        mContext = context;
    }

    public void setCommentListener(CommentListener commentListener) {
        mListener = commentListener;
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
        BlogCommentResultItemView blogCommentResultItemView;
        // Only new views get a callback; recycled views keep the one attached at creation.
        if (convertView == null) {
            blogCommentResultItemView =
                    new BlogCommentResultItemView(mContext,
                            new BlogCommentResultItemView.OnCommentClickListener() {

                        @Override
                        public void onReplay(BlogCommentResultItemView blogCommentResultItemView,
                                BlogComment blogComment) {
                            if (mListener != null) {
                                mListener.onCommentReplay(blogComment);

                            }
                        }
                    });
        } else {
            blogCommentResultItemView = (BlogCommentResultItemView) convertView;
        }

        blogCommentResultItemView.update(getItem(position));

        return blogCommentResultItemView;
    }

    /**
     * New comments go to index 0, so existing rows move down one position.
     */
    public void add(BlogComment blogComment) {
        mList.add(0, blogComment);
        notifyDataSetChanged();
    }

    /**
     * Receives the comment whose reply action was clicked in a row.
     */
    public interface CommentListener {
        void onCommentReplay(BlogComment blogComment);
    }

}
