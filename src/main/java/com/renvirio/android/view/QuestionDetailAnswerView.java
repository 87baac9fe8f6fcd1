/*
 * Answer row inflated from layout_my_answer2_item. initViews finds the child views and attaches
 * the click listeners once. setAnswer stores the answer in the shared field and fills every child,
 * hiding the POI and blog sections and the flag when they have nothing to show. setAnswer must run
 * before updateFavState or any click, since both read answer.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Answer;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.util.AppUtils;

import java.util.Date;

/**
 * List row for one answer: author, text, picture, POIs, blogs, time, like count and flag.
 */
public class QuestionDetailAnswerView extends LinearLayout {
	/**
	 * Null until the first setAnswer; read by updateFavState and, as noted below, by the click
	 * listeners.
	 */
	Answer answer;

	private PortraitTopView portraitView;

	private TextView detailText;
	private ImageView picImage;

	private PoisView poisView;
	private BlogsView blogsView;

	private TextView createdText;
	private FrameLayout imageFrame;

	private FrameLayout questionFrame;
	private TextView likeText;

	private AnswerFlagView flagView;

	public QuestionDetailAnswerView(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * Click listeners are set once here; they read the answer field at click time, so they follow
	 * later setAnswer calls.
	 */
	private void initViews(Context context) {
		this.setOrientation(VERTICAL);
		this.setBackgroundResource(R.drawable.bg_me_item);
		View.inflate(context, R.layout.layout_my_answer2_item, this);

		portraitView = (PortraitTopView) findViewById(R.id.portrait_top);
		// The verified mark shows on every answer row.
		portraitView.setVerifyVisible(true);
		portraitView.setTimeVisible(false);

		detailText = (TextView) findViewById(R.id.detail);

		picImage = (ImageView) findViewById(R.id.pic);
		picImage.setOnClickListener(new AnswerPicClickListener(this));

		poisView = (PoisView) findViewById(R.id.pois);
		blogsView = (BlogsView) findViewById(R.id.blogs);

		createdText = (TextView) findViewById(R.id.created);

		imageFrame = (FrameLayout) findViewById(R.id.image_frame);
		imageFrame.setOnClickListener(new AnswerImageFrameClickListener(this));

		questionFrame = (FrameLayout) findViewById(R.id.question_frame);
		questionFrame.setOnClickListener(new AnswerQuestionFrameClickListener(this));

		likeText = (TextView) findViewById(R.id.like);

		flagView = (AnswerFlagView) findViewById(R.id.top_flag);
	}

	/**
	 * ans must not be null, and its POI and blog lists must not be null, since isEmpty is called
	 * on them.
	 */
	public void setAnswer(Answer ans) {
		answer = ans;

		// The portrait's own time is hidden in initViews; createdText shows the time instead.
		portraitView.bind(answer.getUserInfo(), answer.getCreated());

		// Only needs answer set, so it can run before the other fields are filled.
		updateFavState();

		detailText.setText(answer.getDetail());
		AppUtils.loadPicScaled(getContext(), picImage, answer.getPicInfo(),
				PicInfo.PicType.MIDDLE);

		// Empty sections are hidden so they take no space; recycled rows must reset visibility
		// both ways.
		if (answer.getPois().isEmpty()) {
			poisView.setVisibility(GONE);
		} else {
			poisView.setVisibility(VISIBLE);
			// setPois is reached only with a non-empty list.
			poisView.setPois(answer.getPois());
		}

		if (answer.getBlogs().isEmpty()) {
			blogsView.setVisibility(GONE);
		} else {
			blogsView.setVisibility(VISIBLE);
			// bind is reached only with a non-empty list.
			blogsView.bind(answer.getBlogs());
		}

		// created is in seconds; times 1000 gives the milliseconds Date takes. 1400000000 becomes
		// 1400000000000L; the long literal avoids int overflow.
		createdText.setText(AppUtils.formatRelativeTime(getContext(), new Date(
				answer.getCreated() * 1000L)));

		// Top takes priority over answer mode 1 when both are set.
		if (answer.getTop() == 1 || answer.getAnswerMode() == 1) {
			flagView.setVisibility(VISIBLE);

			if (answer.getTop() == 1) {
				flagView.setFlagType(AnswerFlagType.TOP);

			} else {
				// Reached for answer mode 1 without top; the flag type name is used as it stands.
				flagView.setFlagType(AnswerFlagType.QUCKLY);
			}

		} else {
			flagView.setVisibility(GONE);
		}
	}

	/**
	 * Also called after a like changes, to redraw the icon and count from the current answer.
	 */
	final void updateFavState() {
		// The drawable goes on the left side only; the other three sides are cleared on every
		// call.
		if (answer.isFav()) {
			likeText.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.item_click_icon), null, null, null);

		} else {
			likeText.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.item_normal_icon), null, null, null);
		}

		// The count is rebuilt from the answer each time, so a changed like number shows after
		// this call.
		likeText.setText(formatLikeNum(getContext(), answer.getLikeNum()));
	}

	/**
	 * Count text built by AppUtils.formatCount with the R.string.me label.
	 */
	private static String formatLikeNum(Context context, int likeNum) {
		return AppUtils.formatCount(likeNum, context.getString(R.string.me));
	}

}
