/*
 * Inflates the ask_consume_points layout into a vertical view and fills its text with a formatted
 * message carrying the points value read from the AppInfo singleton at construction.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.AppInfo;

public class ConsumePointsView extends LinearLayout {
	private TextView consumePointsText;

	public ConsumePointsView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		this.setOrientation(VERTICAL);

		View.inflate(getContext(), R.layout.ask_consume_points, this);
		consumePointsText = (TextView) findViewById(R.id.ask_consume_points_text);
		// Read once here, so a later change to the value needs a new view.
		int consumePoints = getConsumePoints();
		String string = getContext()
				.getString(R.string.ask_consume_points_text,
						String.valueOf(consumePoints));
		consumePointsText.setText(string);

	}

	private int getConsumePoints() {
		return AppInfo.getInstance().getQuestiosnDecPoints();
	}
}
