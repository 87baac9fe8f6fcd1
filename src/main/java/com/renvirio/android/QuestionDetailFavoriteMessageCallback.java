package com.renvirio.android;

import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.StringResultCallback;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * Runs when a favourite result checks out: shows the returned message, switches the title bar's
 * right icon to the favourite one and marks the question as saved.
 */
class QuestionDetailFavoriteMessageCallback implements StringResultCallback {

    final QuestionDetailFavoriteCallback owner;

    QuestionDetailFavoriteMessageCallback(QuestionDetailFavoriteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String message) {
        MessageHelper.getInstance().showMessage(message);

        owner.activity.titleBar.setIcons(TitleBarIcon.ICON_BACK, R.string.question_detail_title, TitleRightIcon.ICON_FAVORITE);
        owner.activity.question.setSave(true);
    }
}
