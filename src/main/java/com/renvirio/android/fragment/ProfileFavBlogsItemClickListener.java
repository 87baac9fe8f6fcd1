/*
 * Opens blog detail for a tapped row, taking the blog at that position from the adapter of
 * ProfileFavBlogsFragment's loader.
 */
package com.renvirio.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class ProfileFavBlogsItemClickListener implements AdapterView.OnItemClickListener {
    final ProfileFavBlogsFragment owner;

    ProfileFavBlogsItemClickListener(ProfileFavBlogsFragment profileFavBlogsFragment) {
        this.owner = profileFavBlogsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The list position is passed to getBlog unchanged.
        AppUtils.openBlogDetail(owner.getActivity(),
                owner.loader.getAdapter().getBlog(position));
    }
}
