package com.renvirio.android.view;

/**
 * Each entry pairs an icon drawable with a title string resource.
 */
public enum MessageEntryType {
    RECEIVED_QUESTIONS(2130837924, 2131165245), RECEIVED_ANSWERS(
            2130837918, 2131165244), RECEIVED_COMMENTS(
            2130837921, 2131165246), SYSTEM_MESSAGES(
            2130837972, 2131165247);

    final int iconRes;
    final int titleRes;

    private MessageEntryType(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
