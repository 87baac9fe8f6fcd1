/*
 * Inflates a layout holding one label and sets that label's text and background from an
 * AnswerFlagType.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;

/**
 * The small flag on an answer: "Top" or "Quick answer".
 */
public class AnswerFlagView extends LinearLayout {

    private TextView flagText;

    public AnswerFlagView(Context context) {
        super(context);
        init();
    }

    public AnswerFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflated with this view as parent, so tv_flag is found among this view's children right
        // after.
        View.inflate(getContext(), R.layout.view_answer_flag, this);
        flagText = (TextView) findViewById(R.id.tv_flag);
    }

    public void setFlagType(AnswerFlagType type) {
        // Anything but TOP, null included, gets the quick-answer text on the green background.
        if (type == AnswerFlagType.TOP) {
            flagText.setText(R.string.answer_flag_top);
            flagText.setBackgroundResource(R.drawable.bg_flag_purple);
        } else {
            flagText.setText(R.string.answer_flag_quickly);
            flagText.setBackgroundResource(R.drawable.bg_flag_green);
        }
    }
}
