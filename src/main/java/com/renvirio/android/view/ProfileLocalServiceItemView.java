/*
 * Renders one order row in a profile list of local-service purchases and passes its action buttons
 * on to a listener. init inflates the row layout once and wires each button to an
 * OnButtonClickListener method. update then binds a ProfileRecharge: it fills in the seller,
 * picture, tags, time and price, and uses the order's numeric type to pick a status label and
 * which buttons show. The click handlers read the bound order at tap time, so they act on the
 * order from the latest update call.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.GoodsType;
import com.renvirio.android.model.LocalService;
import com.renvirio.android.model.ProfileRecharge;
import com.renvirio.android.model.Recharge;
import com.renvirio.android.util.Utils;

import java.text.DecimalFormat;

public class ProfileLocalServiceItemView extends LinearLayout {

	/**
	 * Callbacks the row's buttons invoke with the bound order; the view only forwards taps and
	 * leaves all order handling to the implementer.
	 */
	public interface OnButtonClickListener {

		public void buyOrder(ProfileRecharge profileRecharge);

		public void cancelOrder(ProfileRecharge profileRecharge);

		public void refundOrder(ProfileRecharge profileRecharge);

		public void startOrder(ProfileRecharge profileRecharge);

		public void evaluateOrder(ProfileRecharge profileRecharge);

		public void reasonOrder(ProfileRecharge profileRecharge);
	}

	/**
	 * Null until update runs. The portrait and card click handlers dereference it without a check,
	 * so update must be called before the row can be tapped.
	 */
	private ProfileRecharge mProfileRecharge;

	/**
	 * Null when the one-argument constructor is used; each button handler checks it at click time
	 * and then does nothing.
	 */
	private OnButtonClickListener mListener;

	private PortraitView mPortraitPv;
	private TextView mNickTv;
	private TextView mRechargeStateTv;

	private RelativeLayout mRechargeLt;
	private ImageView mPicIv;
	private TextView mRechargeSubtitleTv;
	private TextView mRechargeTagTv;
	private TextView mRechargeTimeTv;
	private TextView mRechargeTitleTv;
	private TextView mRechargePayTv;
	private TextView mRechargeCancelTv;
	private TextView mRechargeRefundTv;
	private TextView mRechargeStartTv;
	private TextView mRechargePromptTv;
	private TextView mRechargeEvaluateTv;
	private TextView mRechargeFeedbackTv;
	private TextView mRechargeReasonTv;

	public ProfileLocalServiceItemView(Context context) {
		super(context);

		init();
	}

	/**
	 * Chains to the one-argument constructor so init builds the row first. Storing the listener
	 * afterwards is enough because the handlers look it up only when clicked.
	 */
	public ProfileLocalServiceItemView(Context context, OnButtonClickListener listener) {
		this(context);
		mListener = listener;
	}

	private void init() {
		setBackgroundResource(android.R.color.white);
		setOrientation(VERTICAL);

		// Inflating with this as root attaches the layout's children to the row and returns the
		// row itself, so the lookups below search inside it.
		View view = View.inflate(getContext(), R.layout.item_profile_local_service, this);

		mPortraitPv = (PortraitView) view.findViewById(R.id.pv_portrait);
		mPortraitPv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LocalService localService = mProfileRecharge.getRecharge();

				Utils.startUserInfoActivity(getContext(), localService.getUserInfo());
			}
		});

		mNickTv = (TextView) view.findViewById(R.id.tv_nick);

		mRechargeStateTv = (TextView) view.findViewById(R.id.tv_recharge_state);

		mRechargeLt = (RelativeLayout) view.findViewById(R.id.lt_recharge);
		mRechargeLt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only USER recharges open the detail screen; taps on cards of other types are
				// ignored.
				if (mProfileRecharge.getRecharge().getType() == Recharge.RechargeType.USER) {
					Utils.openLocalServiceDetail(getContext(), mProfileRecharge.getRecharge());
				}

			}
		});

		mPicIv = (ImageView) view.findViewById(R.id.iv_pic);

		mRechargeSubtitleTv = (TextView) view.findViewById(R.id.tv_recharge_subtitle);
		mRechargeTagTv = (TextView) view.findViewById(R.id.tv_recharge_tag);
		mRechargeTimeTv = (TextView) view.findViewById(R.id.tv_recharge_time);

		mRechargeTitleTv = (TextView) view.findViewById(R.id.tv_recharge_title);

		mRechargePayTv = (TextView) view.findViewById(R.id.tv_recharge_pay);
		mRechargePayTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.buyOrder(mProfileRecharge);
				}
			}
		});

		mRechargeCancelTv = (TextView) view.findViewById(R.id.tv_recharge_cancel);
		mRechargeCancelTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.cancelOrder(mProfileRecharge);
				}
			}
		});

		mRechargeRefundTv = (TextView) view.findViewById(R.id.tv_recharge_refund);
		mRechargeRefundTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.refundOrder(mProfileRecharge);
				}
			}
		});

		mRechargeStartTv = (TextView) view.findViewById(R.id.tv_recharge_start);
		mRechargeStartTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.startOrder(mProfileRecharge);
				}
			}
		});

		mRechargePromptTv = (TextView) view.findViewById(R.id.tv_recharge_prompt);

		mRechargeEvaluateTv = (TextView) view.findViewById(R.id.tv_recharge_evaluate);
		mRechargeEvaluateTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.evaluateOrder(mProfileRecharge);
				}
			}
		});

		mRechargeFeedbackTv = (TextView) view.findViewById(R.id.tv_recharge_feedback);
		mRechargeFeedbackTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.refundOrder(mProfileRecharge);
				}
			}
		});

		mRechargeReasonTv = (TextView) view.findViewById(R.id.tv_recharge_reason);
		mRechargeReasonTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.reasonOrder(mProfileRecharge);
				}
			}
		});
	}

	/**
	 * Binds an order and refreshes every field; position is only handed on to the picture helper.
	 * The order's recharge is read directly for user info, picture, type and price, so it must be
	 * non-null, while a missing user info only blanks the nickname.
	 */
	public void update(ProfileRecharge profileRecharge, int position) {
		mProfileRecharge = profileRecharge;

		LocalService localService = mProfileRecharge.getRecharge();

		Utils.setAvata(getContext(), mPortraitPv, localService.getUserInfo());
		mNickTv.setText(localService.getUserInfo() == null ? "" : localService.getUserInfo().getNickname());

		Utils.setProfileRechargePic(getContext(), mPicIv, localService.getPic(), position);

		// Points recharges show their title in the subtitle slot; every other type shows its
		// subtitle.
		if (mProfileRecharge.getRecharge().getType() == Recharge.RechargeType.POINTS) {
			mRechargeSubtitleTv.setText(localService.getTitle());
		} else {
			mRechargeSubtitleTv.setText(localService.getSubtitle());
		}
		// Empty when the service has no goods types, which leaves the tag view blank.
		mRechargeTagTv.setText(getGoodsTypeString(localService));
		mRechargeTimeTv.setText(getContext().getString(R.string.profile_local_service_time,
				Utils.formatTimeWithYMDHM(mProfileRecharge.getCreated())));

		mRechargeTitleTv.setText(getRechargePrice(localService));

		// Maps the order type to a status label and a set of visible actions. Type 1 shows pay and
		// cancel; 2 shows refund and start unless it is a points recharge; 6 shows refund plus the
		// prompt; 8 shows evaluate and feedback; 9 shows reason; 4, 5, 7, 10 and unknown values
		// show none. Every branch sets all eight action views, so no visibility from an earlier
		// update call carries over.
		switch (mProfileRecharge.getType()) {
			case 1:
				mRechargeStateTv.setText(R.string.profile_recharge_status_buyer_confirm);
				mRechargePayTv.setVisibility(View.VISIBLE);
				mRechargeCancelTv.setVisibility(View.VISIBLE);
				mRechargeRefundTv.setVisibility(View.GONE);
				mRechargeStartTv.setVisibility(View.GONE);
				mRechargePromptTv.setVisibility(View.GONE);
				mRechargeEvaluateTv.setVisibility(View.GONE);
				mRechargeFeedbackTv.setVisibility(View.GONE);
				mRechargeReasonTv.setVisibility(View.GONE);

				break;
			case 2:
				// A points recharge in state 2 gets the recharge-complete label and no actions.
				// Other types get the serving label with refund and start.
				if (mProfileRecharge.getRecharge().getType() == Recharge.RechargeType.POINTS) {
					mRechargeStateTv.setText(R.string.profile_recharge_status_recharge_complete);
					mRechargePayTv.setVisibility(View.GONE);
					mRechargeCancelTv.setVisibility(View.GONE);
					mRechargeRefundTv.setVisibility(View.GONE);
					mRechargeStartTv.setVisibility(View.GONE);
					mRechargePromptTv.setVisibility(View.GONE);
					mRechargeEvaluateTv.setVisibility(View.GONE);
					mRechargeFeedbackTv.setVisibility(View.GONE);
					mRechargeReasonTv.setVisibility(View.GONE);
				} else {
					mRechargeStateTv.setText(R.string.profile_recharge_status_serving);
					mRechargePayTv.setVisibility(View.GONE);
					mRechargeCancelTv.setVisibility(View.GONE);
					mRechargeRefundTv.setVisibility(View.VISIBLE);
					mRechargeStartTv.setVisibility(View.VISIBLE);
					mRechargePromptTv.setVisibility(View.GONE);
					mRechargeEvaluateTv.setVisibility(View.GONE);
					mRechargeFeedbackTv.setVisibility(View.GONE);
					mRechargeReasonTv.setVisibility(View.GONE);
				}
				break;
			case 4:
				mRechargeStateTv.setText(R.string.profile_recharge_status_refunding);
				mRechargePayTv.setVisibility(View.GONE);
				mRechargeCancelTv.setVisibility(View.GONE);
				mRechargeRefundTv.setVisibility(View.GONE);
				mRechargeStartTv.setVisibility(View.GONE);
				mRechargePromptTv.setVisibility(View.GONE);
				mRechargeEvaluateTv.setVisibility(View.GONE);
				mRechargeFeedbackTv.setVisibility(View.GONE);
				mRechargeReasonTv.setVisibility(View.GONE);
				break;

			case 5:
				mRechargeStateTv.setText(R.string.profile_recharge_status_closed);
				mRechargePayTv.setVisibility(View.GONE);
				mRechargeCancelTv.setVisibility(View.GONE);
				mRechargeRefundTv.setVisibility(View.GONE);
				mRechargeStartTv.setVisibility(View.GONE);
				mRechargePromptTv.setVisibility(View.GONE);
				mRechargeEvaluateTv.setVisibility(View.GONE);
				mRechargeFeedbackTv.setVisibility(View.GONE);
				mRechargeReasonTv.setVisibility(View.GONE);
				break;

			case 6:
				mRechargeStateTv.setText(R.string.profile_recharge_status_seller_confirm);
				mRechargePayTv.setVisibility(View.GONE);
				mRechargeCancelTv.setVisibility(View.GONE);
				mRechargeRefundTv.setVisibility(View.VISIBLE);
				mRechargeStartTv.setVisibility(View.GONE);
				mRechargePromptTv.setVisibility(View.VISIBLE);
				mRechargeEvaluateTv.setVisibility(View.GONE);
				mRechargeFeedbackTv.setVisibility(View.GONE);
				mRechargeReasonTv.setVisibility(View.GONE);
				break;

			case 7:
				mRechargeStateTv.setText(R.string.profile_recharge_status_refund_success);
				mRechargePayTv.setVisibility(View.GONE);
				mRechargeCancelTv.setVisibility(View.GONE);
				mRechargeRefundTv.setVisibility(View.GONE);
				mRechargeStartTv.setVisibility(View.GONE);
				mRechargePromptTv.setVisibility(View.GONE);
				mRechargeEvaluateTv.setVisibility(View.GONE);
				mRechargeFeedbackTv.setVisibility(View.GONE);
				mRechargeReasonTv.setVisibility(View.GONE);
				break;

			case 10:
				// State 10 reuses the recharge-complete label for points and the service-complete
				// label otherwise, with no actions either way.
				if (mProfileRecharge.getRecharge().getType() == Recharge.RechargeType.POINTS) {
					mRechargeStateTv.setText(R.string.profile_recharge_status_recharge_complete);
				} else {
					mRechargeStateTv.setText(R.string.profile_recharge_status_service_complete);
				}
				mRechargePayTv.setVisibility(View.GONE);
				mRechargeCancelTv.setVisibility(View.GONE);
				mRechargeRefundTv.setVisibility(View.GONE);
				mRechargeStartTv.setVisibility(View.GONE);
				mRechargePromptTv.setVisibility(View.GONE);
				mRechargeEvaluateTv.setVisibility(View.GONE);
				mRechargeFeedbackTv.setVisibility(View.GONE);
				mRechargeReasonTv.setVisibility(View.GONE);
				break;

			case 8:
				mRechargeStateTv.setText(R.string.profile_recharge_status_buyer_evaluate);
				mRechargePayTv.setVisibility(View.GONE);
				mRechargeCancelTv.setVisibility(View.GONE);
				mRechargeRefundTv.setVisibility(View.GONE);
				mRechargeStartTv.setVisibility(View.GONE);
				mRechargePromptTv.setVisibility(View.GONE);
				mRechargeEvaluateTv.setVisibility(View.VISIBLE);
				mRechargeFeedbackTv.setVisibility(View.VISIBLE);
				mRechargeReasonTv.setVisibility(View.GONE);
				break;

			case 9:
				mRechargeStateTv.setText(R.string.profile_recharge_status_refund_failed);
				mRechargePayTv.setVisibility(View.GONE);
				mRechargeCancelTv.setVisibility(View.GONE);
				mRechargeRefundTv.setVisibility(View.GONE);
				mRechargeStartTv.setVisibility(View.GONE);
				mRechargePromptTv.setVisibility(View.GONE);
				mRechargeEvaluateTv.setVisibility(View.GONE);
				mRechargeFeedbackTv.setVisibility(View.GONE);
				mRechargeReasonTv.setVisibility(View.VISIBLE);
				break;

			default:
				// Unknown types clear the label instead of keeping the previous order's text.
				mRechargeStateTv.setText("");
				mRechargePayTv.setVisibility(View.GONE);
				mRechargeCancelTv.setVisibility(View.GONE);
				mRechargeRefundTv.setVisibility(View.GONE);
				mRechargeStartTv.setVisibility(View.GONE);
				mRechargePromptTv.setVisibility(View.GONE);
				mRechargeEvaluateTv.setVisibility(View.GONE);
				mRechargeFeedbackTv.setVisibility(View.GONE);
				mRechargeReasonTv.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Joins the Chinese names of the goods types with single spaces and wraps the result in the
	 * tag resource string. For example, types named A and B give "A B". A null service or an empty
	 * list returns an empty string.
	 */
	private String getGoodsTypeString(LocalService localService) {
		String result = "";

		if (localService != null && !localService.getGoodsTypes().isEmpty()) {
			// The first name seeds the builder, so separators appear only between names and never
			// at the ends.
			StringBuilder sb = new StringBuilder(((GoodsType) localService.getGoodsTypes().get(0)).getNameCn());
			for (int i = 1; i < localService.getGoodsTypes().size(); i++) {
				sb.append(" ").append(((GoodsType) localService.getGoodsTypes().get(i)).getNameCn());
			}

			result = getResources().getString(R.string.profile_local_service_tag, sb.toString());
		}

		return result;
	}

	/**
	 * nowPrice is held in hundredths: 1999 becomes 19.99f and formats as "19.99", while 1000
	 * becomes "10". The currency string is prefixed directly with no space.
	 */
	private String getRechargePrice(LocalService localService) {
		String price = getFormat(localService.getNowPrice() / 100f);

		return localService.getCurrency() + price;
	}

	private String getFormat(float unitPrice) {
		// The pattern keeps at most two decimals and drops trailing zeros, so 12.50 prints "12.5"
		// and 10.00 prints "10". The decimal separator follows the default locale.
		DecimalFormat decimalFormat = new DecimalFormat("0.##");
		String p = decimalFormat.format(unitPrice);
		return p.toString();
	}

}
