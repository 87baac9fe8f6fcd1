/*
 * Shows one question as a list row: who asked and when, the title, text, picture, places and tags,
 * the money line, the newest answer and the answer count. The four visibility flags are read only
 * inside setQuestion, so the adapter must set them before it binds. Each part is switched to
 * VISIBLE or GONE on every bind. A reused row therefore never keeps the layout of the question it
 * showed before. The click listeners are built once and handed this view, not a question.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Answer;
import com.renvirio.android.model.Question;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.TextFormatUtils;

import java.util.Date;

/**
 * A question in a list: its author, title, text, picture, cities and tags, its newest answer and
 * the answer count. The adapter chooses which parts show before binding.
 */
public class QuestionItemView extends LinearLayout {

	/**
	 * Package-private and replaced on every setQuestion; it is null until the first bind.
	 */
	Question question;

	private boolean portraitVisible = true;
	private boolean detailVisible = true;
	private boolean answerVisible = true;
	/**
	 * Off by default, so the money line stays hidden unless the adapter asks for it.
	 */
	private boolean effectiveVisible = false;

	private View portraitLayout;
	private PortraitView portraitView;
	private TextView nickText;
	private TextView timeText;

	private TextView titleText;
	private TextView detailText;
	private ImageView picImage;
	private TextView citiesText;
	private TextView moneyText;

	private View answerLayout;
	private TextView answerDetailText;
	private ImageView answerPicImage;
	private TextView answerNumText;

	public QuestionItemView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		setOrientation(VERTICAL);
		setBackgroundResource(R.drawable.bg_item);
		View.inflate(context, R.layout.item_question, this);

		portraitLayout = findViewById(R.id.lt_portrait);
		portraitView = (PortraitView) findViewById(R.id.pv_portrait);
		// Listeners are made once here and receive this view, so they are not rebuilt on each
		// bind.
		portraitView.setOnClickListener(new QuestionItemUserClickListener(this));
		nickText = (TextView) findViewById(R.id.tv_nick);
		timeText = (TextView) findViewById(R.id.tv_time);

		titleText = (TextView) findViewById(R.id.tv_title);
		detailText = (TextView) findViewById(R.id.tv_detail);
		picImage = (ImageView) findViewById(R.id.iv_question_pic);
		picImage.setOnClickListener(new QuestionItemPicClickListener(this));
		citiesText = (TextView) findViewById(R.id.tv_cities);
		moneyText = (TextView) findViewById(R.id.tv_money);

		answerLayout = findViewById(R.id.lt_answer);
		answerDetailText = (TextView) findViewById(R.id.tv_answer_detail);
		answerPicImage = (ImageView) findViewById(R.id.iv_answer_pic);
		answerPicImage.setOnClickListener(new QuestionItemAnswerPicClickListener(this));
		answerNumText = (TextView) findViewById(R.id.tv_answer_num);
	}

	public void setPortraitVisible(boolean visible) {
		portraitVisible = visible;
	}

	public void setDetailVisible(boolean visible) {
		detailVisible = visible;
	}

	public void setAnswerVisible(boolean visible) {
		answerVisible = visible;
	}

	public void setEffectiveVisible(boolean visible) {
		effectiveVisible = visible;
	}

	/**
	 * q must not be null; it is dereferenced at once. The same view may be bound again with
	 * another question.
	 */
	public void setQuestion(Question q) {
		question = q;

		if (portraitVisible) {
			portraitLayout.setVisibility(VISIBLE);
			AppUtils.loadUserPortrait(getContext(), portraitView, question.getUserInfo());
			// A question without user info shows an empty nickname instead of failing.
			nickText.setText(question.getUserInfo() == null ? "" : question.getUserInfo().getNickname());
			// getCreated is in seconds and Date wants milliseconds; the long literal makes the
			// product long, e.g. 1500000000 becomes 1500000000000 instead of overflowing an int.
			timeText.setText(AppUtils.formatRelativeTime(getContext(),
					new Date(question.getCreated() * 1000L)));
		} else {
			portraitLayout.setVisibility(GONE);
		}

		titleText.setText(question.getTitle());
		// Passing null makes setText hide the view, so a hidden detail leaves no blank gap.
		setText(detailText, detailVisible ? question.getDetail() : null);
		if (question.getPicInfo() == null) {
			picImage.setVisibility(GONE);
		} else {
			picImage.setVisibility(VISIBLE);
			AppUtils.loadPicThumb(getContext(), picImage, question.getPicInfo(), 0);
		}

		// Cities and tags share one line, joined by two spaces only when both are present: cities
		// "A B" and tags "X" give "A B  X", no cities gives "X", and neither hides the line.
		StringBuilder places = new StringBuilder(TextFormatUtils.formatCityNames(question.getCities()));
		String tags = TextFormatUtils.formatTagCategories(question.getTags());
		if (!TextUtils.isEmpty(tags)) {
			places.append(places.length() > 0 ? "  " : "").append(tags);
		}
		setText(citiesText, places.toString());

		// Shown only when the adapter enabled it and the amount is above zero; otherwise null
		// hides the view.
		setText(moneyText, effectiveVisible && question.getMoney() > 0
				? getResources().getString(R.string.question_consume_money, question.getMoney()) : null);

		Answer answer = question.getAnswer();
		if (answerVisible && answer != null) {
			answerLayout.setVisibility(VISIBLE);
			// The answer reads "nick: text", or just the text when the answerer has no nickname or
			// no user info.
			String nick = answer.getUserInfo() == null ? "" : answer.getUserInfo().getNickname();
			answerDetailText.setText(TextUtils.isEmpty(nick) ? answer.getDetail()
					: nick + ": " + answer.getDetail());
			if (answer.getPicInfo() == null) {
				answerPicImage.setVisibility(GONE);
			} else {
				answerPicImage.setVisibility(VISIBLE);
				AppUtils.loadPicThumb(getContext(), answerPicImage, answer.getPicInfo(), 1);
			}
		} else {
			answerLayout.setVisibility(GONE);
		}

		// Zero answers gets its own string; any other count is formatted into the answers string.
		if (question.getAnswerNum() == 0) {
			answerNumText.setText(R.string.question_no_answer);
		} else {
			answerNumText.setText(getResources().getString(R.string.question_answers,
					question.getAnswerNum()));
		}
	}

	/**
	 * Rebinding is the same full pass as the first bind.
	 */
	public void update(Question q) {
		setQuestion(q);
	}

	/**
	 * setQuestion never touches the background, so a reused row keeps whatever this set last.
	 */
	public void setSpecial(boolean special) {
		setBackgroundResource(special ? R.drawable.bg_item_special : R.drawable.bg_item);
	}

	/**
	 * Null or empty text hides the view rather than leaving an empty line; any other text shows
	 * it.
	 */
	private static void setText(TextView view, String text) {
		if (TextUtils.isEmpty(text)) {
			view.setVisibility(GONE);
		} else {
			view.setVisibility(VISIBLE);
			view.setText(text);
		}
	}
}
