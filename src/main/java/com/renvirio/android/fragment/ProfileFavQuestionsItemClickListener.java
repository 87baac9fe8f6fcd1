/*
 * Opens question detail for a tapped row, taking the question at that position from the adapter of
 * ProfileFavQuestionsFragment's loader.
 */
package com.renvirio.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.util.AppUtils;

class ProfileFavQuestionsItemClickListener implements AdapterView.OnItemClickListener {
    final ProfileFavQuestionsFragment owner;

    ProfileFavQuestionsItemClickListener(ProfileFavQuestionsFragment profileFavQuestionsFragment) {
        this.owner = profileFavQuestionsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The list position is passed to getQuestion unchanged.
        AppUtils.openQuestionDetail(owner.getActivity(),
                owner.loader.getAdapter().getQuestion(position));
    }
}
