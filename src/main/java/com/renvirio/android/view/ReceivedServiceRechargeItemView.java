/*
 * Renders one row for a received service recharge. update pulls the ProfileRecharge out of the
 * item and fills a portrait header, a title, an optional city, a time line and a status badge. The
 * badge depends on the logged-in user's role, checked through LoginUser and UserUtils, and on the
 * item's status and belong values. init must run before update, and the constructor ensures it
 * does.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.ProfileRecharge;
import com.renvirio.android.model.ReceivedServiceRecharge;
import com.renvirio.android.model.Recharge;
import com.renvirio.android.util.UserUtils;
import com.renvirio.android.util.Utils;

public class ReceivedServiceRechargeItemView extends RelativeLayout {

	private ReceivedServiceRecharge mReceivedServiceRecharge;

	private PortraitTopView mPortraitLt;
	private TextView mRechargeNameTv;
	private TextView mRechargeCityTv;
	private TextView mRechargeTimeTv;
	private ImageView mRushIv;

	public ReceivedServiceRechargeItemView(Context context) {
		super(context);

		init(context);
	}

	@SuppressWarnings("deprecation")
	private void init(Context context) {
		setBackgroundResource(R.drawable.bg_item);

		View view = View.inflate(context,
				R.layout.item_received_service_recharge, this);

		mPortraitLt = (PortraitTopView) view.findViewById(R.id.lt_portrait);
		// The portrait header hides its verify mark and shows its time, which update supplies
		// through bind.
		mPortraitLt.setVerifyVisible(false);
		mPortraitLt.setTimeVisible(true);
		mRechargeNameTv = (TextView) view.findViewById(R.id.tv_recharge_name);
		mRechargeCityTv = (TextView) view.findViewById(R.id.tv_recharge_city);
		mRechargeTimeTv = (TextView) view.findViewById(R.id.tv_recharge_time);
		mRushIv = (ImageView) findViewById(R.id.iv_rush);
	}

	/**
	 * Rebinding an existing view overwrites each widget, and every branch below sets visibility
	 * explicitly, so nothing from a previously shown item is left behind.
	 */
	public void update(ReceivedServiceRecharge receivedServiceRecharge) {
		mReceivedServiceRecharge = receivedServiceRecharge;
		ProfileRecharge profileRecharge = mReceivedServiceRecharge
				.getProfileRecharge();

		mPortraitLt.bind(profileRecharge.getUserInfo(), profileRecharge.getCreated());

		Recharge recharge = profileRecharge.getRecharge();
		mRechargeNameTv.setText(getContext().getString(
				R.string.received_profile_recharge_name, recharge.getTitle()));
		// An empty or null city hides the line instead of showing the format string with a blank
		// value.
		if (TextUtils.isEmpty(profileRecharge.getCity())) {
			mRechargeCityTv.setVisibility(View.GONE);
		} else {
			mRechargeCityTv.setVisibility(View.VISIBLE);
			mRechargeCityTv.setText(getContext().getString(
					R.string.received_profile_recharge_city,
					profileRecharge.getCity()));
		}
		
		// POINTS recharges show a single creation time; every other type shows a start and end
		// pair, both formatted by Utils.formatTime2.
		if (recharge.getType() == Recharge.RechargeType.POINTS) {
			mRechargeTimeTv
					.setText(getContext()
							.getString(
									R.string.profile_recharge_create_time,
									Utils.formatTime2(profileRecharge
											.getCreated())));
		} else {
			mRechargeTimeTv.setText(getContext().getString(
					R.string.profile_recharge_service_time,
					Utils.formatTime2(profileRecharge.getStart()),
					Utils.formatTime2(profileRecharge.getEnd())));
		}

		// For a service user, status 2 shows icon_rush, status 3 shows icon_rush_complete, and any
		// other status hides the badge.
		if (UserUtils.isService(LoginUser.getUser(getContext()))) {
			if (mReceivedServiceRecharge.getStatus() == 2) {
				mRushIv.setVisibility(View.VISIBLE);
				mRushIv.setImageResource(R.drawable.icon_rush);
			} else if (mReceivedServiceRecharge.getStatus() == 3){
				mRushIv.setVisibility(View.VISIBLE);
				mRushIv.setImageResource(R.drawable.icon_rush_complete);
			} else {
				mRushIv.setVisibility(View.GONE);
			}
		} else if (UserUtils.isDaren(LoginUser.getUser(getContext()))){
			// For a Daren user the same status mapping applies, except that a belong value of "t"
			// always hides the badge; users in neither role never see it.
			if ("t".equals(mReceivedServiceRecharge.getBelong())) {
				mRushIv.setVisibility(View.GONE);
			} else {
				if (mReceivedServiceRecharge.getStatus() == 2) {
					mRushIv.setVisibility(View.VISIBLE);
					mRushIv.setImageResource(R.drawable.icon_rush);
				} else if (mReceivedServiceRecharge.getStatus() == 3) {
					mRushIv.setVisibility(View.VISIBLE);
					mRushIv.setImageResource(R.drawable.icon_rush_complete);
				} else {
					mRushIv.setVisibility(View.GONE);
				}
			}
		} else {
			mRushIv.setVisibility(View.GONE);
		}
	}
}
