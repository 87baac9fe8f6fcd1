/*
 * Opens the detail page of the question at the tapped position in the received-questions list.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class ReceivedQuestionListItemClickListener implements AdapterView.OnItemClickListener {

    final ReceivedQuestionListActivity activity;

    ReceivedQuestionListItemClickListener(
            ReceivedQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The adapter hands back the question directly, unlike the answer list, where the question
        // is read from an item.
        AppUtils.openQuestionDetail(activity,
                this.activity.adapter.getQuestion(position));
    }

}
