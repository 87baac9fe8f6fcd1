/*
 * A list row that shows one purchased recharge order: its title, price, a time line, a status
 * label, and action buttons shown or hidden by the recharge type, the order type and the status.
 * init inflates the layout once and wires the refund and start buttons. update(order) binds an
 * order and must run before any button is clicked, because the listeners read the bound order.
 * Start runs StartServiceTask and, on a good result, opens the order's group chat. Evaluate opens
 * a rating dialog, built on first use, whose OK button posts AddCommentRechargeTask; every action
 * first checks LoginUser.isLogin.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renvirio.android.ChatActivity;
import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.dialog.TDialog;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.ProfileRecharge;
import com.renvirio.android.model.Recharge;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.AddCommentRechargeTask;
import com.renvirio.android.task.StartServiceTask;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.UserUtils;
import com.renvirio.android.util.Utils;

import java.text.DecimalFormat;

@Deprecated
public class ProfileRechargeItemView extends LinearLayout {

    /**
     * Text views that update fills for each order; the state label is set only for status 1 to 3.
     */
    private TextView mRechargeStateTv;
    private TextView mRechargeNameTv;
    private TextView mRechargePriceTv;
    private TextView mRechargeTimeTv;

    /**
     * Holds all action buttons; update hides the whole row for POINTS recharges and shows it
     * otherwise.
     */
    private LinearLayout mRechargeButtons;

    private TextView mRechargeRefundTv;
    private TextView mRechargeRefundedTv;

    private TextView mRechargeStartTv;
    private TextView mRechargeEvaluateTv;

    /**
     * The rating dialog, its rating bar and its comment field are created together on the first
     * evaluate click. They are then reused for later clicks, so the comment text is cleared after
     * a successful post.
     */
    private TDialog mRatingDialog;
    private RatingBar mRatingRb;
    private EditText mCommentEt;

    /**
     * Order from the last update call; the click listeners and the rating callback read its ids
     * when they fire, not when they are attached.
     */
    private ProfileRecharge mProfileRecharge;

    public ProfileRechargeItemView(Context context) {
        super(context);

        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.bg_item);
        setOrientation(VERTICAL);

        // Inflating with this view as root puts the layout's children straight into this
        // LinearLayout and returns this, so the findViewById calls below search those children.
        View view = View.inflate(getContext(), R.layout.item_profile_recharge, this);

        mRechargeStateTv = (TextView) view.findViewById(R.id.tv_recharge_state);
        mRechargeNameTv = (TextView) view.findViewById(R.id.tv_recharge_name);
        mRechargePriceTv = (TextView) view.findViewById(R.id.tv_recharge_price);
        mRechargeTimeTv = (TextView) view.findViewById(R.id.tv_recharge_time);

        mRechargeButtons = (LinearLayout) view.findViewById(R.id.lt_recharge_buttons);

        mRechargeRefundTv = (TextView) view.findViewById(R.id.tv_recharge_refund);
        // Refund opens a one-to-one ChatActivity with a fixed contact id, avatar, nickname, gender
        // and identity passed as extras; nothing happens when the user is not logged in.
        mRechargeRefundTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View paramView) {
                if (LoginUser.isLogin(getContext())) {
                    Intent intent = new Intent(getContext(), ChatActivity.class);
                    intent.putExtra("userId", ChatUtils.getChatId("10468"));
                    intent.putExtra("other_userinfo_avata",
                            "http://203.0.113.10/Uploads/renvirio/user/20150829/55e1534623155.jpg");
                    intent.putExtra("other_userinfo_nickname", "皮皮小助手");
                    intent.putExtra("other_gender", UserUtils.GENDER_PP.getValue());
                    intent.putExtra("other_identity", UserUtils.IDENTITY_PP.getStringValue());
                    getContext().startActivity(intent);
                }
            }
        });

        mRechargeRefundedTv = (TextView) view.findViewById(R.id.tv_recharge_refunded);

        mRechargeStartTv = (TextView) view.findViewById(R.id.tv_recharge_start);
        mRechargeStartTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View paramView) {
                if (LoginUser.isLogin(getContext())) {
                    // Sends the user id and this order's id; mProfileRecharge must already be set
                    // by update.
                    startService(LoginUser.getId(), mProfileRecharge.getId());
                }
            }
        });

        mRechargeEvaluateTv = (TextView) view.findViewById(R.id.tv_recharge_evaluate);
    }

    /**
     * Binds one order to the row. Status values 1 to 3 and order type values 1 to 5 each set the
     * matching views; any other value leaves those views as they were.
     */
    public void update(ProfileRecharge order) {
        mProfileRecharge = order;

        Recharge recharge = mProfileRecharge.getRecharge();

        mRechargeNameTv.setText(recharge.getTitle());
        mRechargePriceTv.setText(getProfileRechargePrice(mProfileRecharge));
        // POINTS and USER recharges show only the creation time; every other type shows a
        // start-to-end service period, each formatted by Utils.formatTime2.
        if (recharge.getType() == Recharge.RechargeType.POINTS || recharge.getType() == Recharge.RechargeType.USER) {
            mRechargeTimeTv.setText(getContext().getString(R.string.profile_recharge_create_time, Utils.formatTime2(mProfileRecharge.getCreated())));
        } else {
            mRechargeTimeTv.setText(getContext().getString(R.string.profile_recharge_service_time, Utils.formatTime2(mProfileRecharge.getStart()),
                    Utils.formatTime2(mProfileRecharge.getEnd())));
        }

        if (mProfileRecharge.getStatus() == 1) {
            mRechargeStateTv.setText(R.string.profile_recharge_status_1);
        } else if (mProfileRecharge.getStatus() == 2) {
            mRechargeStateTv.setText(R.string.profile_recharge_status_2);
        } else if (mProfileRecharge.getStatus() == 3) {
            mRechargeStateTv.setText(R.string.profile_recharge_status_3);
        }

        if (recharge.getType() == Recharge.RechargeType.POINTS) {
            mRechargeButtons.setVisibility(GONE);
        } else {
            mRechargeButtons.setVisibility(VISIBLE);

            // Only type 2 shows the refund button and only type 4 shows the refunded label; types
            // 1, 3 and 5 hide both.
            if (mProfileRecharge.getType() == 1) {
                mRechargeRefundTv.setVisibility(GONE);
                mRechargeRefundedTv.setVisibility(GONE);
            } else if (mProfileRecharge.getType() == 2) {
                mRechargeRefundTv.setVisibility(VISIBLE);
                mRechargeRefundedTv.setVisibility(GONE);
            } else if (mProfileRecharge.getType() == 3) {
                mRechargeRefundTv.setVisibility(GONE);
                mRechargeRefundedTv.setVisibility(GONE);
            } else if (mProfileRecharge.getType() == 4) {
                mRechargeRefundTv.setVisibility(GONE);
                mRechargeRefundedTv.setVisibility(VISIBLE);
            } else if (mProfileRecharge.getType() == 5) {
                mRechargeRefundTv.setVisibility(GONE);
                mRechargeRefundedTv.setVisibility(GONE);
            }

            // Statuses 1 and 2 offer the start button; status 3 swaps it for the evaluate button.
            if (mProfileRecharge.getStatus() == 1) {
                mRechargeStartTv.setVisibility(VISIBLE);
                mRechargeEvaluateTv.setVisibility(GONE);
            } else if (mProfileRecharge.getStatus() == 2) {
                mRechargeStartTv.setVisibility(VISIBLE);
                mRechargeEvaluateTv.setVisibility(GONE);
            } else if (mProfileRecharge.getStatus() == 3) {
                mRechargeStartTv.setVisibility(GONE);
                mRechargeEvaluateTv.setVisibility(VISIBLE);

                // "t" marks an order that already has a comment: the button shows the evaluated
                // text and is set not clickable.
                if ("t".equals(mProfileRecharge.getIsComment())) {
                    mRechargeEvaluateTv.setText(R.string.profile_recharge_evaluated);
                    mRechargeEvaluateTv.setClickable(false);
                } else {
                    mRechargeEvaluateTv.setText(R.string.profile_recharge_evaluate);
                    // A new listener is set each time update binds an uncommented status-3 order,
                    // replacing the previous one.
                    mRechargeEvaluateTv.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View paramView) {
                            if (LoginUser.isLogin(getContext())) {
                                showRatingDialog();
                            }
                        }
                    });
                }
            }
        }

    }

    /**
     * The stored price is divided by 100 and prefixed with the currency string and a space. For
     * example, a price of 1950 becomes 19.5 and then "currency 19.5".
     */
    private String getProfileRechargePrice(ProfileRecharge recharge) {
        String price = getFormat(recharge.getPrice() / 100.f);
        return recharge.getCurrency() + " " + price;
    }

    private String getFormat(float number) {
        // The pattern "0.##" keeps at most two fraction digits and drops trailing zeros, so 15.0
        // prints as "15" and 19.5 as "19.5".
        DecimalFormat myformat1 = new DecimalFormat("0.##");
        return myformat1.format(number).toString();
    }

    private void showRatingDialog() {
        // The dialog is built only once; later calls reuse it with whatever rating the bar still
        // holds.
        if (mRatingDialog == null) {
            mRatingDialog = new TDialog(getContext(), new TDialog.OnDialogButtonClickListener() {

                @Override
                public void onOkClick(TDialog dialog) {
                    dialog.dismiss();
                    // The star rating is doubled before it is sent, so 3.5 stars is sent as 7.0. A
                    // null comment text is sent as an empty string.
                    ratingOrder(LoginUser.getId(), mProfileRecharge.getId(), mProfileRecharge.getRecharge().getId(), mRatingRb.getRating() * 2,
                            mCommentEt.getText() == null ? "" : mCommentEt.getText().toString());
                }

                @Override
                public void onCancelClick(TDialog dialog) {
                }
            });

            mRatingDialog.setTitle(R.drawable.icon_order_comment);
            mRatingDialog.setOkText(getContext().getString(R.string.publish));

            // Inflated with no parent because the dialog, not this row, hosts the view.
            View view = View.inflate(getContext(), R.layout.view_order_rating, null);

            mRatingRb = (RatingBar) view.findViewById(R.id.rb_order_rating);
            mCommentEt = (EditText) view.findViewById(R.id.et_order_comment);

            mRatingDialog.setView(view);
        }

        // The isShowing check keeps a second click from calling show on a dialog that is already
        // open.
        if (!mRatingDialog.isShowing()) {
            mRatingDialog.show();
        }
    }

    private void startService(String id, String regid) {
        // The task gets the application context from RenvirioApplication rather than this view's
        // context.
        StartServiceTask task = new StartServiceTask(RenvirioApplication.mContext, id, regid, new StartServiceTask.StartServiceTaskResult() {

            @Override
            public void onTaskResult(ResultBean result) {
                // The group chat opens only when checkNetResult accepts the result.
                if (MessageHelper.getInstance().checkNetResult(result)) {
                    chatGroup();
                }
            }
        });
        task.execute();
    }

    private void chatGroup() {
        // With an empty group id nothing opens; otherwise ChatActivity starts in chat type 2 for
        // that group.
        if (!TextUtils.isEmpty(mProfileRecharge.getGroupid())) {
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("chatType", 2);
            intent.putExtra("groupId", mProfileRecharge.getGroupid());
            getContext().startActivity(intent);
        }
    }

    private void ratingOrder(String id, String regid, String goodsid, float score, String comment) {
        AddCommentRechargeTask task = new AddCommentRechargeTask(RenvirioApplication.mContext, id, regid, goodsid, score, comment, new AddCommentRechargeTask.AddCommentRechargeTaskResult() {

            @Override
            public void onTaskResult(ResultBean result) {
                // On success the server message is shown through showErrorMessage and the comment
                // field is emptied; the rating bar keeps its value.
                if (MessageHelper.getInstance().checkNetResult(result)) {
                    MessageHelper.getInstance().showErrorMessage(result.getMessage());
                    mCommentEt.setText("");
                }
            }
        });
        task.execute();
    }

}
