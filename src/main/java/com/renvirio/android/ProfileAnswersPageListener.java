/*
 * When a page is selected, the activity's answers loader is asked to load that page index; no
 * bounds check happens here.
 */
package com.renvirio.android;

import com.renvirio.android.view.PageSelectListener;

class ProfileAnswersPageListener implements PageSelectListener {

    final ProfileAnswersActivity activity;

    ProfileAnswersPageListener(ProfileAnswersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int newIndex) {
        activity.answersLoader.loadPage(newIndex);
    }
}
