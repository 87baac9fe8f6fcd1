/*
 * Opens the question behind a tapped entry in the received-answers list.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class ReceivedAnswerListItemClickListener implements AdapterView.OnItemClickListener {

    final ReceivedAnswerListActivity activity;

    ReceivedAnswerListItemClickListener(ReceivedAnswerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The click position indexes the activity's adapter, and the detail page shown is for the
        // question that answer belongs to, not for the answer itself.
        AppUtils.openQuestionDetail(activity, this.activity.adapter
                .getItemAt(position).getQuestion());
    }

}
