/*
 * Shows a paged list of paid service offers for the user's stored country, where each row can be
 * bought through a WeChat payment, reminded, or have its comments opened. onCreateView builds the
 * views, the adapter callbacks and a broadcast receiver, and the list's page callback drives
 * loadData, which fetches one page with GetCountryMasterTask. Buying runs in order:
 * showRechargeDialog, then requestUnifiedorder, which stores the created order and hands it to
 * ShareWeixinManager, then a weixin_pay_result broadcast that makes checkOrder verify it. For a
 * logged-in user whom UserUtils.isDaren accepts, a switch row sends the user's idle state to the
 * server. Login, logout and location broadcasts refresh the switch row or reload the list.
 */
package com.renvirio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.CountryRecommandActivity;
import com.renvirio.android.R;
import com.renvirio.android.ServiceRechargeCommentListActivity;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.UserRechargeListAdapter;
import com.renvirio.android.dialog.RechargeDialog;
import com.renvirio.android.dialog.TDialog;
import com.renvirio.android.model.CheckOrderResult;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.model.Unifiedorder;
import com.renvirio.android.model.UnifiedorderResult;
import com.renvirio.android.model.UserRecharge;
import com.renvirio.android.model.UserRechargeList;
import com.renvirio.android.share.ShareWeixinManager;
import com.renvirio.android.task.CheckOrderTask;
import com.renvirio.android.task.GetCountryMasterTask;
import com.renvirio.android.task.GetUnifiedorderTask;
import com.renvirio.android.task.RemindTask;
import com.renvirio.android.task.UpdateMasterIdleTask;
import com.renvirio.android.util.AnchorUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.UserUtils;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;
import com.renvirio.android.view.UserRechargeItemView;

@SuppressWarnings("deprecation")
@Deprecated
public class UserRechargeListFragment extends BaseFragment {

    /**
     * Set to false before the first load and on a country change; the page callback passes its
     * negation to loadData as the requestLocal flag.
     */
    private boolean mLocalLoaded;

    /**
     * Order returned by the last successful requestUnifiedorder; checkOrder reads its trade number
     * once the payment broadcast arrives, and does nothing while this or mUserRecharge is null.
     */
    private Unifiedorder mUnifiedorder;

    /**
     * Item the stored order was created for, set together with mUnifiedorder in the same callback.
     */
    private UserRecharge mUserRecharge;

    /**
     * Guards requestUnifiedorder so a second confirm tap while an order is being created starts no
     * new task; cleared first thing in the task's callback, on success or failure alike.
     */
    private boolean mGetUnifiedorderTaskRunning;

    private TitleBar mTitleBar;
    private RelativeLayout mSwitchMasterLt;
    private ImageView mSwitchMasterOpenIv;
    private ImageView mSwitchMasterCloseIv;
    private TextView mSwitchMasterContentTv;
    private View mSwitchMasterDividerView;
    private TListView mPullDownView;

    private UserRechargeListAdapter mAdapter;

    private TDialog mRatingDialog;

    /**
     * Item the shared notify dialog acts on; replaced on each showNotifyDialog call and read only
     * when OK is tapped.
     */
    private UserRecharge mNotifyUserRecharge;

    /**
     * Registered on the host activity in onCreateView and unregistered in onDestroyView, so it is
     * active only while this fragment has a view.
     */
    private BroadcastReceiver mReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_recharge_list, container, false);

        mTitleBar = (TitleBar) v.findViewById(R.id.titlebar);
        mTitleBar.initTitleBar(TitleBarIcon.ICON_BACK, R.string.main_tab_master, TitleRightIcon.NONE);
        mTitleBar.setLeftArrowVisible(true);
        // The country name is shown only when a country is stored; otherwise the left text stays
        // as initTitleBar set it.
        if (LoginUser.getCountry(getActivity()) != null) {
            mTitleBar.setLeftText(LoginUser.getCountry(getActivity()).getCountryNameCn());
        }
        mTitleBar.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnchorUtils.homeCity(getActivity());
                selectCountry();
            }
        });
        mSwitchMasterLt = (RelativeLayout) v.findViewById(R.id.lt_switch_master);
        // This listener reads the switch views assigned just below; that works because a click can
        // only arrive after onCreateView has returned.
        mSwitchMasterLt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The icons and text flip at once, before the server answers; only a successful
                // reply in updateMasterIdle updates the stored user's idle value, which
                // updateMaster later reads to redraw this row.
                if (mSwitchMasterOpenIv.getVisibility() == View.VISIBLE) {
                    mSwitchMasterOpenIv.setVisibility(View.INVISIBLE);
                    mSwitchMasterCloseIv.setVisibility(View.VISIBLE);
                    mSwitchMasterContentTv.setText(R.string.switch_master_close);
                    // A visible open icon means accepting, so this branch switches off and sends
                    // idle false, which updateMasterIdle maps to code 2.
                    updateMasterIdle(LoginUser.getId(), false);

                } else {
                    mSwitchMasterOpenIv.setVisibility(View.VISIBLE);
                    mSwitchMasterCloseIv.setVisibility(View.INVISIBLE);
                    mSwitchMasterContentTv.setText(R.string.switch_master_open);
                    updateMasterIdle(LoginUser.getId(), true);
                }
            }
        });
        mSwitchMasterOpenIv = (ImageView) v.findViewById(R.id.iv_switch_master_open);
        mSwitchMasterCloseIv = (ImageView) v.findViewById(R.id.iv_switch_master_close);
        mSwitchMasterContentTv = (TextView) v.findViewById(R.id.tv_switch_master_content);
        mSwitchMasterDividerView = (View) v.findViewById(R.id.v_switch_master_divider);
        mPullDownView = (TListView) v.findViewById(R.id.pd_list);
        mPullDownView.setDivider(getResources().getDrawable(R.drawable.bg_divider));
        mPullDownView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.tb_divider_height));

        mPullDownView.setEmptyType(EmptyType.SERVICE_RECHARGE);

        // Row callbacks: advice and notify need a login and ignore a null item, while comment
        // opens the comment list without a login check.
        mAdapter = new UserRechargeListAdapter(getActivity(), new UserRechargeItemView.OnUserRechargeListener() {

            @Override
            public void onAdvice(final UserRecharge userRecharge) {
                if (LoginUser.isLogin(getActivity())) {
                    if (userRecharge != null) {
                        showRechargeDialog(userRecharge);
                    }
                } else {
                    // Without a login the user gets an error message and is sent to the login flow
                    // instead of the dialog.
                    MessageHelper.getInstance().showErrorMessage(R.string.message_no_login);
                    Utils.login(getActivity());
                }
            }

            @Override
            public void onNotify(final UserRecharge userRecharge) {
                if (LoginUser.isLogin(getActivity())) {
                    if (userRecharge != null) {
                        showNotifyDialog(userRecharge);
                    }
                } else {
                    MessageHelper.getInstance().showErrorMessage(R.string.message_no_login);
                    Utils.login(getActivity());
                }
            }

            @Override
            public void onComment(UserRecharge userRecharge) {
                viewComments(userRecharge.getId());
            }
        });

        mPullDownView.setAdapter(mAdapter, new PageSelectListener() {

            public void onPageSelected(final int page) {
                loadData(page, !mLocalLoaded);
            }
        });

        mPullDownView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the adapter item at the clicked position.
                UserRecharge userRecharge = mAdapter.getItem(position);
                Utils.openRechargeDetail(getActivity(), userRecharge);
            }
        });

        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Login and logout both only redraw the switch row; the list is not reloaded.
                if ("login_success".equals(intent.getAction())) {
                    updateMaster();
                } else if ("logout_success".equals(intent.getAction())) {
                    updateMaster();
                } else if ("change_location".equals(intent.getAction())) {
                    // Reloads only when the stored country's name differs from the title text, so
                    // a repeated broadcast for the same country keeps the current list, while a
                    // different name clears the list and starts again from the first update.
                    String name = mTitleBar.getLeftText();
                    String newname = LoginUser.getCountry(getActivity()).getCountryNameCn();
                    if (!name.equals(newname)) {
                        mTitleBar.setLeftText(newname);
                        mLocalLoaded = false;
                        mPullDownView.clear();
                        mPullDownView.firstUpdate();
                    }
                } else if ("weixin_pay_result".equals(intent.getAction())) {
                    // A code of 0 leads to verifying the order with the server; an intent without
                    // the extra also reads as 0 and takes the same path.
                    int code = intent.getIntExtra("code", 0);
                    if (code == 0) {
                        checkOrder();
                    } else {
                        MessageHelper.getInstance().showErrorMessage(R.string.points_recharge_order_failed);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        setFilterAction(intentFilter);
        getActivity().registerReceiver(mReceiver, intentFilter);

        // Sets the switch row for the current login state before the first load.
        updateMaster();

        mLocalLoaded = false;
        mPullDownView.firstUpdate();

        return v;
    }

    /**
     * Shows the switch row and divider only for a logged-in user that UserUtils.isDaren accepts,
     * picking the open or closed icon from the stored idle value; everyone else gets both views
     * GONE so they take no space.
     */
    private void updateMaster() {
        if (LoginUser.isLogin(getActivity()) && UserUtils.isDaren(LoginUser.getUser(getActivity()))) {
            mSwitchMasterLt.setVisibility(View.VISIBLE);
            mSwitchMasterDividerView.setVisibility(View.VISIBLE);
            // 1 接受约排 2 不接受约排
            if (LoginUser.getUser(getActivity()).getIdle() == 1) {
                mSwitchMasterOpenIv.setVisibility(View.VISIBLE);
                mSwitchMasterCloseIv.setVisibility(View.INVISIBLE);
                mSwitchMasterContentTv.setText(R.string.switch_master_open);
            } else {
                mSwitchMasterOpenIv.setVisibility(View.INVISIBLE);
                mSwitchMasterCloseIv.setVisibility(View.VISIBLE);
                mSwitchMasterContentTv.setText(R.string.switch_master_close);
            }
        } else {
            mSwitchMasterLt.setVisibility(View.GONE);
            mSwitchMasterDividerView.setVisibility(View.GONE);
        }
    }

    /**
     * These actions must match the strings tested in the receiver's onReceive; the method is
     * protected so a subclass can add to the filter before registration.
     */
    protected void setFilterAction(IntentFilter intentFilter) {
        intentFilter.addAction("login_success");
        intentFilter.addAction("logout_success");
        intentFilter.addAction("change_location");
        intentFilter.addAction("weixin_pay_result");
    }

    /**
     * Runs one GetCountryMasterTask for the logged-in user id, the stored country and the
     * requested page, using the application context; the result goes with the list view to
     * MessageHelper.checkNetResult.
     */
    private void loadData(final int page, boolean requestLocal) {

        Context context = RenvirioApplication.mContext;
        GetCountryMasterTask task = new GetCountryMasterTask(context, LoginUser.getId(), LoginUser.getCountry(context),
                page, new GetCountryMasterTask.GetCountryMasterTaskResult() {

                    @Override
                    public void onTaskResult(UserRechargeList result) {
                        MessageHelper.getInstance().checkNetResult(mPullDownView, result);
                    }
                });

        task.execute();
    }

    @Override
    public void onDestroyView() {

        // Unregistering here pairs with the registration in onCreateView, so the receiver stops
        // before the view is torn down.
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }

        super.onDestroyView();
    }

    /**
     * Sends 1 for idle true and 2 for false; on a successful reply the stored user's idle value is
     * updated only when id still equals the logged-in id, so a reply arriving after a logout or
     * account switch changes nothing.
     */
    private void updateMasterIdle(final String id, final boolean idle) {
        Context context = RenvirioApplication.mContext;
        UpdateMasterIdleTask task = new UpdateMasterIdleTask(context, id, idle ? 1 : 2,
                new UpdateMasterIdleTask.UpdateMasterIdleTaskResult() {

            @Override
            public void onTaskResult(ResultBean result) {
                if (result != null && result.isSuccessful()) {
                    if (id.equals(LoginUser.getId())) { // 修改自己的状态
                        LoginUser.getUser(RenvirioApplication.mContext).setIdle(idle ? 1 : 2);
                    }
                }
            }
        });

        task.execute();
    }

    private void selectCountry() {
        Intent intent = new Intent(getActivity(), CountryRecommandActivity.class);
        // No result is requested; this fragment's list reloads only on a change_location
        // broadcast.
        intent.putExtra("type", 2);
        startActivity(intent);

    }

    /**
     * Scrolls to the top first, then posts firstUpdate so it runs on a later pass of the UI
     * thread's queue, after the selection call has returned.
     */
    public void reloadWithClick() {
        mPullDownView.setSelection(0);
        mPullDownView.post(new Runnable() {

            public void run() {
                mPullDownView.firstUpdate();
            }
        });
    }

    /**
     * Shows the item's current price in a RechargeDialog; confirming starts order creation for
     * that item.
     */
    private void showRechargeDialog(final UserRecharge userRecharge) {
        RechargeDialog dialog = new RechargeDialog(getActivity(), userRecharge.getNowPrice(), new RechargeDialog.RechargeListener() {

            @Override
            public void onClick() {
                requestUnifiedorder(userRecharge);
            }
        });
        dialog.show();
    }

    private void requestUnifiedorder(final UserRecharge userRecharge) {

        if (!mGetUnifiedorderTaskRunning) {
            mGetUnifiedorderTaskRunning = true;
            // The progress shown here is dismissed at the start of the task callback.
            showProgress(R.string.points_recharge_order_creating);
            GetUnifiedorderTask task = new GetUnifiedorderTask(RenvirioApplication.mContext, LoginUser.getId(), userRecharge.getId(),
                    new GetUnifiedorderTask.GetUnifiedorderTaskResult() {

                        @Override
                        public void onTaskResult(UnifiedorderResult result) {

                            mGetUnifiedorderTaskRunning = false;
                            dismissProgress();

                            if (MessageHelper.getInstance().checkNetResult(result)) {
                                // Both fields are set only on a good result, so a failed request
                                // keeps any earlier order for checkOrder.
                                mUserRecharge = userRecharge;
                                mUnifiedorder = result.getUnifiedorder();

                                ShareWeixinManager mgr = ShareWeixinManager.getInstance(RenvirioApplication.mContext);
                                // Hands the order to ShareWeixinManager for payment; the
                                // receiver's weixin_pay_result branch is what follows up by
                                // calling checkOrder.
                                mgr.rechargeFromWeixin(mUnifiedorder);

                            }
                        }
                    });
            task.execute();
        }

    }

    /**
     * Verifies the last created order by its out trade number; on a good result it opens the group
     * chat the server returns and shows the server's message.
     */
    private void checkOrder() {
        if (mUnifiedorder != null && mUserRecharge != null) {

            CheckOrderTask task = new CheckOrderTask(RenvirioApplication.mContext, mUnifiedorder.getOutTradeNo(),
                    new CheckOrderTask.CheckOrderTaskResult() {

                        @Override
                        public void onTaskResult(CheckOrderResult result) {
                            // Dismisses any progress still shown before the result is checked.
                            dismissProgress();

                            if (MessageHelper.getInstance().checkNetResult(result)) {
                                Utils.chatGroup(getActivity(), result.getGroup());
                                MessageHelper.getInstance().showErrorMessage(result.getMessage());
                            }
                        }
                    });
            task.execute();
        }
    }

    private void showNotifyDialog(final UserRecharge userRecharge) {
        // The dialog is built once and reused; the OK listener reads the item passed on the latest
        // call.
        mNotifyUserRecharge = userRecharge;
        if (mRatingDialog == null) {
            mRatingDialog = new TDialog(getActivity(), new TDialog.OnDialogButtonClickListener() {

                @Override
                public void onOkClick(TDialog dialog) {
                    dialog.dismiss();
                    remind(LoginUser.getId(), mNotifyUserRecharge.getUserInfo().getId());
                }

                @Override
                public void onCancelClick(TDialog dialog) {

                }
            });
            // Title icon and body view are set only on first creation; later calls reuse them.
            mRatingDialog.setTitle(R.drawable.icon_user_notify);
            View ratingView = View.inflate(getActivity(), R.layout.view_user_notify, null);
            mRatingDialog.setView(ratingView);
        }

        // Skips show when the dialog is already up, so a second tap only swaps the item the OK
        // button acts on.
        if (!mRatingDialog.isShowing()) {
            mRatingDialog.show();
        }
    }

    /**
     * Sends the logged-in user's id and the item owner's id; on a good result the server's message
     * is shown through showErrorMessage, the same call used for failures elsewhere.
     */
    private void remind(String uid, String masterId) {
        RemindTask task = new RemindTask(RenvirioApplication.mContext, uid, masterId, new RemindTask.RemindTaskResult() {

            @Override
            public void onTaskResult(ResultBean result) {
                if (MessageHelper.getInstance().checkNetResult(result)) {
                    MessageHelper.getInstance().showErrorMessage(result.getMessage());
                }
            }
        });
        task.execute();
    }

    /**
     * The recharge id is passed as goods_id; a null or empty id opens nothing.
     */
    private void viewComments(String goods_id) {
        if (!TextUtils.isEmpty(goods_id)) {
            Intent intent = new Intent(getActivity(), ServiceRechargeCommentListActivity.class);
            intent.putExtra("goods_id", goods_id);
            startActivity(intent);
        }
    }

}
