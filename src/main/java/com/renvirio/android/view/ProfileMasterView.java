/*
 * Shows a profile's self-description and two counters in a vertical card inflated from a layout.
 * All three standard constructors run the same init. Afterwards update fills the text views from a
 * UserInfo, which it reads without a null check.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.UserInfo;

public class ProfileMasterView extends LinearLayout {

	private TextView mDescriptionTv;

	private TextView mAnswerNumTv;
	private TextView mHelpNumTv;

	public ProfileMasterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	public ProfileMasterView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public ProfileMasterView(Context context) {
		super(context);

		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setBackgroundResource(R.drawable.bg_item);

		View view = View.inflate(context, R.layout.view_profile_master, this);

		mDescriptionTv = (TextView) view.findViewById(R.id.tv_master_description);

		mAnswerNumTv = (TextView) view.findViewById(R.id.tv_answer_num);
		mHelpNumTv = (TextView) view.findViewById(R.id.tv_help_num);
	}

	public void update(UserInfo userInfo) {

		// TextUtils.isEmpty treats null and "" alike, so both fall back to the default intro
		// string.
		if (TextUtils.isEmpty(userInfo.getDescription())) {
			mDescriptionTv.setText(R.string.profile_info_intro_default);
		} else {
			mDescriptionTv.setText(userInfo.getDescription());
		}

		// The counts go through String.valueOf so setText receives text, rather than treating the
		// int as a string resource id.
		mAnswerNumTv.setText(String.valueOf(userInfo.getAnswerQuestionNum()));
		mHelpNumTv.setText(String.valueOf(userInfo.getUserNum()));

	}

}
