/*
 * Main screen listing local services for the user's current country, with a gallery of service
 * types as the list header and the country name in the title bar. The list's page requests go to
 * loadData, which fetches a MasterProduct for that page and country, refreshes the gallery's types
 * on success and passes the result with the list view to MessageHelper. A broadcast receiver for
 * "change_location" is registered in onCreateView and removed in onDestroyView; when the stored
 * country's name differs from the title, it clears the list and reloads. Tapping the title's left
 * side opens the country picker.
 */
package com.renvirio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.renvirio.android.CountryRecommandActivity;
import com.renvirio.android.LocalServiceListActivity;
import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.MasterAdapter;
import com.renvirio.android.model.LocalService;
import com.renvirio.android.model.LocalServiceType;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MasterProduct;
import com.renvirio.android.task.GetMasterProductTask;
import com.renvirio.android.util.AnchorUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.GridViewGallery;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class MasterFragment extends BaseFragment {

    private TitleBar mTitleBar;

    private TListView mPullDownView;

    private GridViewGallery mGridViewGallery;

    private MasterAdapter mAdapter;

    /**
     * Reset to false on creation and on a country change, and passed to loadData inverted as
     * requestLocal.
     */
    private boolean mLocalLoaded;

    private BroadcastReceiver mReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_list, container, false);

        mTitleBar = (TitleBar) v.findViewById(R.id.titlebar);
        mTitleBar.initTitleBar(TitleBarIcon.ICON_BACK, R.string.main_tab_master,
                TitleRightIcon.NONE);
        mTitleBar.setLeftArrowVisible(true);
        // The left text is set only when a country is stored; otherwise it keeps whatever the
        // layout shows.
        if (LoginUser.getCountry(getActivity()) != null) {
            mTitleBar.setLeftText(LoginUser.getCountry(getActivity())
                    .getCountryNameCn());
        }
        mTitleBar.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 选择国家
                AnchorUtils.homeCity(getActivity());
                selectCountry();
            }

        });

        mPullDownView = (TListView) v.findViewById(R.id.pd_list);
        mPullDownView.setEmptyType(EmptyType.SERVICE_MASTER);

        mGridViewGallery = new GridViewGallery(getActivity(),
                new GridViewGallery.OnGridViewGalleryClickListener() {

                    @Override
                    public void onGridViewGalleryClick(int position,
                            LocalServiceType localServiceType) {
                        // Each type tap opens the service list for that type, passing it as the
                        // "local_service_type" extra.
                        Intent intent = new Intent(getActivity(),
                                LocalServiceListActivity.class);
                        intent.putExtra("local_service_type", localServiceType);
                        startActivity(intent);
                    }

                });
        mPullDownView.addHeaderView(mGridViewGallery);

        mAdapter = new MasterAdapter(getActivity());
        mPullDownView.setAdapter(mAdapter, new PageSelectListener() {

            @Override
            public void onPageSelected(int page) {
                loadData(page, !mLocalLoaded);
            }

        });

        mPullDownView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Position 0 is the gallery header, so adapter items start at 1; a tap at position
                // 3 opens item 2.
                if (position >= 1) {
                    LocalService localService = mAdapter.getItem(position - 1);
                    if (localService != null) {
                        Utils.openLocalServiceDetail(getActivity(),
                                localService);
                    }
                }
            }
        });
        
        // Compares the title text with the stored country's getCountryNameCn value, so a broadcast
        // that leaves the country unchanged leaves the list alone.
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context,
                    Intent intent) {
                if ("change_location".equals(intent
                        .getAction())) {
                    String name1 = mTitleBar.getLeftText();
                    String name2 = LoginUser.getCountry(getActivity())
                            .getCountryNameCn();
                    if (!name1.equals(name2)) {
                        mTitleBar.setLeftText(name2);
                        mLocalLoaded = false;
                        // Clearing before firstUpdate drops the old country's rows before the new
                        // country's data arrives.
                        mPullDownView.clear();
                        mPullDownView.firstUpdate();
                    }
                }
            }

        };

        // Filled through setFilterAction, which a subclass can override to listen for other
        // actions.
        IntentFilter intentFilter = new IntentFilter();
        setFilterAction(intentFilter);
        getActivity().registerReceiver(mReceiver, intentFilter);

        mLocalLoaded = false;
        mPullDownView.firstUpdate();

        return v;
    }

    protected void setFilterAction(IntentFilter intentFilter) {
        intentFilter.addAction("change_location");
    }

    private void loadData(final int page, final boolean requestLocal) {
        // The country is read when each request is built, so every page uses the country stored at
        // that moment.
        GetMasterProductTask task = new GetMasterProductTask(
                RenvirioApplication.mContext, LoginUser.getId(),
                LoginUser.getCountry(RenvirioApplication.mContext), page,
                new GetMasterProductTask.GetMasterProductTaskResult() {

                    @Override
                    public void onTaskResult(MasterProduct result) {
                        // The gallery changes only on success; a failed result leaves its old
                        // types showing.
                        if (result != null && result.isSuccessful()) {
                            mGridViewGallery.notify(result.getTypes());
                        }

                        // The result reaches the list only through MessageHelper, which is given
                        // the list view; this method does not touch mAdapter itself.
                        MessageHelper.getInstance().checkNetResult(mPullDownView,
                                result);
                    }

                });
        task.execute();
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the same activity it was registered on in onCreateView, so broadcasts
        // stop reaching a fragment whose view is gone.
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
        super.onDestroyView();
    }

    private void selectCountry() {
        Intent intent = new Intent(getActivity(),
                CountryRecommandActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    public void reloadWithClick() {
        // Scrolls to the top first; posting firstUpdate lets it run after the selection is handled
        // on the UI thread's queue.
        mPullDownView.setSelection(0);
        mPullDownView.post(new Runnable() {

            @Override
            public void run() {
                mPullDownView.firstUpdate();
            }

        });
    }
}
