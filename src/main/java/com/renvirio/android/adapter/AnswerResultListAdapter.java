/*
 * Shows answers in a single-type list, with one AnswerResultItemView per row, and redraws recycled
 * rows from the answer at each position.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Answer;
import com.renvirio.android.view.AnswerResultItemView;

/**
 * Answers with their questions, each in an AnswerResultItemView with its own actions.
 */
public class AnswerResultListAdapter extends ListBaseAdapter<Answer> {

    private Context context;

    public AnswerResultListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null items list counts as empty, so the list draws nothing and getView is not called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public Answer getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is only one view type, so any convertView handed back is an AnswerResultItemView
        // and the cast holds. update runs on both new and recycled rows, so nothing from an
        // earlier answer stays.
        AnswerResultItemView itemView;
        if (convertView == null) {
            itemView = new AnswerResultItemView(context);
        } else {
            itemView = (AnswerResultItemView) convertView;
        }
        itemView.update(getItemAt(position));
        return itemView;
    }
}
