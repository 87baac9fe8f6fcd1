/*
 * Opens the screen matching a message entry's type when the entry is clicked. Received questions,
 * answers and comments require a logged-in user; otherwise they send the user to login through
 * openLoginClearTop. System messages open without a login check. The entry's type field is read at
 * click time, so changing it on the view changes where the next click goes.
 */
package com.renvirio.android.view;

import android.content.Intent;
import android.view.View;

import com.renvirio.android.ReceivedAnswerListActivity;
import com.renvirio.android.ReceivedCommentListActivity;
import com.renvirio.android.ReceivedQuestionListActivity;
import com.renvirio.android.SystemMessageListActivity;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.AppUtils;

class MessageEntryClickListener implements View.OnClickListener {

    final MessageEntryView entryView;

    MessageEntryClickListener(MessageEntryView entryView) {
        this.entryView = entryView;
    }

    @Override
    public void onClick(View v) {
        switch (entryView.type) {
            case RECEIVED_QUESTIONS:
                // The three received-item cases repeat the same login check, so any new entry type
                // that needs login has to follow this pattern.
                if (LoginUser.isLogin(entryView.getContext())) {
                    entryView.getContext().startActivity(
                            new Intent(entryView.getContext(), ReceivedQuestionListActivity.class));
                } else {
                    AppUtils.openLoginClearTop(entryView.getContext());
                }

                break;
            case RECEIVED_ANSWERS:
                if (LoginUser.isLogin(entryView.getContext())) {
                    entryView.getContext().startActivity(
                            new Intent(entryView.getContext(), ReceivedAnswerListActivity.class));
                } else {
                    AppUtils.openLoginClearTop(entryView.getContext());
                }
                break;
            case RECEIVED_COMMENTS:
                if (LoginUser.isLogin(entryView.getContext())) {
                    entryView.getContext()
                            .startActivity(
                                    new Intent(entryView.getContext(), ReceivedCommentListActivity.class));
                } else {
                    AppUtils.openLoginClearTop(entryView.getContext());
                }

                break;
            // This is the only case that opens its screen without checking the login state.
            case SYSTEM_MESSAGES:
                entryView.getContext().startActivity(
                        new Intent(entryView.getContext(), SystemMessageListActivity.class));
                break;
        }
    }
}
