/*
 * Each constant carries three resource ids that views in this package read directly. The
 * one-argument constructor defaults the icon to empty_default and offers no button. Only
 * SEARCH_QUESTION has a non-zero jump text. QUESTION_DETAIL has its own icon but no button.
 * Several constants share a text: ANSWERS with QUESTION_DETAIL, SEARCH with SEARCH_QUESTION,
 * DEFAULT with SERVICE_MASTER, and the two RECHARGE types with each other.
 */
package com.renvirio.android.view;

import com.renvirio.android.R;

/**
 * What an empty list is showing, and so which text TEmptyView puts in its place. A type with a
 * jump text can also offer a button (TListView.setEmptyAction).
 */
public enum EmptyType {
    DEFAULT(R.string.empty_data),
    BLOGS(R.string.empty_blogs),
    COMMENTS(R.string.empty_comments),
    QUESTIONS(R.string.empty_questions),
    ANSWERS(R.string.question_no_answer),
    QUESTION_DETAIL(R.string.question_no_answer, R.drawable.empty_question_detail, 0),
    SEARCH(R.string.empty_search),
    SEARCH_QUESTION(R.string.empty_search, R.drawable.empty_default, R.string.empty_search_ask),
    FAV_BLOGS(R.string.empty_fav_blogs),
    FAV_QUESTIONS(R.string.empty_fav_questions),
    FAV_USERS(R.string.empty_fav_users),
    FAV_TOPICS(R.string.empty_fav_topics),
    GROUPS(R.string.empty_groups),
    POIS(R.string.empty_pois),
    TRIPS(R.string.trip_empty_hint),
    SYSTEM_MESSAGES(R.string.empty_system_messages),
    TOPICS(R.string.empty_topics),
    TOPIC_HOME(R.string.empty_topics),
    PRODUCTS(R.string.empty_products),
    PROFILE_RECHARGE(R.string.empty_orders),
    SERVICE_RECHARGE(R.string.empty_orders),
    SERVICE_MASTER(R.string.empty_data);

    /**
     * Package-private and final, so TEmptyView and other views in this package can read them and
     * the values can never change.
     */
    final int textRes;
    final int iconRes;
    /** 0 when the type offers no button. */
    final int jumpTextRes;

    EmptyType(int textRes) {
        // Delegates to the full constructor, so every type has an icon even when none is given.
        this(textRes, R.drawable.empty_default, 0);
    }

    EmptyType(int textRes, int iconRes, int jumpTextRes) {
        this.textRes = textRes;
        this.iconRes = iconRes;
        this.jumpTextRes = jumpTextRes;
    }
}
