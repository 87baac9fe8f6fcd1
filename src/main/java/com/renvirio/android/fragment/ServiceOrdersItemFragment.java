/*
 * Shows a paged list of service orders for the user id and order type taken from the fragment's
 * arguments, loading each page through GetMasterOrderTask. Each item's buttons start a chat,
 * confirm the order, or close it after a confirmation dialog. Confirming and closing both end in
 * Utils.sendServiceOrderChangedBroadcast, and the receiver registered in onCreateView reloads the
 * list on "service_order_changed". The receiver is registered in onCreateView and unregistered in
 * onDestroyView, so the two must stay paired. Subclasses can change the request through
 * getRequestUid and getRequestType, and the broadcast actions through setFilterAction.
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

import com.renvirio.android.AssistantChatActivity;
import com.renvirio.android.ChatActivity;
import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.ServiceOrdersAdapter;
import com.renvirio.android.dialog.NormalDialog;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.ProfileRecharge;
import com.renvirio.android.model.ProfileRechargeList;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.ConfirmOrderTask;
import com.renvirio.android.task.GetMasterOrderTask;
import com.renvirio.android.task.SendMindTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.ServiceOrderItemView;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

public class ServiceOrdersItemFragment extends BaseFragment {

    /**
     * Argument keys read by getRequestUid and getRequestType; the arguments must be set before the
     * first page loads because both call getArguments() directly.
     */
    public static final String UID = "uid";
    public static final String TYPE = "type";

    private TListView mPullDownView;
    private ServiceOrdersAdapter mAdapter;
    private BroadcastReceiver mReceiver;
    /**
     * Holds only the most recent page request; each loadData call replaces it.
     */
    private GetMasterOrderTask mTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list, container, false);

        mPullDownView = (TListView) v.findViewById(R.id.pd_list);
        mPullDownView.setEmptyType(EmptyType.PROFILE_RECHARGE);

        // Each button callback first checks LoginUser.isLogin, and when that is false the click
        // does nothing here.
        mAdapter = new ServiceOrdersAdapter(getActivity(), new ServiceOrderItemView.OnButtonClickListener() {

            @Override
            public void startOrder(final ProfileRecharge profileRecharge) {
                if (LoginUser.isLogin(getActivity())) {
                    // Passing false opens ChatActivity; the confirm path passes true to open
                    // AssistantChatActivity instead.
                    chatGroup(profileRecharge, false);
                }
            }

            @Override
            public void confirmOrder(final ProfileRecharge profileRecharge) {
                if (LoginUser.isLogin(getActivity())) {
                    confirmService(LoginUser.getId(), profileRecharge);
                }
            }

            @Override
            public void closeOrder(final ProfileRecharge profileRecharge) {
                if (LoginUser.isLogin(getActivity())) {
                    showCloseDialog(profileRecharge);
                }
            }
        });

        // The page number from the list is passed unchanged to loadData.
        mPullDownView.setAdapter(mAdapter, new PageSelectListener() {

            @Override
            public void onPageSelected(int page) {
                loadData(page);
            }
        });

        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if ("service_order_changed".equals(intent.getAction())) {
                    mPullDownView.reload();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        // Subclasses that override this without calling super drop "service_order_changed", and
        // the list then no longer reloads after confirm or close.
        setFilterAction(intentFilter);
        getActivity().registerReceiver(mReceiver, intentFilter);

        // Called last, so the adapter, the page listener and the receiver are all in place before
        // the first load starts.
        mPullDownView.firstUpdate();

        return v;
    }

    protected void setFilterAction(IntentFilter intentFilter) {
        intentFilter.addAction("service_order_changed");
    }

    @Override
    public void onDestroyView() {
        // Matches the registerReceiver call in onCreateView; skipping it would leave the receiver
        // registered on the activity after the view is gone.
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
        super.onDestroyView();
    }

    private void loadData(final int page) {
        mTask = new GetMasterOrderTask(RenvirioApplication.mContext, getRequestUid(), getRequestType(), page, new GetMasterOrderTask.GetMasterOrderTaskResult() {

            @Override
            public void onTaskResult(ProfileRechargeList result) {
                setResultInfo(result);
            }
        });
        mTask.execute();
    }

    private void setResultInfo(ProfileRechargeList result) {
        MessageHelper.getInstance().checkNetResult(mPullDownView, result, false);
    }

    protected String getRequestUid() {
        // Bundle.getString returns null when UID is absent, and getInt below returns 0 when TYPE
        // is absent.
        return getArguments().getString(UID);
    }

    protected int getRequestType() {
        return getArguments().getInt(TYPE);
    }

    private void confirmService(final String uid, final ProfileRecharge profileRecharge) {
        new ConfirmOrderTask(RenvirioApplication.mContext, uid, profileRecharge.getId(), new ConfirmOrderTask.ConfirmOrderTaskResult() {

            @Override
            public void onTaskResult(ResultBean result) {
                // The chat and the broadcast happen only when checkNetResult accepts the result.
                if (MessageHelper.getInstance().checkNetResult(result)) {

                    // The callback can arrive after the fragment has detached; chatGroup needs the
                    // activity to build its Intent, so it is skipped then, but the broadcast below
                    // is still sent.
                    if (getActivity() != null) {
                        chatGroup(profileRecharge, true);
                    }
                    // The confirm path passes false as the last argument, while closeService
                    // passes true.
                    Utils.sendServiceOrderChangedBroadcast(RenvirioApplication.mContext, uid, false);
                }
            }
        }).execute();
    }

    private void chatGroup(final ProfileRecharge profileRecharge, boolean brandNew) {
        // An order without a group id opens no chat and gives no feedback.
        if (!TextUtils.isEmpty(profileRecharge.getGroupid())) {

            Intent intent;
            if (brandNew) {
                intent = new Intent(getActivity(), AssistantChatActivity.class);
            } else {
                intent = new Intent(getActivity(), ChatActivity.class);
            }
            intent.putExtra("chatType", 2);
            intent.putExtra("groupId", profileRecharge.getGroupid());
            startActivity(intent);
        }
    }

    private void showCloseDialog(final ProfileRecharge profileRecharge) {
        NormalDialog dialog = new NormalDialog(getActivity());
        dialog.setTitle(R.string.profile_recharge_master_close);
        dialog.setMessage(getString(R.string.order_close_message));
        dialog.setOkText(getString(R.string.profile_recharge_master_close));
        dialog.setOnOkButtonClickListener(new NormalDialog.OnOkButtonClickListener() {

            @Override
            public void onOkClick(NormalDialog dialog) {
                // The user id is read when OK is clicked, not when the dialog was built.
                closeService(LoginUser.getId(), profileRecharge);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void closeService(final String uid, final ProfileRecharge profileRecharge) {

        // Closing targets the order's group id, not its order id as confirmService does.
        new SendMindTask(RenvirioApplication.mContext, uid, profileRecharge.getGroupid(), 2,
                new SendMindTask.SendMindTaskTaskResult() {

                    @Override
                    public void onTaskResult(ResultBean result) {
                        if (MessageHelper.getInstance().checkNetResult(result)) {

                            // On success the server's message is shown to the user through
                            // showErrorMessage.
                            MessageHelper.getInstance().showErrorMessage(result.getMessage());
                            Utils.sendServiceOrderChangedBroadcast(RenvirioApplication.mContext, uid, true);
                        }
                    }
                }).execute();
    }
}
