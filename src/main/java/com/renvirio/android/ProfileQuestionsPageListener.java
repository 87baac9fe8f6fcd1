/*
 * When a page is selected, the activity's adapter field is asked to load that page index; nothing
 * is checked here.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class ProfileQuestionsPageListener implements PageSelectListener {

    final ProfileQuestionsActivity activity;

    ProfileQuestionsPageListener(ProfileQuestionsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int newIndex) {
        activity.adapter.loadPage(newIndex);
    }
}
