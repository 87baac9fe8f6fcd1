/*
 * A list row for a Question, built from an inflated layout. update fills in the asker's avatar and
 * nickname, the price or free label, the optional title, and a summary of the answer. Tapping the
 * avatar opens the asker's user info. setSpecial switches between two backgrounds.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Question;
import com.renvirio.android.util.Utils;

public class HomeQuestionItemView extends LinearLayout {
    private PortraitView mQuestionPortraitPv;
    private TextView mQuestionNickTv;
    private TextView mQuestionConsumeTv;

    private TTextView mQuestionTitleTv;

    private TextView mAnswerNumTv;
    private View mAnswerDividerView;
    private FrameLayout mAnswerLt;
    private TextView mAnswerNickTv;
    private TextView mAnswerTimeTv;

    private Question mQuestion;

    public HomeQuestionItemView(Context context) {
        super(context);
        init(context);
    }

    public HomeQuestionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeQuestionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.bg_item);

        View v = View.inflate(context, R.layout.item_home_question, this);
        mQuestionPortraitPv = (PortraitView) v.findViewById(R.id.pv_question_portrait);
        // The click handler reads mQuestion when tapped, so update must have run before the avatar
        // can be tapped.
        mQuestionPortraitPv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.startUserInfoActivity(getContext(), mQuestion.getUserInfo());
            }
        });
        mQuestionNickTv = (TextView) v.findViewById(R.id.tv_question_nick);
        mQuestionConsumeTv = (TextView) v.findViewById(R.id.tv_question_consume);

        mQuestionTitleTv = (TTextView) v.findViewById(R.id.tv_question_title);

        mAnswerNumTv = (TextView) v.findViewById(R.id.tv_answer_num);
        mAnswerDividerView = v.findViewById(R.id.v_answer_divider);
        mAnswerLt = (FrameLayout) v.findViewById(R.id.lt_answer);
        mAnswerNickTv = (TextView) v.findViewById(R.id.tv_answer_nick);
        mAnswerTimeTv = (TextView) v.findViewById(R.id.tv_answer_time);
    }

    public void update(Question question) {
        mQuestion = question;

        Utils.setAvata(getContext(), mQuestionPortraitPv, mQuestion.getUserInfo());

        mQuestionNickTv.setText(mQuestion.getUserInfo().getNickname());

        // A price of zero shows the free label in light grey; any other price shows "¥ " and the
        // amount from Utils.getMoney in orange.
        if (mQuestion.getMoney() == 0) {
            mQuestionConsumeTv.setText(R.string.question_free);
            mQuestionConsumeTv.setTextColor(getContext().getResources().getColor(R.color.tb_light_grey));
        } else {
            mQuestionConsumeTv.setText("¥ " + Utils.getMoney(mQuestion.getMoney()));
            mQuestionConsumeTv.setTextColor(getContext().getResources().getColor(R.color.tb_orange));
        }

        // An empty or null title hides the title view entirely, so the row does not keep a blank
        // line for it.
        if (TextUtils.isEmpty(mQuestion.getTitle())) {
            mQuestionTitleTv.setVisibility(View.GONE);
        } else {
            mQuestionTitleTv.setVisibility(View.VISIBLE);
            mQuestionTitleTv.setText(mQuestion.getTitle());
        }

        // The answer section is shown only when the count is nonzero and an answer object is
        // present, so the code below can call getAnswer() without a null check.
        if (mQuestion.getAnswerNum() == 0 || mQuestion.getAnswer() == null) {
            mAnswerNumTv.setText(R.string.question_no_answer);
            mAnswerDividerView.setVisibility(View.GONE);
            mAnswerLt.setVisibility(View.GONE);
        } else {
            mAnswerNumTv.setText(getResources().getString(R.string.question_answers, mQuestion.getAnswerNum()));
            mAnswerDividerView.setVisibility(View.VISIBLE);
            mAnswerLt.setVisibility(View.VISIBLE);
            mAnswerNickTv.setText(mQuestion.getAnswer().getUserInfo().getNickname());

            // The gap between the answer's creation value and the question's creation value.
            long time = mQuestion.getAnswer().getCreated() - mQuestion.getCreated();
            // Rounds the gap up to whole steps of 60: a gap of 60 gives 1 and 61 gives 2, and a
            // gap of 0 gives (-1) / 60 + 1 = 0 + 1 = 1, because Java integer division rounds
            // toward zero.
            mAnswerTimeTv.setText(getResources().getString(R.string.question_answer_time, (time - 1) / 60 + 1));
        }
    }

    /**
     * Only the background changes; everything update has set stays as it is.
     */
    public void setSpecial(boolean special) {
        if (special) {
            setBackgroundResource(R.drawable.bg_item_special);
        } else {
            setBackgroundResource(R.drawable.bg_item);
        }
    }
}
