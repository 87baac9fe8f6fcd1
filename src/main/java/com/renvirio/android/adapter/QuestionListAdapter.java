/*
 * Shows Question items as QuestionItemView rows whose portrait, effective and answer visibility
 * are fixed at construction. The row whose id equals that of the question given to setQuestion is
 * highlighted.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.model.Question;
import com.renvirio.android.view.QuestionItemView;

public class QuestionListAdapter extends TAdapter<Question> {

    private Context mContext;

    private boolean mPortraitVisible;

    private boolean mEffectiveVisible;

    private boolean mAnswerVisible;

    private Question mQuestion; // 显示类型为特殊Item

    public QuestionListAdapter(Context context, boolean portraitVisible, boolean effectiveVisible,
            boolean answerVisible) {
        mContext = context;

        mPortraitVisible = portraitVisible;
        mEffectiveVisible = effectiveVisible;
        mAnswerVisible = answerVisible;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Question getItem(int position) {

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionItemView view = null;

        if (convertView == null) {
            view = new QuestionItemView(mContext);
            // Applied only when a view is first created; recycled views already carry these flags,
            // since they never change after construction.
            view.setPortraitVisible(mPortraitVisible);
            view.setEffectiveVisible(mEffectiveVisible);
            view.setAnswerVisible(mAnswerVisible);
        } else {
            view = (QuestionItemView) convertView;
        }

        Question question = getItem(position);
        view.update(question);
        // Special is set in both branches so that a recycled row that was highlighted is cleared;
        // the comparison calls equals on the row's id, which must be non-null.
        if (mQuestion != null && question.getId().equals(mQuestion.getId())) {
            view.setSpecial(true);
        } else {
            view.setSpecial(false);
        }

        return view;
    }

    /**
     * Does not refresh the list itself, so the highlight appears on the next redraw.
     */
    public void setQuestion(Question question) {
        this.mQuestion = question;
    }

}
