/*
 * List row for a user recharge entry, marked deprecated. update fills the portrait, nickname,
 * identity line, title, description and a count line from a UserRecharge, and shows the action
 * button only when the entry's user is not the logged-in user. Taps on the action button and on
 * the count line go to an optional OnUserRechargeListener; the user's idle flag decides between
 * advice and notify. A tap on the portrait opens that user's profile. All these handlers read
 * mUserRecharge, so update must run before any tap.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.model.UserRecharge;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.util.Utils;

@Deprecated
public class UserRechargeItemView extends LinearLayout {

    private PortraitView           mPortraitPv;
    private TextView               mNickTv;
    private TextView               mVerifyTv;
    private TextView               mTitleTv;
    private TextView               mOperateTv;
    private TextView               mDetailTv;
    private TextView               mCountTv;

    private UserRecharge           mUserRecharge;

    /**
     * Optional: each forwarding handler checks for null, so without a listener taps on the button
     * and the count line do nothing.
     */
    private OnUserRechargeListener mListener;

    public UserRechargeItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.bg_item);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.message_item_height));

        View view = View.inflate(getContext(), R.layout.item_user_recharge, this);

        mPortraitPv = (PortraitView)view.findViewById(R.id.pv_portrait);
        mPortraitPv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.startUserInfoActivity(getContext(), mUserRecharge.getUserInfo());

            }
        });

        mNickTv = (TextView)view.findViewById(R.id.tv_nick);

        mVerifyTv = (TextView)view.findViewById(R.id.tv_verify);

        mTitleTv = (TextView)view.findViewById(R.id.tv_title);

        mOperateTv = (TextView)view.findViewById(R.id.tv_operate);
        mOperateTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same idle test as update, so the callback fired matches the label the
                // button shows: idle 1 means advice, and any other value means notify.
                if (mUserRecharge.getUserInfo().getIdle() == 1) {
                    if (mListener != null) {
                        mListener.onAdvice(mUserRecharge);
                    }
                } else {
                    if (mListener != null) {
                        mListener.onNotify(mUserRecharge);
                    }
                }
            }
        });

        mDetailTv = (TextView)view.findViewById(R.id.tv_detail);

        mCountTv = (TextView)view.findViewById(R.id.tv_count);
        mCountTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onComment(mUserRecharge);
                }
            }
        });
    }

    public void update(UserRecharge userRecharge) {
        mUserRecharge = userRecharge;

        UserInfo userInfo = mUserRecharge.getUserInfo();

        // The sizes are given in dp and converted to pixels for this device; they are set before
        // the avatar is loaded.
        mPortraitPv.setPortraitSize(Utils.dip2px(getContext(), 36), Utils.dip2px(getContext(), 6));
        Utils.setAvata(getContext(), mPortraitPv, userInfo);

        mNickTv.setText(userInfo.getNickname());

        mVerifyTv.setText(TextFormatUtils.describeIdentity(getContext(), userInfo, false));

        mTitleTv.setText(mUserRecharge.getTitle());

        // The logged-in user's own entry hides the action button, so advice and notify are never
        // offered to oneself.
        if (userInfo.getId().equals(LoginUser.getId())) {
            mOperateTv.setVisibility(View.GONE);
        } else {
            mOperateTv.setVisibility(View.VISIBLE);
            if (userInfo.getIdle() == 1) {
                mOperateTv.setBackgroundResource(R.drawable.button_user_recharge_advice);
                mOperateTv.setText(R.string.user_recharge_advice);
            } else {
                mOperateTv.setBackgroundResource(R.drawable.button_user_recharge_notify);
                mOperateTv.setText(R.string.user_recharge_notify);
            }
        }

        mDetailTv.setText(mUserRecharge.getDescription());

        mCountTv.setText(getCount(mUserRecharge));
    }

    /**
     * The good-rating percentage is goodCount * 100 / commentCount in integer division, so 3 good
     * of 4 gives 75 and 2 of 3 gives 66. With no comments it shows 100 instead of dividing by
     * zero.
     */
    private String getCount(UserRecharge userRecharge) {
        int good = 0;
        if (mUserRecharge.getCommentCount() == 0) {
            good = 100;
        } else {
            good = userRecharge.getGoodCount() * 100 / userRecharge.getCommentCount();
        }
        String goodStr = good + "%";
        return getResources().getString(R.string.user_recharge_count,
            mUserRecharge.getCount(),
            goodStr,
            mUserRecharge.getCommentCount());
    }

    public OnUserRechargeListener getOnUserRechargeListener() {
        return mListener;
    }

    public void setOnUserRechargeListener(OnUserRechargeListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks for the three actions the row forwards; each receives the entry bound by the
     * latest update.
     */
    public interface OnUserRechargeListener {
        void onAdvice(UserRecharge userRecharge);

        void onNotify(UserRecharge userRecharge);

        void onComment(UserRecharge userRecharge);
    }

}
