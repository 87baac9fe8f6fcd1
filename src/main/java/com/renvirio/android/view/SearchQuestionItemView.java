/*
 * Shows a question found by search as its title or text plus the answer count. A tap opens the
 * question bound last.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Question;
import com.renvirio.android.util.Utils;

/**
 * A question found by search: its text and answer count; a tap opens the question.
 */
public class SearchQuestionItemView extends FrameLayout {

    private TextView contentView;
    private TextView answersView;

    private Question question;

    public SearchQuestionItemView(Context context) {
        super(context);

        setBackgroundResource(R.drawable.bg_item);

        View view = View.inflate(getContext(), R.layout.item_search_question, this);
        contentView = (TextView) view.findViewById(R.id.tv_question);
        answersView = (TextView) view.findViewById(R.id.tv_answer_num);

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the bound question as is, null if setQuestion was never called.
                Utils.startQuestionDetailActivity(getContext(), question);
            }
        });
    }

    /**
     * question must not be null. It is kept for the click and drawn at once.
     */
    public void setQuestion(Question question) {
        this.question = question;

        // A question without a title is shown by its text.
        contentView.setText(TextUtils.isEmpty(question.getTitle()) ? question.getDetail()
                : question.getTitle());
        // Unlike QuestionItemView, zero is formatted like any count rather than getting its own
        // string.
        answersView.setText(getContext().getString(R.string.question_answers,
                question.getAnswerNum()));
    }

    public void update(Question question) {
        setQuestion(question);
    }
}
