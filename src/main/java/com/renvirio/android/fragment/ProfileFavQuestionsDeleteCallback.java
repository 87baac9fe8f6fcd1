/*
 * Receives the server result of removing a favorite question for ProfileFavQuestionsFragment, and
 * keeps the user id and question that the request was for.
 */
package com.renvirio.android.fragment;

import com.renvirio.android.model.Question;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.PagedBeanListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class ProfileFavQuestionsDeleteCallback implements PagedBeanListener {
    final ProfileFavQuestionsFragment owner;
    private final String userId;
    private final Question question;

    ProfileFavQuestionsDeleteCallback(ProfileFavQuestionsFragment profileFavQuestionsFragment, String userId, Question question) {
        this.owner = profileFavQuestionsFragment;
        this.userId = userId;
        this.question = question;
    }

    @Override
    public void onPagedBeanLoaded(ResultBean result) {
        // Only on success does it broadcast the unfavorite with the user id and question id and
        // then refresh the list. Any other result changes nothing here.
        if (MessageHelper.getInstance().isSuccess(result)) {
            AppUtils.broadcastUnfavoriteSuccess(owner.getActivity(), userId, question.getId());
            owner.listView.refresh();
        }
    }
}
