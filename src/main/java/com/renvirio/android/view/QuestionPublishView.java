/*
 * Builds a vertical panel from the view_question_publish layout whose prompt line states what a
 * question costs. The amount comes from the AppInfo singleton and is formatted by Utils.getMoney.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.AppInfo;
import com.renvirio.android.util.Utils;

@SuppressWarnings("deprecation")
public class QuestionPublishView extends LinearLayout {
	private TextView mPromptTv;
	
	public QuestionPublishView(Context context) {
		super(context);
		
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);

		View view = View.inflate(getContext(), R.layout.view_question_publish,
				this);

		mPromptTv = (TextView) view.findViewById(R.id.tv_publish_prompt);
		// The amount is read only once, during construction, so the prompt keeps that value for as
		// long as the view exists.
		mPromptTv.setText(getContext().getString(R.string.question_consume_money, Utils.getMoney(getConsumeMoney())));
	}
	
	private int getConsumeMoney() {
		return AppInfo.getInstance().getQuestiosnDecMoney();
	}

	
}
