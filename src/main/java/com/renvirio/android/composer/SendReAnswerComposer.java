/*
 * Composer for replying to an existing answer. It wraps the typed text with the nickname of the
 * answer's author and publishes it against the answer's question through PointsPublishTask, with
 * SendReAnswerResultListener handling the outcome. saveDraft and deleteDraft are empty here, and
 * init loads no draft, so this class stores or removes nothing for replies.
 */
package com.renvirio.android.composer;

import android.content.Context;
import android.content.Intent;

import com.renvirio.android.BaseActivity;
import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.task.PointsPublishTask;
import com.renvirio.android.model.Answer;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.util.AnalyticsEvents;
import com.renvirio.android.util.AppUtils;

public class SendReAnswerComposer extends BaseComposer {

    Answer answer;

    /**
     * Blocks a second send while one is running; set in send.
     */
    boolean sending;

    @Override
    public void init(Context context, Intent intent) {
        this.answer = intent.getParcelableExtra("answer");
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
        return context.getString(R.string.composer_title_send_reanswer);
    }

    @Override
    public String getComposerHint(Context context) {
        // Reads the answer and its user info, so init must have found an answer extra before this
        // is called.
        return context.getString(R.string.composer_hint_send_reanswer, answer.getUserInfo().getNickname());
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
    public String getSendText(Context context) {
        // The sent text is the draft_text_send_reanswer format filled with the answer author's
        // nickname and the raw text.
        return context.getString(R.string.draft_text_send_reanswer, answer.getUserInfo().getNickname(), getText());
    }

    @Override
    public void send(Context context) {
        if (!this.checkValid(context)) {
            return;
        }

        if (sending) {
            return;
        }

        // Does nothing in this class, because saveDraft is overridden with an empty body.
        saveDraft();

        sending = true;

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading();
        }

        AnalyticsEvents.trackReanswer(context, LoginUser.getUser(context), text);

        // The task gets three ids: the question's, the question author's and the answer author's.
        PointsPublishTask task = new PointsPublishTask(
                RenvirioApplication.appContext,
                userId,
                getSendText(context),
                formatPics(),
                formatPois(pois),
                formatAttachments(attachments),
                answer.getQuestion().getId(),
                answer.getQuestion().getUserInfo().getId(),
                answer.getUserInfo().getId(), new SendReAnswerResultListener(
                        this, context));
        task.execute();

        // The activity closes as soon as the task starts, before any result arrives.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        }
    }

    @Override
    protected boolean checkValid(Context context) {
        if (!AppUtils.checkNotEmpty(text)) {
            return false;
        }

        return super.checkValid(context);
    }

    @Override
    protected void saveDraft() {}

    @Override
    protected void deleteDraft() {}

    @Override
    public Question getQuestion() {
        // Derived from the answer rather than held in a field.
        return answer.getQuestion();
    }

}
