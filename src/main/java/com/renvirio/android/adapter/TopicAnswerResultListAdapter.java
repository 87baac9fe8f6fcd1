/*
 * Draws each TopicAnswer from ListBaseAdapter's list in a TopicAnswerResultItemView, created only
 * when no view is offered for reuse.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.TopicAnswer;
import com.renvirio.android.view.TopicAnswerResultItemView;

/**
 * A topic's answers, each in a TopicAnswerResultItemView with its own like action.
 */
public class TopicAnswerResultListAdapter extends ListBaseAdapter<TopicAnswer> {

    private Context context;

    public TopicAnswerResultListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public TopicAnswer getItem(int position) {
        // Typed as TopicAnswer rather than Object, so getView needs no cast.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicAnswerResultItemView itemView;
        if (convertView == null) {
            itemView = new TopicAnswerResultItemView(context);
        } else {
            itemView = (TopicAnswerResultItemView) convertView;
        }
        // update runs for recycled views as well, replacing the answer they showed before.
        itemView.update(getItem(position));
        return itemView;
    }
}
