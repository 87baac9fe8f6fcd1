/*
 * Delete action of the long-press sheet. It reaches ProfileFavQuestionsFragment through the
 * long-click listener's owner and passes the question captured at the press to favoriteQuestion.
 */
package com.renvirio.android.fragment;

import android.view.View;

import com.renvirio.android.model.Question;

class ProfileFavQuestionsDeleteClickListener implements View.OnClickListener {
    final ProfileFavQuestionsItemLongClickListener owner;
    private final Question question;

    ProfileFavQuestionsDeleteClickListener(ProfileFavQuestionsItemLongClickListener profileFavQuestionsItemLongClickListener, Question question) {
        this.owner = profileFavQuestionsItemLongClickListener;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        owner.owner.favoriteQuestion(question);
    }
}
