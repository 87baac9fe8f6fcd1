/*
 * A small status row that shows an online or offline icon with a matching label. All three
 * constructors run the same init, which lays the row out horizontally and inflates its two views,
 * and update(boolean) then chooses which icon and label pair to display.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;

public class MessageOnlineItemView extends LinearLayout {

	private ImageView mIconIv;

	private TextView mNameTv;

	public MessageOnlineItemView(Context context) {
		super(context);

		init();
	}

	public MessageOnlineItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public MessageOnlineItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	private void init() {
		setOrientation(LinearLayout.HORIZONTAL);
		View view = View.inflate(getContext(), R.layout.item_message_online,
				this);
		mIconIv = (ImageView) view.findViewById(R.id.iv_online_icon);
		mNameTv = (TextView) view.findViewById(R.id.tv_online_name);
	}

	public void update(boolean online) {
		if (online) {
			mIconIv.setImageResource(R.drawable.icon_message_online);
			mNameTv.setText(R.string.message_online);
		} else {
			mIconIv.setImageResource(R.drawable.icon_message_offline);
			mNameTv.setText(R.string.message_offline);
		}
	}
}
