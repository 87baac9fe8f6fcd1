/*
 * Renders one service order row. update fills the buyer's portrait and nickname, the LocalService
 * picture, a title or subtitle, goods tags, the creation time and the price. It then picks a
 * status text, and which action buttons to show, from the ProfileRecharge's numeric type. The
 * confirm, close and start buttons forward the current ProfileRecharge to the
 * OnButtonClickListener. Only the two-argument constructor sets that listener; with the
 * one-argument constructor those clicks do nothing.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.LocalService;
import com.renvirio.android.model.ProfileRecharge;
import com.renvirio.android.model.Recharge;
import com.renvirio.android.util.Utils;

import java.text.DecimalFormat;

public class ServiceOrderItemView extends LinearLayout {

	private PortraitView mPortraitPv;
	private TextView mNickTv;
	private TextView mRechargeStateTv;
	private RelativeLayout mRechargeLt;
	private ImageView mPicIv;
	private TextView mRechargeSubtitleTv;
	private TextView mRechargeTagTv;
	private TextView mRechargeTimeTv;
	private TextView mRechargeTitleTv;
	private TextView mRechargeConfirmTv;
	private TextView mRechargePromptTv;
	private TextView mRechargeCloseTv;
	private TextView mRechargeStartTv;
	private TextView mRechargeReasonTv;

	/**
	 * Set by each update and read by every click handler at click time, so the handlers act on the
	 * order the row currently shows.
	 */
	private ProfileRecharge mProfileRecharge;

	private OnButtonClickListener mListener;

	public interface OnButtonClickListener {
		public void confirmOrder(ProfileRecharge profileRecharge);

		public void closeOrder(ProfileRecharge profileRecharge);

		public void startOrder(ProfileRecharge profileRecharge);
	}

	public ServiceOrderItemView(Context context) {
		super(context);

		init();
	}

	/**
	 * Chains to the one-argument constructor, so the layout is inflated before the listener is
	 * stored.
	 */
	public ServiceOrderItemView(Context context, OnButtonClickListener listener) {
		this(context);

		mListener = listener;
	}

	@SuppressWarnings("deprecation")
	private void init() {
		setBackgroundResource(android.R.color.white);

		setOrientation(VERTICAL);

		View view = View.inflate(getContext(), R.layout.item_service_order,
				this);

		mPortraitPv = (PortraitView) view.findViewById(R.id.pv_portrait);

		mPortraitPv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the profile of the buyer shown by update.
				Utils.startUserInfoActivity(getContext(), mProfileRecharge.getUserInfo());
			}
		});
		
		mNickTv = (TextView) view.findViewById(R.id.tv_nick);

		mRechargeStateTv = (TextView) view.findViewById(R.id.tv_recharge_state);

		mRechargeLt = (RelativeLayout) view.findViewById(R.id.lt_recharge);
		mRechargeLt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only USER recharges open a detail screen; clicks on any other type are ignored.
				if (mProfileRecharge.getRecharge().getType() == Recharge.RechargeType.USER) {
					Utils.openLocalServiceDetail(getContext(),
							mProfileRecharge.getRecharge());
				}
			}
		});

		mPicIv = (ImageView) view.findViewById(R.id.iv_pic);
		mRechargeSubtitleTv = (TextView) view
				.findViewById(R.id.tv_recharge_subtitle);
		mRechargeTagTv = (TextView) view.findViewById(R.id.tv_recharge_tag);
		mRechargeTimeTv = (TextView) view.findViewById(R.id.tv_recharge_time);
		mRechargeTitleTv = (TextView) view.findViewById(R.id.tv_recharge_title);

		mRechargeConfirmTv = (TextView) view
				.findViewById(R.id.tv_recharge_confirm);
		mRechargeConfirmTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.confirmOrder(mProfileRecharge);
				}
			}
		});

		mRechargePromptTv = (TextView) view.findViewById(R.id.tv_recharge_prompt);
		mRechargeCloseTv = (TextView) view.findViewById(R.id.tv_recharge_close);
		mRechargeCloseTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.closeOrder(mProfileRecharge);
				}
			}
		});
		mRechargeStartTv = (TextView) view.findViewById(R.id.tv_recharge_start);
		mRechargeStartTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.startOrder(mProfileRecharge);
				}
			}
		});
		
		mRechargeReasonTv = (TextView) view.findViewById(R.id.tv_recharge_reason);
	}

	public void update(ProfileRecharge profileRecharge, int pos) {
		mProfileRecharge = profileRecharge;

		Utils.setAvata(getContext(), mPortraitPv,
				profileRecharge.getUserInfo());
		// Missing user info gives an empty nickname, while Utils.setAvata receives the null as it
		// is.
		mNickTv.setText(profileRecharge.getUserInfo() == null ? "" : profileRecharge.getUserInfo().getNickname());

		LocalService localService = mProfileRecharge.getRecharge();
		Utils.setProfileRechargePic(getContext(), mPicIv,
				localService.getPic(), pos);
		// POINTS recharges show their title in the subtitle slot; other types show the subtitle.
		if (mProfileRecharge.getRecharge().getType() == Recharge.RechargeType.POINTS) {
			mRechargeSubtitleTv.setText(localService.getTitle());
		} else {
			mRechargeSubtitleTv.setText(localService.getSubtitle());
		}
		mRechargeTagTv.setText(getGoodsTypeString(localService));
		mRechargeTimeTv.setText(getContext().getString(
				R.string.profile_local_service_time,
				Utils.formatTimeWithYMDHM(mProfileRecharge.getCreated())));
		mRechargeTitleTv.setText(getRechargePrice(localService));

		// Every case, default included, sets the visibility of all five action widgets (confirm,
		// prompt, close, start and reason), so a reused row keeps nothing from its previous order.
		switch (mProfileRecharge.getType()) {
		// Type 6 offers only the confirm button, together with its prompt.
		case 6:
			mRechargeStateTv
					.setText(R.string.profile_recharge_status_seller_confirm);
			mRechargeConfirmTv.setVisibility(View.VISIBLE);
			mRechargePromptTv.setVisibility(View.VISIBLE);
			mRechargeCloseTv.setVisibility(View.GONE);
			mRechargeStartTv.setVisibility(View.GONE);
			mRechargeReasonTv.setVisibility(View.GONE);
			break;
		// Types 7, 4 and 9 share one layout with no buttons and the getMessage text in the reason
		// line; only the status text differs.
		case 7:
		case 4:
		case 9:
			if (mProfileRecharge.getType() == 7) {
				mRechargeStateTv
						.setText(R.string.profile_recharge_status_refund_success_2);
			} else if (mProfileRecharge.getType() == 4) {
				mRechargeStateTv.setText(R.string.profile_recharge_status_refunding);
			} else {
				mRechargeStateTv.setText(R.string.profile_recharge_status_refund_failed);
			}
			mRechargeConfirmTv.setVisibility(View.GONE);
			mRechargePromptTv.setVisibility(View.GONE);
			mRechargeCloseTv.setVisibility(View.GONE);
			mRechargeStartTv.setVisibility(View.GONE);
			mRechargeReasonTv.setVisibility(View.VISIBLE);
			mRechargeReasonTv.setText(mProfileRecharge.getMessage());
			break;
		// Type 2 offers the close and start buttons.
		case 2:
			mRechargeStateTv
					.setText(R.string.profile_recharge_status_serving);
			mRechargeConfirmTv.setVisibility(View.GONE);
			mRechargePromptTv.setVisibility(View.GONE);
			mRechargeCloseTv.setVisibility(View.VISIBLE);
			mRechargeStartTv.setVisibility(View.VISIBLE);
			mRechargeReasonTv.setVisibility(View.GONE);
			break;
		case 8:
		case 10:
			mRechargeStateTv.setText(R.string.profile_recharge_status_service_complete);
			mRechargeConfirmTv.setVisibility(View.GONE);
			mRechargePromptTv.setVisibility(View.GONE);
			mRechargeCloseTv.setVisibility(View.GONE);
			mRechargeStartTv.setVisibility(View.GONE);
			mRechargeReasonTv.setVisibility(View.GONE);
			break;
		// Any type not listed clears the status text and hides every action widget.
		default:
			mRechargeStateTv.setText("");
			mRechargeConfirmTv.setVisibility(View.GONE);
			mRechargePromptTv.setVisibility(View.GONE);
			mRechargeCloseTv.setVisibility(View.GONE);
			mRechargeStartTv.setVisibility(View.GONE);
			mRechargeReasonTv.setVisibility(View.GONE);
		}
	}

	/**
	 * Joins the getNameCn values of all goods types with single spaces and places them into
	 * profile_local_service_tag. Types named A and B give "A B" inside that format. A null service
	 * or an empty list gives an empty string, without the format text.
	 */
	private String getGoodsTypeString(LocalService localService) {
		String goodsTypeString;
		if (localService == null || localService.getGoodsTypes().isEmpty()) {
			goodsTypeString = "";
		} else {
			StringBuilder goodsTypeStringBuilder = new StringBuilder(
					localService.getGoodsTypes().get(0).getNameCn());
			for (int i = 1; i < localService.getGoodsTypes().size(); i++) {
				goodsTypeStringBuilder.append(" ").append(
						localService.getGoodsTypes().get(i).getNameCn());
			}
			goodsTypeString = getResources().getString(
					R.string.profile_local_service_tag,
					goodsTypeStringBuilder.toString());
		}
		return goodsTypeString;
	}
	
	
	/**
	 * Divides the stored price by 100 and puts the currency string in front. A now price of 1250
	 * formats as 12.5 and 1200 as 12, because getFormat's 0.## pattern drops trailing zeros and
	 * keeps at most two decimals.
	 */
	private String getRechargePrice(LocalService localService) {
		String nowPrice = getFormat(localService.getNowPrice()/100f);
		return localService.getCurrency() + nowPrice;
	}
	
	private String getFormat(float num) {
		DecimalFormat df = new DecimalFormat("0.##");
		return df.format(num).toString();
	}
}
