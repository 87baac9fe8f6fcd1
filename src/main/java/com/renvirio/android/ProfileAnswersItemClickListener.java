/*
 * Maps a tapped row to its answer through the loader's adapter and opens the detail screen of that
 * answer's question rather than of the answer itself.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class ProfileAnswersItemClickListener implements AdapterView.OnItemClickListener {

    final ProfileAnswersActivity activity;

    ProfileAnswersItemClickListener(ProfileAnswersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is used unchanged as the adapter index.
        AppUtils.openQuestionDetail(activity, activity.answersLoader.getAdapter().getAnswer(position).getQuestion());
    }
}
