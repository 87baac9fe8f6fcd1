/*
 * Choices for the left end of a TitleBar, each a drawable and a string resource id, where 0 hides
 * that part.
 */
package com.renvirio.android.view;

import com.renvirio.android.R;

/**
 * What the left end of a TitleBar shows: an icon or a text, or nothing.
 */
public enum TitleBarIcon {
    NONE(0, 0),
    ICON_BACK(R.drawable.title_back, 0),
    TEXT_CANCEL(0, R.string.titlebar_cancel);

    final int iconRes;
    final int textRes;

    TitleBarIcon(int iconRes, int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }
}
