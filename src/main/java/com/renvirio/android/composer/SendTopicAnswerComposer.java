/*
 * Sets up the composer screen for answering a topic. init reads the title and topic from the
 * launching intent and fills the text from a cached draft. The city, country, POI, attachment and
 * points options are turned off, and pictures stay on. send validates the text, saves a draft,
 * starts SendTopicAnswerTask and closes the screen; the draft is deleted only when MessageHelper
 * accepts the result. readFields and writeFields carry the topic through a Parcel after the base
 * fields, so both must keep the same order.
 */
package com.renvirio.android.composer;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.text.TextUtils;

import com.renvirio.android.BaseActivity;
import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.model.Topic;
import com.renvirio.android.question.DataCacheManager;
import com.renvirio.android.task.SendTopicAnswerTask;
import com.renvirio.android.util.AnchorUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.Utils;

import java.util.List;

public class SendTopicAnswerComposer extends BaseComposer {
	private Topic mTopic;
	/**
	 * Set when a send starts and cleared in the task callback; while it is true, send returns at
	 * once, so repeated taps do not start a second upload.
	 */
	private boolean mTaskRunning;
	private String title;

	@Override
	public void init(Context context, Intent intent) {
		// Optional; when it is null or empty, getComposerTitle falls back to the default answer
		// title.
		title = intent.getStringExtra("title");

		// Fills the text from the first saved draft of this type and user.
		List<BaseComposer> composers = DataCacheManager.getInstance().getDrafts(RenvirioApplication.mContext, type, userId);
		if (!composers.isEmpty()) {
			text = composers.get(0).getContent();
		}

		this.mTopic = intent.getParcelableExtra("topic");
	}

	@Override
	public boolean canSelectCity() {
		return false;
	}

	@Override
	public String getComposerTitle(Context context) {
		if (TextUtils.isEmpty(title)) {
			return context.getString(R.string.titlebar_send_answer);
		} else {
			return title;
		}
	}

	@Override
	public String getComposerHint(Context context) {
		return context.getString(R.string.hint_send_topic_answer_detail);
	}

	@Override
	public int getTextLimit() {
		return -1;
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
		return false;
	}

	@Override
	public boolean showAttachment() {
		return false;
	}

	@Override
	public boolean showPoints() {
		return false;
	}

	@Override
	public boolean isCityEnabled() {
		return false;
	}

	@Override
	public void send(final Context context) {
		if (!checkValid(context)) {
			return;
		}

		if (mTaskRunning) {
			return;
		}

		// The draft is saved before the upload and removed in the callback only on a successful
		// result, so a failed send leaves it cached.
		saveDraft();
		mTaskRunning = true;

		if (context instanceof BaseActivity) {
			((BaseActivity) context).showProgress();
		}

		// Receives the raw text field, while the task below is given getSendText(context).
		AnchorUtils.sendAnswer(context, LoginUser.getUser(context), text);
		new SendTopicAnswerTask(RenvirioApplication.mContext, userId, getSendText(context), formatPics(), mTopic.getId(), new SendTopicAnswerTask.SendTopicAnswerTaskResult() {
			@Override
			public void onTaskResult(ResultBean result) {
				mTaskRunning = false;
				if (context instanceof BaseActivity) {
					((BaseActivity) context).dismissProgress();
				}

				if (MessageHelper.getInstance().checkNetResult(result)) {
					Utils.sendTopicAnswerBroadcast(RenvirioApplication.mContext, userId, mTopic.getId());
					deleteDraft();
				}
			}
		}).execute();

		// The screen is closed right after the task starts, without waiting for its result; the
		// callback later uses the same context to dismiss the progress indicator.
		if (context instanceof BaseActivity) {
			((BaseActivity) context).finish();
		}
	}

	@Override
	protected boolean checkValid(Context context) {
		// The text must pass the answer check before the base rules apply.
		if (!Utils.checkAnswerTitleValid(text)) {
			return false;
		} else {
			return super.checkValid(context);
		}
	}

	@Override
	public Question getQuestion() {
		return null;
	}

	@Override
	protected void readFields(Parcel in) {
		super.readFields(in);
		// Must be read at the same position where writeFields writes it, right after the base
		// fields.
		this.mTopic = in.readParcelable(Topic.class.getClassLoader());
	}

	@Override
	protected void writeFields(Parcel dest, int flags) {
		super.writeFields(dest, flags);
		dest.writeParcelable(this.mTopic, flags);
	}
}
