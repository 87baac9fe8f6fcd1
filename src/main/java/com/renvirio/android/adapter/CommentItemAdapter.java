/*
 * Feeds a list from the comments held by ListBaseAdapter. getView builds or reuses a
 * CommentItemView and binds the comment at that position, giving each newly built row a
 * CommentItemListener made around this adapter. addComment inserts at index 0 and asks the list to
 * redraw.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.BlogComment;
import com.renvirio.android.view.CommentItemView;

/**
 * Lists blog comments, one CommentItemView per comment; a null item list counts as empty.
 */
public class CommentItemAdapter extends ListBaseAdapter<BlogComment> {
    private Context context;
    CommentSelectionListener listener;

    public CommentItemAdapter(Context context) {
        this.context = context;
    }

    public void setListener(CommentSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public BlogComment getComment(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so after addComment every earlier comment's id rises by one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentItemView view;

        if (convertView == null) {
            // One forwarding listener per created view; recycled views keep the one they were
            // built with.
            view = new CommentItemView(context, new CommentItemListener(this));
        } else {
            view = (CommentItemView) convertView;
        }

        BlogComment comment = getComment(position);

        // Binding runs for reused views too, since a recycled row still shows its earlier comment.
        view.bind(comment);

        return view;
    }

    public void addComment(BlogComment comment) {
        // New comments go to the top of the list.
        items.add(0, comment);
        notifyDataSetChanged();
    }
}
