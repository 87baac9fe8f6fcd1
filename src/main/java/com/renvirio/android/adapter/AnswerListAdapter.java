/*
 * Feeds a list of Answer items to a list view, showing each in an AnswerItemView whose portrait
 * and reply visibility come from the constructor flags. getView reuses a recycled view when it is
 * given one and rebinds it to the answer at that position.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Answer;
import com.renvirio.android.view.AnswerItemView;

public class AnswerListAdapter extends ListBaseAdapter<Answer> {

    private Context context;

    private boolean portraitVisible = true;
    private boolean replyVisible = false;

    @Override
    public Object getItem(int position) {
        return getAnswer(position);
    }

    public AnswerListAdapter(Context context, boolean portraitVisible, boolean replyVisible) {
        this.context = context;

        this.portraitVisible = portraitVisible;

        this.replyVisible = replyVisible;
    }

    /**
     * With this overload the reply controls stay hidden.
     */
    public AnswerListAdapter(Context context, boolean portraitVisible) {
        this(context, portraitVisible, false);
    }

    @Override
    public int getCount() {
        // A null item list counts as empty, so the list shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }

    public Answer getAnswer(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnswerItemView answerView;
        if (convertView == null) {
            answerView = new AnswerItemView(context);
            // The flags are applied only when a view is first created; a recycled view keeps its
            // earlier flags, which match because these fields never change after construction.
            answerView.setPortraitVisible(portraitVisible);
            answerView.setReplyVisible(replyVisible);
        } else {
            answerView = (AnswerItemView) convertView;
        }
        answerView.bind(getAnswer(position));
        return answerView;
    }
}
