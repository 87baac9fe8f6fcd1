/*
 * Binds each answer to a new or recycled QuestionDetailAnswerView, filling in this adapter's
 * question on any answer that lacks one.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Answer;
import com.renvirio.android.model.Question;
import com.renvirio.android.view.QuestionDetailAnswerView;

/**
 * Lists the answers to one question, each in a QuestionDetailAnswerView.
 */
public class QuestionDetailAdapter extends ListBaseAdapter<Answer> {

    private Context context;
    private Question question;

    @Override
    public Object getItem(int position) {
        return getAnswer(position);
    }

    public QuestionDetailAdapter(Context context, Question question) {
        this.context = context;
        this.question = question;
    }

    @Override
    public int getCount() {
        // A null item list counts as empty.
        return items == null ? 0 : items.size();
    }

    public Answer getAnswer(int position) {
        // Throws if the list is null or the position is out of range, so positions must stay below
        // getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionDetailAnswerView answerView;
        if (convertView == null) {
            answerView = new QuestionDetailAnswerView(context);
        } else {
            answerView = (QuestionDetailAnswerView) convertView;
        }
        Answer answer = getAnswer(position);
        // The question is set on the answer object itself, so the change outlives this call and
        // later binds skip the step.
        if (answer.getQuestion() == null) {
            answer.setQuestion(question);
        }
        answerView.setAnswer(answer);
        return answerView;
    }

}
