/*
 * Clicking the action toggles the favourite state of the shown question through
 * QuestionDetailActivity.toggleFavorite.
 */
package com.renvirio.android;

import android.view.View;

class QuestionDetailActionListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    QuestionDetailActionListener(QuestionDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFavorite();
    }
}
