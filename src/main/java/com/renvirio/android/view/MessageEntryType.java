/*
 * Lists the four message entry kinds, each pairing an icon drawable id with a title string id.
 * Other classes in this package read both ids through package-visible fields.
 */
package com.renvirio.android.view;

import com.renvirio.android.R;

public enum MessageEntryType {
    RECEIVED_QUESTIONS(R.drawable.icon_received_questions, R.string.message_entry_received_questions), RECEIVED_ANSWERS(
            R.drawable.icon_received_answers, R.string.message_entry_received_answers), RECEIVED_COMMENTS(
            R.drawable.icon_received_comments, R.string.message_entry_received_comments), SYSTEM_MESSAGES(
            R.drawable.icon_system_messages, R.string.message_entry_system_messages);

    final int iconRes;
    final int titleRes;

    private MessageEntryType(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
