/*
 * Shows the details of one service-recharge record and, depending on the user's role and the
 * record's state, offers an action that either opens a group chat or tries to grab the order. The
 * record can arrive as a Parcelable extra and is drawn at once, or only its id can arrive, in
 * which case the screen stays empty until GetGrabInfoTask returns. update() redraws the screen
 * from mReceivedServiceRecharge, and it is called after the first setup, after the fetch and after
 * each matching "rush_service_recharge" broadcast. A grab goes through GrabOrderTask, then shows a
 * result dialog and sends a broadcast with the outcome.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.dialog.TDialog;
import com.renvirio.android.model.GrabQuestionResult;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.ProfileRecharge;
import com.renvirio.android.model.ReceivedServiceRecharge;
import com.renvirio.android.model.ReceivedServiceRechargeResult;
import com.renvirio.android.model.Recharge;
import com.renvirio.android.task.GetGrabInfoTask;
import com.renvirio.android.task.GrabOrderTask;
import com.renvirio.android.util.ActivityUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.UserUtils;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.PortraitTopView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

import java.util.Date;

public class ReceivedServiceRechargeDetailActivity extends BaseActivity {

    private BroadcastReceiver mReceiver;
    private TitleBar mTitleBar;
    private PortraitTopView mPortraitLt;
    private TextView mRechargeNameTv;
    private TextView mRechargeCityTv;
    private TextView mRechargeTimeTv;
    private TextView mTimeBottomTv;
    private LinearLayout mAnswerLt;
    private TextView mAnswerTv;
    private GetGrabInfoTask mTask;
    private TDialog mDialog;
    private TextView mDialogMessageTv;

    /**
     * Null until a record arrives by extra or from the fetch; update, goAnswer, grabOrder and the
     * receiver all check it before use.
     */
    private ReceivedServiceRecharge mReceivedServiceRecharge;
    /**
     * Once onCreate gets past its checks, this id is never empty, and both the fetch and the
     * broadcast matching use it.
     */
    private String mReceivedServiceRechargeId;

    /**
     * Guards against sending a second grab request while one is still in flight; it is cleared in
     * the result callback.
     */
    private boolean mGrabOrderTaskRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_received_service_recharge_detail);

        mReceivedServiceRecharge = getIntent().getParcelableExtra("received_service_recharge");
        mReceivedServiceRechargeId = getIntent().getStringExtra("received_service_recharge_id");

        // The screen needs at least one of the two extras; with neither it closes before touching
        // any view.
        if (mReceivedServiceRecharge == null && TextUtils.isEmpty(mReceivedServiceRechargeId)) {
            finish();
            return;
        }

        // When a record is given, its own id replaces any id extra.
        if (mReceivedServiceRecharge != null) {
            mReceivedServiceRechargeId = mReceivedServiceRecharge.getId();
        }

        // Checked again because the record's id may itself be empty.
        if (TextUtils.isEmpty(mReceivedServiceRechargeId)) {
            finish();
            return;
        }

        mTitleBar = (TitleBar) this.findViewById(R.id.titlebar);
        mTitleBar.initTitleBar(TitleBarIcon.ICON_BACK, R.string.titlebar_received_service_recharge_detail,
                TitleRightIcon.NONE);
        mTitleBar.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPortraitLt = (PortraitTopView) this.findViewById(R.id.lt_portrait);
        mPortraitLt.setVerifyVisible(true);
        mPortraitLt.setTimeVisible(false);
        mRechargeNameTv = (TextView) findViewById(R.id.tv_recharge_name);
        mRechargeCityTv = (TextView) findViewById(R.id.tv_recharge_city);
        mRechargeTimeTv = (TextView) findViewById(R.id.tv_recharge_time);
        mTimeBottomTv = (TextView) findViewById(R.id.tv_time_bottom);
        mAnswerLt = (LinearLayout) findViewById(R.id.lt_answer);
        mAnswerTv = (TextView) findViewById(R.id.tv_answer);

        // Broadcasts are ignored until a record is present. A match needs both the action and this
        // record's id; the "success" extra then sets belong to "t" when true and "f" otherwise
        // (false when the extra is missing), and the screen is redrawn.
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (mReceivedServiceRecharge == null) {
                    return;
                }
                if ("rush_service_recharge".equals(intent.getAction())
                        && mReceivedServiceRechargeId.equals(intent.getStringExtra("received_service_recharge_id"))) {
                    if (intent.getBooleanExtra("success", false)) {
                        mReceivedServiceRecharge.setBelong("t");
                    } else {
                        mReceivedServiceRecharge.setBelong("f");
                    }
                    update();
                }
            }
        };
        IntentFilter intent = new IntentFilter();
        intent.addAction("rush_service_recharge");
        registerReceiver(mReceiver, intent);

        // Draws right away: with only an id, every detail view is hidden; with a record from the
        // extras, its contents show before the fetch finishes.
        update();

        loadData();
    }

    private void loadData() {
        // The task gets the application context, not this activity.
        mTask = new GetGrabInfoTask(RenvirioApplication.mContext, LoginUser.getId(), mReceivedServiceRechargeId,
                new GetGrabInfoTask.GetGrabInfoTaskResult() {

                    @Override
                    public void onTaskResult(ReceivedServiceRechargeResult result) {
                        setResultInfo(result);
                    }
                });

        mTask.execute();
    }

    private void setResultInfo(ReceivedServiceRechargeResult result) {
        // The record is replaced and redrawn only when the result passes checkNetResult; otherwise
        // whatever is on screen stays.
        if (MessageHelper.getInstance().checkNetResult(result)) {
            mReceivedServiceRecharge = result.getReceivedServiceRecharge();
            update();
        }
    }

    @Override
    protected void onDestroy() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }

        super.onDestroy();
    }

    private void goAnswer() {
        // A chat can be opened only when the record has a non-empty group id; otherwise the tap
        // does nothing.
        if (mReceivedServiceRecharge == null || mReceivedServiceRecharge.getProfileRecharge() == null
                || TextUtils.isEmpty(mReceivedServiceRecharge.getProfileRecharge().getGroupid())) {
            return;
        }

        Intent intent = new Intent(this, ChatActivity.class);
        // Opens ChatActivity with chatType 2 and the record's group id.
        intent.putExtra("chatType", 2);
        intent.putExtra("groupId", mReceivedServiceRecharge.getProfileRecharge().getGroupid());
        startActivity(intent);
    }

    private void grabOrder() {
        if (mReceivedServiceRecharge == null) {
            return;
        }

        // A user who is not logged in sees an error and is sent to login, and no request is made.
        if (!LoginUser.isLogin(RenvirioApplication.mContext)) {
            MessageHelper.getInstance().showErrorMessage(R.string.message_no_login);
            Utils.login(this);
            return;
        }

        // Taps that arrive while a grab request is running are ignored.
        if (!mGrabOrderTaskRunning) {
            mGrabOrderTaskRunning = true;

            GrabOrderTask task = new GrabOrderTask(RenvirioApplication.mContext, LoginUser.getId(),
                    mReceivedServiceRecharge.getId(), new GrabOrderTask.GrabOrderTaskResult() {

                        @Override
                        public void onTaskResult(GrabQuestionResult result) {
                            mGrabOrderTaskRunning = false;
                            if (MessageHelper.getInstance().checkNetResult(result)) {
                                // The grab counts as a success only when the returned status is
                                // exactly "t".
                                boolean success = "t".equals(result.getStatus());
                                // The callback can arrive after the activity has finished, so the
                                // dialog is shown only while the activity is still valid.
                                if (ActivityUtils.isActivityValid(ReceivedServiceRechargeDetailActivity.this)) {
                                    showRushResultDialog(success, result.getMessage());
                                }

                                if (mReceivedServiceRecharge != null) {
                                    // The broadcast carries the success flag together with the id
                                    // the screen was opened with.
                                    Utils.sendRushOrderBroadcast(RenvirioApplication.mContext, LoginUser.getId(),
                                            mReceivedServiceRechargeId, success);
                                }
                            }
                        }
                    });
            task.execute();
        }
    }

    private void update() {
        // With no record, every detail view and the action button are hidden.
        if (mReceivedServiceRecharge == null) {
            mPortraitLt.setVisibility(View.GONE);
            mRechargeNameTv.setVisibility(View.GONE);
            mRechargeCityTv.setVisibility(View.GONE);
            mRechargeTimeTv.setVisibility(View.GONE);
            mTimeBottomTv.setVisibility(View.GONE);
            mAnswerLt.setVisibility(View.GONE);
        } else {
            mPortraitLt.setVisibility(View.VISIBLE);
            mRechargeNameTv.setVisibility(View.VISIBLE);
            mRechargeCityTv.setVisibility(View.VISIBLE);
            mRechargeTimeTv.setVisibility(View.VISIBLE);
            mTimeBottomTv.setVisibility(View.VISIBLE);

            // From here on, the record is assumed to have a profile recharge with a recharge
            // inside it, since both are used without null checks.
            ProfileRecharge profileRecharge = mReceivedServiceRecharge.getProfileRecharge();

            mPortraitLt.bind(profileRecharge.getUserInfo(), profileRecharge.getCreated());

            Recharge recharge = profileRecharge.getRecharge();

            mRechargeNameTv.setText(getString(R.string.received_profile_recharge_name, recharge.getTitle()));

            // The city line is hidden when the city is empty and otherwise formatted through a
            // string resource.
            if (TextUtils.isEmpty(profileRecharge.getCity())) {
                mRechargeCityTv.setVisibility(View.GONE);
            } else {
                mRechargeCityTv.setVisibility(View.VISIBLE);
                mRechargeCityTv.setText(getString(R.string.received_profile_recharge_city, profileRecharge.getCity()));
            }

            // POINTS recharges show the creation time; every other type shows a start-to-end
            // service period.
            if (recharge.getType() == Recharge.RechargeType.POINTS) {
                mRechargeTimeTv.setText(getString(R.string.profile_recharge_create_time,
                        Utils.formatTime2(profileRecharge.getCreated())));
            } else {
                mRechargeTimeTv.setText(getString(R.string.profile_recharge_service_time,
                        Utils.formatTime2(profileRecharge.getStart()), Utils.formatTime2(profileRecharge.getEnd())));
            }

            // The creation time is in seconds and is turned into milliseconds for Date; the 1000L
            // keeps the product in long arithmetic, so for example 1,500,000,000 s becomes
            // 1,500,000,000,000 ms without overflowing int.
            mTimeBottomTv.setText(Utils.formatDate2(this, new Date(profileRecharge.getCreated() * 1000L)));

            // Service users always get a button that opens the chat, whatever the record's state.
            if (UserUtils.isService(LoginUser.getUser(this))) {
                mAnswerLt.setVisibility(View.VISIBLE);
                mAnswerTv.setText(R.string.questiondetail_answer);
                mAnswerLt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        goAnswer();
                    }
                });
            } else if (UserUtils.isService(LoginUser.getUser(this))) {
                mAnswerLt.setVisibility(View.GONE);
            } else if (UserUtils.isDaren(LoginUser.getUser(this))) {
                if ("t".equals(mReceivedServiceRecharge.getBelong())) {
                    mAnswerLt.setVisibility(View.VISIBLE);
                    mAnswerTv.setText(R.string.received_profile_recharge_detail_answer);
                    mAnswerLt.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            goAnswer();
                        }
                    });
                } else if (mReceivedServiceRecharge.getStatus() == 2) {
                    mAnswerLt.setVisibility(View.VISIBLE);
                    mAnswerTv.setText(R.string.questiondetail_rush);
                    mAnswerLt.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            grabOrder();
                        }
                    });
                } else if (mReceivedServiceRecharge.getStatus() == 3) {
                    mAnswerLt.setVisibility(View.GONE);
                } else {
                    mAnswerLt.setVisibility(View.VISIBLE);
                    mAnswerTv.setText(R.string.received_profile_recharge_detail_answer);
                    mAnswerLt.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            goAnswer();
                        }
                    });
                }
            } else {
                // Users who are neither service nor daren get no action button.
                mAnswerLt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog and its message view are built once and reused; each call only changes the title
     * icon and the message, and show is skipped if the dialog is already on screen.
     */
    private void showRushResultDialog(boolean success, String message) {
        if (mDialog == null) {
            mDialog = new TDialog(this, new TDialog.OnDialogButtonClickListener() {

                @Override
                public void onOkClick(TDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onCancelClick(TDialog dialogs) {

                }
            });
            mDialogMessageTv = (TextView) View.inflate(this, R.layout.view_rush_question, null);
            mDialog.setView(mDialogMessageTv);
            // Only the OK button is visible, and it just closes the dialog; the cancel callback
            // does nothing.
            mDialog.setCancelVisible(false);
        }

        if (success) {
            mDialog.setTitle(R.drawable.icon_order_success);
        } else {
            mDialog.setTitle(R.drawable.icon_order_failed);
        }

        mDialogMessageTv.setText(message);

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
}
