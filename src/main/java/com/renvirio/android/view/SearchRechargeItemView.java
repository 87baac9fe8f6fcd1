/*
 * Shows one local service search result as a card with a picture, title, subtitle and purchase
 * count. update stores the LocalService in mRecharge. The click listener from init passes that
 * stored value to Utils.openLocalServiceDetail, so clicks follow the latest update.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.LocalService;
import com.renvirio.android.util.Utils;

/**
 * 充值item
 * 
 */
@SuppressWarnings("deprecation")
public class SearchRechargeItemView extends FrameLayout {

	/**
	 * This field holds a LocalService, the same object the click handler opens.
	 */
	private LocalService mRecharge;

	private ImageView mRechargePicIv;
	private TextView mRechargeContentTv;
	private TextView mRechargeTitleTv;
	private TextView mRechargePurchaseTv;

	public SearchRechargeItemView(Context context) {
		super(context);

		init();
	}

	private void init() {
		setBackgroundResource(R.drawable.bg_item);

		View view = View
				.inflate(getContext(), R.layout.item_search_recharge, this);

		mRechargePicIv = (ImageView) view.findViewById(R.id.iv_recharge_pic);
		mRechargeContentTv = (TextView) view
				.findViewById(R.id.tv_recharge_content);
		mRechargeTitleTv = (TextView) view.findViewById(R.id.tv_recharge_title);
		mRechargePurchaseTv = (TextView) view.findViewById(R.id.tv_recharge_purchase);

		setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.openLocalServiceDetail(getContext(), mRecharge);
			}
		});
	}

	public void update(LocalService recharge, int pos) {
		mRecharge = recharge;
		
		Utils.setCardPic(getContext(), mRechargePicIv, mRecharge.getPic(), pos);
		mRechargeContentTv.setText(mRecharge.getSubtitle());
		mRechargeTitleTv.setText(mRecharge.getTitle());
		// The count is placed into the user_recharge_purchase_count format string rather than
		// shown as a bare number.
		mRechargePurchaseTv.setText(getResources().getString(
				R.string.user_recharge_purchase_count, mRecharge.getCount()));
	}
}
