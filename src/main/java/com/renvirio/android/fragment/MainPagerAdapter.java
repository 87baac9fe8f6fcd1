/*
 * Supplies the main pager's two pages: questions at position 0 and favorite questions at position
 * 1. Each fragment is created lazily and cached in a field on MainFragment.
 */
package com.renvirio.android.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class MainPagerAdapter extends FragmentStatePagerAdapter {
    final MainFragment owner;

    public MainPagerAdapter(MainFragment mainFragment, FragmentManager fm) {
        super(fm);
        this.owner = mainFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 match no case and return null.
        Fragment fragment = null;

        switch (position) {
            case 0:
                // Reusing the cached instance means repeated getItem calls for a position return
                // the same fragment object.
                if (owner.questionFragment == null) {
                    owner.questionFragment = new QuestionListFragment();
                }
                fragment = owner.questionFragment;
                break;
            case 1:
                if (owner.favoriteFragment == null) {
                    owner.favoriteFragment = new FavoriteQuestionListFragment();
                }
                fragment = owner.favoriteFragment;
                break;
        }

        return fragment;
    }
}
