/*
 * Forwards a selected page index to ProfileFavBlogsFragment's loader, so that page of saved blogs
 * is loaded.
 */
package com.renvirio.android.fragment;

import com.renvirio.android.view.PageSelectListener;

class ProfileFavBlogsPageListener implements PageSelectListener {
    final ProfileFavBlogsFragment owner;

    ProfileFavBlogsPageListener(ProfileFavBlogsFragment profileFavBlogsFragment) {
        this.owner = profileFavBlogsFragment;
    }

    @Override
    public void onPageSelected(int index) {
        owner.loader.loadPage(index);
    }
}
