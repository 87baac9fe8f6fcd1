/*
 * Composer for answering a question. It preloads the text of the user's first stored answer draft
 * and keeps the question passed in the intent. It sends text, pictures, pois and attachments
 * through SendAnswerTask, which is started just before the activity closes, and
 * AnswerPointsCallback handles the result.
 */
package com.renvirio.android.composer;

import android.content.Context;
import android.content.Intent;

import com.renvirio.android.BaseActivity;
import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.question.DataCacheManager;
import com.renvirio.android.task.SendAnswerTask;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.util.AnalyticsEvents;
import com.renvirio.android.util.AppUtils;

import java.util.List;

public class SendAnswerComposer extends BaseComposer {

    Question question;

    /**
     * Guards against double sends; set in send and cleared by AnswerPointsCallback when the task
     * reports back.
     */
    boolean sending;

    @Override
    public void init(Context context, Intent intent) {
        // Relies on type, which ComposerFactory.createComposer sets before it calls init; only the
        // first draft's text is taken.
        List<BaseComposer> draftComposers = DataCacheManager.getInstance().getDrafts(RenvirioApplication.appContext, this.type, this.userId);
        if (!draftComposers.isEmpty()) {
            this.text = draftComposers.get(0).getText();
        }

        this.question = intent.getParcelableExtra("question");
    }

    @Override
    public boolean canSelectCity() {
        return false;
    }

    @Override
    public int getTextLimit() {
        return -1;
    }

    @Override
    public String getComposerTitle(Context context) {
        return context.getString(R.string.composer_title_send_answer);
    }

    @Override
    public String getComposerHint(Context context) {
        return context.getString(R.string.composer_hint_send_answer);
    }

    @Override
    public boolean showPic() {
        return true;
    }

    @Override
    public boolean showCountry() {
        return false;
    }

    @Override
    public boolean showPoi() {
        return true;
    }

    @Override
    public boolean showAttachment() {
        return true;
    }

    @Override
    public boolean showPoints() {
        return false;
    }

    @Override
    public void send(Context context) {
        // Invalid input returns before the sending flag is touched, so nothing blocks a later
        // attempt.
        if (!this.checkValid(context)) {
            return;
        }

        if (sending) {
            return;
        }

        // The draft is stored before the request so the text survives a failed send.
        saveDraft();

        sending = true;

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading();
        }

        AnalyticsEvents.trackSendAnswer(context, LoginUser.getUser(context), text);

        // The application context is passed because the activity is finished right after the task
        // is started.
        new SendAnswerTask(RenvirioApplication.appContext,
                userId,
                getSendText(context),
                formatPics(),
                formatPois(pois),
                formatAttachments(attachments),
                question.getId(),
                question.getUserInfo().getId(),
                new AnswerPointsCallback(this, context)).execute();

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        }
    }

    @Override
    protected boolean checkValid(Context context) {
        // Empty text stops validation before the base checks run.
        if (!AppUtils.checkNotEmpty(text)) {
            return false;
        }

        return super.checkValid(context);
    }

    @Override
    public Question getQuestion() {
        return question;
    }

}
