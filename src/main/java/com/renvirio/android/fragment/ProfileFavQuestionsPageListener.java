/*
 * Forwards a selected page index to ProfileFavQuestionsFragment's loader, so that page of favorite
 * questions is loaded.
 */
package com.renvirio.android.fragment;

import com.renvirio.android.view.PageSelectListener;

class ProfileFavQuestionsPageListener implements PageSelectListener {
    final ProfileFavQuestionsFragment owner;

    ProfileFavQuestionsPageListener(ProfileFavQuestionsFragment profileFavQuestionsFragment) {
        this.owner = profileFavQuestionsFragment;
    }

    @Override
    public void onPageSelected(int index) {
        owner.loader.loadPage(index);
    }
}
