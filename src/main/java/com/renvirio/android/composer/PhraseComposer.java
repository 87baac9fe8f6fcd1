/*
 * Drives the composer screen for adding or editing a Phrase. init fills content and picInfo from a
 * phrase in the intent, if one is there. send creates a new entry with AddReplyTask when there is
 * no phrase, and otherwise updates it by id with UpdateReplyTask. Both replies go through
 * setSendResult, which ends the running state and, on success, returns RESULT_OK and closes the
 * screen. Every tool flag is off except the toolbar.
 */
package com.renvirio.android.composer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.text.TextUtils;

import com.renvirio.android.BaseActivity;
import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.Phrase;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.AddReplyTask;
import com.renvirio.android.task.UpdateReplyTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.Utils;

public class PhraseComposer extends BaseComposer {

    private String title;

    /**
     * Null means a new phrase is being added; otherwise it is the one being edited.
     */
    private Phrase phrase;

    private boolean mTaskRunning;

    @Override
    public void init(Context context, Intent intent) {

        title = intent.getStringExtra("title");
        phrase = intent.getParcelableExtra("phrase");

        // content and picInfo are inherited fields, filled here before super.init runs.
        if (null != phrase) {
            content = phrase.getDetail();

            picInfo = phrase.getPicInfo();
        }

        super.init(context, intent);
    }

    @Override
    public boolean showAddCities() {

        return false;
    }

    @Override
    public String getTitle(Context context) {

        return TextUtils.isEmpty(title) ? context.getString(R.string.titlebar_phrase_add) : title;
    }

    @Override
    public String getHint(Context context) {

        return context.getString(R.string.hint_phrase_add);
    }

    @Override
    public int getMaxLength() {

        return -1;
    }

    @Override
    public boolean isToolbarVisiable() {

        return true;
    }

    @Override
    public boolean isTagVisiable() {

        return false;
    }

    @Override
    public boolean isLocationVisiable() {

        return false;
    }

    @Override
    public boolean isCardVisiable() {

        return false;
    }

    @Override
    public boolean isPoiVisiable() {

        return false;
    }

    @Override
    public boolean isProductVisiable() {

        return false;
    }

    @Override
    public boolean isVoiceVisiable() {

        return false;
    }

    @Override
    public boolean isPhraseVisiable() {

        return false;
    }

    @Override
    public boolean isCityEnabled() {

        return false;
    }

    /**
     * The screen stays open until the reply arrives, and mTaskRunning blocks a second send in the
     * meantime.
     */
    @Override
    public void send(final Context context) {

        if (!checkValid(context) || mTaskRunning) {
            return;
        }

        mTaskRunning = true;

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showProgress();
        }

        // With no phrase a new one is added; otherwise the phrase with this id is updated.
        if (null == phrase) {
            new AddReplyTask(
                    RenvirioApplication.mContext,
                    uid,
                    getSendContent(context),
                    getPicPath(),
                    new AddReplyTask.AddReplyTaskResult() {

                        @Override
                        public void onTaskResult(ResultBean result) {

                            setSendResult(context, result);
                        }
                    }).execute();

        } else {
            new UpdateReplyTask(
                    RenvirioApplication.mContext,
                    uid,
                    phrase.getId(),
                    getSendContent(context),
                    getPicPath(),
                    new UpdateReplyTask.UpdateReplyTaskResult() {

                        @Override
                        public void onTaskResult(ResultBean result) {

                            setSendResult(context, result);
                        }
                    }).execute();

        }
    }

    /**
     * Called with either task's reply. It resets the flag and the progress first, so a failed send
     * leaves the screen ready to try again.
     */
    private void setSendResult(Context context, ResultBean result) {

        mTaskRunning = false;

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissProgress();
        }
        if (MessageHelper.getInstance().checkNetResult(result)) {

            // On success the server's message is shown through showErrorMessage, then the activity
            // returns RESULT_OK and finishes.
            MessageHelper.getInstance().showErrorMessage(result.getMessage());

            if (context instanceof BaseActivity) {
                ((BaseActivity) context).setResult(Activity.RESULT_OK);
                ((BaseActivity) context).finish();
            }
        }
    }

    @Override
    protected boolean checkValid(Context context) {

        // Content must pass the same check used for answer titles before the base checks run.
        if (!Utils.checkAnswerTitleValid(content)) {
            return false;
        }

        return super.checkValid(context);
    }

    /**
     * A phrase has no question attached.
     */
    @Override
    public Question getQuestion() {

        return null;
    }

    public Phrase getPhrase() {

        return phrase;
    }

    public void setPhrase(Phrase phrase) {

        this.phrase = phrase;
    }

    /**
     * After the base fields it reads title and then phrase, matching write; the two must change
     * together.
     */
    @Override
    protected void read(Parcel source) {

        super.read(source);
        title = source.readString();
        phrase = source.readParcelable(Phrase.class.getClassLoader());
    }

    @Override
    protected void write(Parcel dest, int flags) {

        super.write(dest, flags);
        dest.writeString(title);
        dest.writeParcelable(phrase, flags);
    }

}
