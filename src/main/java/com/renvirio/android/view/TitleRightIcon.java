/*
 * Choices for the right end of a TitleBar. Each pairs a drawable id with a string id, and every
 * constant sets at most one of the two.
 */
package com.renvirio.android.view;

import com.renvirio.android.R;

/**
 * What the right end of a TitleBar shows: an icon or a text, or nothing.
 */
public enum TitleRightIcon {
    NONE(0, 0),
    ICON_SHARE(R.drawable.title_share, 0),
    ICON_SEARCH(R.drawable.title_search, 0),
    ICON_EDIT(R.drawable.title_edit, 0),
    ICON_PHONE(R.drawable.title_telephone, 0),
    ICON_GROUP_DETAIL(R.drawable.title_group_detail, 0),
    ICON_FAVORITE(R.drawable.title_favorite, 0),
    ICON_UNFAVORITE(R.drawable.title_unfavorite, 0),
    ICON_SEND_QUESTION(R.drawable.title_send_question, 0),
    ICON_SEND_BLOG(R.drawable.title_send_blog, 0),
    TEXT_DONE(0, R.string.done),
    TEXT_SAVE(0, R.string.titlebar_save),
    TEXT_PUBLISH(0, R.string.publish),
    TEXT_ADD_TRIP(0, R.string.add_trip),
    TEXT_JUMP(0, R.string.titlebar_jump),
    TEXT_ORDER(0, R.string.titlebar_order),
    TEXT_SEND_QUESTION(0, R.string.titlebar_send_question);

    /**
     * TitleBar.setRight shows the icon when iconRes is not 0 and the text when textRes is not 0,
     * so at most one appears; NONE hides the whole right area.
     */
    final int iconRes;
    final int textRes;

    TitleRightIcon(int iconRes, int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }
}
