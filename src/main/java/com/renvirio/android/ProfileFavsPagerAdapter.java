/*
 * Supplies the two pages of the favourites pager, favourite questions at index 0 and favourite
 * blogs at index 1, keeping the fragments in the activity's own fields.
 */
package com.renvirio.android;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renvirio.android.fragment.BaseFragment;
import com.renvirio.android.fragment.ProfileFavBlogsFragment;
import com.renvirio.android.fragment.ProfileFavQuestionsFragment;

class ProfileFavsPagerAdapter extends FragmentStatePagerAdapter {

    final ProfileFavsActivity activity;

    public ProfileFavsPagerAdapter(ProfileFavsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Fixed at two to match the two cases in getItem; any other index would make getItem
        // return null.
        return 2;
    }

    @Override
    public Fragment getItem(int arg0) {
        BaseFragment fragment = null;
        switch (arg0) {
            case 0:
                // A fragment is created only the first time; later calls return the same instance,
                // with the user id set again on each call so it follows the activity's current
                // userId.
                if (activity.questionsFragment == null) {
                    activity.questionsFragment = new ProfileFavQuestionsFragment();
                }
                activity.questionsFragment.setUserId(activity.userId);
                fragment = activity.questionsFragment;
                break;

            case 1:
                if (activity.blogsFragment == null) {
                    activity.blogsFragment = new ProfileFavBlogsFragment();
                }
                activity.blogsFragment.setUserId(activity.userId);
                fragment = activity.blogsFragment;
                break;
        }
        return fragment;
    }
}
