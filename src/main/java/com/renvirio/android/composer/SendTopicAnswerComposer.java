package com.renvirio.android.composer;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.text.TextUtils;

import com.renvirio.android.BaseActivity;
import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.center.ComposerCenter;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.model.Topic;
import com.renvirio.android.task.SendTopicAnswerTask;
import com.renvirio.android.util.AnchorUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.Utils;

import java.util.List;

/**
 * Composer for answering a topic; carries the target Topic and parcels it after the base state so
 * it survives recreation.
 */
public class SendTopicAnswerComposer extends BaseComposer {
	private Topic mTopic;
	private boolean mTaskRunning;

	@Override
	public void init(Context context, Intent intent) {
		title = intent.getStringExtra("title");

		// Fills content from the first saved draft of this type and user, and does it before
		// super.init so the base setup runs with the draft text already set.
		List<BaseComposer> composers = ComposerCenter.getInstance().getDrafts(RenvirioApplication.mContext, type, uid);
		if (!composers.isEmpty()) {
			content = composers.get(0).getContent();
		}

		this.mTopic = intent.getParcelableExtra("topic");
		super.init(context, intent);
	}

	@Override
	public boolean showAddCities() {
		return false;
	}

	@Override
	public String getTitle(Context context) {
		if (TextUtils.isEmpty(title)) {
			return context.getString(R.string.titlebar_send_answer);
		} else {
			return title;
		}
	}

	@Override
	public String getHint(Context context) {
		return context.getString(R.string.hint_send_topic_answer_detail);
	}

	@Override
	public int getMaxLenth() {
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

	@Override
	public int getConsumeMoney() {
		return super.getConsumeMoney();
	}

	@Override
	public void send(final Context context) {
		if (!checkValid(context)) {
			return;
		}

		// Stops a second tap from starting a duplicate task while one is still pending; the flag
		// is cleared only in the task callback.
		if (mTaskRunning) {
			return;
		}

		// The draft is saved before sending so the text survives a failed request; it is removed
		// only when the result checks out.
		saveDraft();
		mTaskRunning = true;

		if (context instanceof BaseActivity) {
			((BaseActivity) context).showProgress();
		}

		AnchorUtils.sendAnswer(context, LoginUser.getUser(context), content);
		// Uses the application context so the task does not hold the activity, which is finished
		// just below before the result arrives.
		new SendTopicAnswerTask(RenvirioApplication.mContext, uid, getSendContent(context), getPicPath(), mTopic.getId(), new SendTopicAnswerTask.SendTopicAnswerTaskResult() {
			@Override
			public void onTaskResult(ResultBean result) {
				mTaskRunning = false;
				if (context instanceof BaseActivity) {
					((BaseActivity) context).dismissProgress();
				}

				// On failure the broadcast is skipped and the draft is kept for a later retry.
				if (MessageHelper.getInstance().checkNetResult(result)) {
					Utils.sendTopicAnswerBroadcast(RenvirioApplication.mContext, uid, mTopic.getId());
					removeDraft();
				}
			}
		}).execute();

		// The screen closes right after the task starts, without waiting for the result; progress
		// is dismissed only if the context is still a BaseActivity.
		if (context instanceof BaseActivity) {
			((BaseActivity) context).finish();
		}
	}

	@Override
	protected boolean checkValid(Context context) {
		// With no voice recording the text must pass the answer check; with a voice path the text
		// check is skipped and only the base rules apply.
		if (TextUtils.isEmpty(voicePath) && !Utils.checkAnswerTitleValid(content)) {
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
	protected void read(Parcel in) {
		super.read(in);
		// Must read in the same order write() writes: base fields first, then the Topic.
		this.mTopic = in.readParcelable(Topic.class.getClassLoader());
	}

	@Override
	protected void write(Parcel dest, int flags) {
		super.write(dest, flags);
		dest.writeParcelable(this.mTopic, flags);
	}
}
