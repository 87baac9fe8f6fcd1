/*
 * Resolves the tapped row position to a question through the activity's adapter and opens that
 * question's detail screen; the position is used unchanged as the index.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class ProfileQuestionsItemClickListener implements AdapterView.OnItemClickListener {

    final ProfileQuestionsActivity activity;

    ProfileQuestionsItemClickListener(ProfileQuestionsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.openQuestionDetail(activity, activity.adapter.getAdapter().getQuestion(position));
    }
}
