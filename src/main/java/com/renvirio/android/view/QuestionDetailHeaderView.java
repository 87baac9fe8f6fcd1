/*
 * Header for a question's detail screen, inflated from view_question_detail_header. setQuestion
 * stores the question in the shared field, binds the portrait, loads the picture and fills each
 * text line through setText. setText hides any line whose text is null or empty. Cities and tags
 * are first formatted by TextFormatUtils, so their lines hide whenever the formatted string is
 * empty.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.model.Question;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.TextFormatUtils;

/**
 * The question at the top of its detail screen: author and time, title, text, picture, place,
 * cities and tags, and how many users keep it as a favourite.
 */
public class QuestionDetailHeaderView extends LinearLayout {

	/**
	 * Null until setQuestion.
	 */
	Question question;

	private PortraitTopView portraitView;
	private TextView titleText;
	private TextView detailText;
	private ImageView picImage;
	private TextView addressText;
	private TextView citiesText;
	private TextView tagsText;
	private TextView saveNumText;

	public QuestionDetailHeaderView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		setOrientation(VERTICAL);
		setBackgroundResource(R.drawable.bg_item);
		View.inflate(context, R.layout.view_question_detail_header, this);

		portraitView = (PortraitTopView) findViewById(R.id.lt_portrait_top);
		// Unlike the answer rows, the portrait's own time is left as the layout has it.
		portraitView.setVerifyVisible(true);
		titleText = (TextView) findViewById(R.id.tv_title);
		detailText = (TextView) findViewById(R.id.tv_detail);
		picImage = (ImageView) findViewById(R.id.iv_question_pic);
		// Attached once and given this view, so it stays through later setQuestion calls.
		picImage.setOnClickListener(new QuestionDetailPicClickListener(this));
		addressText = (TextView) findViewById(R.id.tv_address_detail);
		citiesText = (TextView) findViewById(R.id.tv_cities);
		tagsText = (TextView) findViewById(R.id.tv_tags);
		saveNumText = (TextView) findViewById(R.id.tv_fav_num);
	}

	public void setQuestion(Question q) {
		question = q;

		portraitView.bind(question.getUserInfo(), question.getCreated());
		setText(titleText, question.getTitle());
		setText(detailText, question.getDetail());
		AppUtils.loadPicScaled(getContext(), picImage, question.getPicInfo(), PicInfo.PicType.MIDDLE);
		setText(addressText, question.getAddress());
		setText(citiesText, TextFormatUtils.formatCityNames(question.getCities()));
		setText(tagsText, TextFormatUtils.formatTagCategories(question.getTags()));
		// The save count is always shown, formatted into question_save_num, even when it is 0.
		saveNumText.setText(getResources().getString(R.string.question_save_num,
				question.getSaveNum()));
	}

	private static void setText(TextView view, String text) {
		if (TextUtils.isEmpty(text)) {
			view.setVisibility(GONE);
		} else {
			// Visibility is restored too, so a line that was hidden for an empty value shows
			// again.
			view.setVisibility(VISIBLE);
			view.setText(text);
		}
	}
}
