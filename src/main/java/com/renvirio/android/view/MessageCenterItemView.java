/*
 * Shows one system message as a row with its title, creation time and description. The arrow
 * appears only when the message has a URL, and tapping the row opens that URL with the app name as
 * the page title. The click listener reads mMessage, which is first set by update, so update must
 * run before the row can be tapped.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.SystemMessage;
import com.renvirio.android.util.Utils;

import java.util.Date;

public class MessageCenterItemView extends FrameLayout {

	private SystemMessage mMessage;

	private TextView mTitleTv;
	private TextView mTimeTv;
	private TextView mContentTv;
	private ImageView mArrowIv;

	public MessageCenterItemView(Context context) {
		super(context);

		init(context);
	}

	private void init(Context context) {
		View view = View.inflate(context, R.layout.item_message_center, this);
		// Inflate returns this view as the root, so the listener covers the whole row.
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(mMessage.getUrl())) {
					Utils.openUrl(
							getContext(),
							getResources().getString(R.string.app_name),
							mMessage.getUrl());
				}
			}
		});

		mTitleTv = (TextView) view.findViewById(R.id.tv_title);
		mTimeTv = (TextView) view.findViewById(R.id.tv_time);
		mContentTv = (TextView) view.findViewById(R.id.tv_content);
		mArrowIv = (ImageView) view.findViewById(R.id.iv_arrow);
	}

	public void update(SystemMessage message) {
		mMessage = message;
		mTitleTv.setText(mMessage.getTitle());
		// Created is treated as seconds and multiplied to milliseconds for Date; the long literal
		// keeps the product in long arithmetic, so 1,700,000,000 s becomes 1,700,000,000,000 ms
		// without int overflow.
		mTimeTv.setText(Utils.formatDate2(getContext(), new Date(
				mMessage.getCreated() * 1000L)));
		mContentTv.setText(mMessage.getDescription());

		mArrowIv.setVisibility(TextUtils.isEmpty(mMessage.getUrl()) ? View.GONE
				: View.VISIBLE);
	}
}
