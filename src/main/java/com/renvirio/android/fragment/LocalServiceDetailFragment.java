/*
 * Shows one local service as a list: a header view, a list of recharge comments and a footer view,
 * each filled from mLocalService. setLocalService or setLocalServiceId must be called before
 * onCreateView so the first render has data and loadData knows which id to request. When the list
 * asks for a page, loadData runs GetServiceDetailTask; a passing result replaces mLocalService,
 * refreshes header, comments and footer, and is handed to OnDetailRefreshListener.
 */
package com.renvirio.android.fragment;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.ServiceRechargeCommentListAdapter;
import com.renvirio.android.model.LocalService;
import com.renvirio.android.model.LocalServiceResult;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.ServiceRechargeComment;
import com.renvirio.android.task.GetServiceDetailTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.LocalServiceDetailFooterView;
import com.renvirio.android.view.LocalServiceDetailHeaderView;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

import java.util.ArrayList;

public class LocalServiceDetailFragment extends BaseFragment {

    private TListView mPullDownView;

    private LocalServiceDetailHeaderView mLocalServiceDetailHeaderView;

    private ServiceRechargeCommentListAdapter mAdapter;

    private LocalServiceDetailFooterView mLocalServiceDetailFooterView;

    private OnDetailRefreshListener mListener;

    /**
     * Id sent with every detail request; setLocalService overwrites it with the service's id, or
     * "" for null.
     */
    private String mLocalServiceId;

    /**
     * Service shown now; when null, header and footer are updated with null and the comment list
     * is empty.
     */
    private LocalService mLocalService;

    public interface OnDetailRefreshListener {
        void onDetailRefresh(LocalService localService);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list, container, false);
        mPullDownView = (TListView) v.findViewById(R.id.pd_list);
        // The list works as a single page: more-loading and the empty view are switched off.
        mPullDownView.setEmptyType(EmptyType.SERVICE_RECHARGE);
        mPullDownView.setLoadMoreEnable(false);
        mPullDownView.setEmptyEnable(false);
        mLocalServiceDetailHeaderView = new LocalServiceDetailHeaderView(
                getActivity());
        // Header is added before setAdapter and footer after it, so the comments sit between them.
        mPullDownView.addHeaderView(mLocalServiceDetailHeaderView);

        mAdapter = new ServiceRechargeCommentListAdapter(getActivity());
        mPullDownView.setAdapter(mAdapter, new PageSelectListener() {

            @Override
            public void onPageSelected(int page) {
                // Every page request from the list goes through loadData.
                LocalServiceDetailFragment.this.loadData(page);
            }

        });

        mLocalServiceDetailFooterView = new LocalServiceDetailFooterView(
                getActivity());
        mPullDownView.addFooterView(mLocalServiceDetailFooterView);

        // Renders any service given before the view existed, without waiting for a network call.
        mLocalServiceDetailHeaderView.update(mLocalService);
        mAdapter.setItems(mLocalService == null ? new ArrayList<ServiceRechargeComment>()
                : mLocalService.getComment());
        mLocalServiceDetailFooterView.update(mLocalService);
        mPullDownView.firstUpdate();
        return v;
    }

    protected void setFilterAction(IntentFilter intentFilter) {
        intentFilter.addAction("change_location");
    }

    private void loadData(final int page) {
        GetServiceDetailTask task = new GetServiceDetailTask(
                RenvirioApplication.mContext, LoginUser.getId(),
                mLocalServiceId,
                new GetServiceDetailTask.GetServiceDetailTaskResult() {

                    @Override
                    public void onTaskResult(LocalServiceResult result) {
                        // When MessageHelper rejects the result, the list is told the load failed
                        // and the previous data stays on screen.
                        if (MessageHelper.getInstance().checkNetResult(result)) {
                            mLocalService = result.getLocalService();

                            mLocalServiceDetailHeaderView.update(mLocalService);
                            mLocalServiceDetailFooterView.update(mLocalService);
                            // A passing result with no service clears the comments by handing over
                            // an empty list.
                            mPullDownView
                                    .endLoadSuccess(mLocalService == null ? new ArrayList<>()
                                            : mLocalService.getComment());

                            // The listener gets the fresh service, which may be null.
                            if (mListener != null) {
                                mListener.onDetailRefresh(mLocalService);
                            }
                        } else {
                            mPullDownView.endLoadFailed();
                        }
                    }

                });
        task.execute();
    }

    public void setOnDetailRefreshListener(OnDetailRefreshListener listener) {
        mListener = listener;
    }

    public void setLocalService(LocalService localService) {
        mLocalService = localService;
        mLocalServiceId = mLocalService == null ? "" : mLocalService.getId();
    }

    public void setLocalServiceId(String id) {
        mLocalServiceId = id;
    }

    /**
     * Reads from the header view, so onCreateView must have run first.
     */
    public Bitmap getIcon() {
        return mLocalServiceDetailHeaderView.getIcon();
    }
}
