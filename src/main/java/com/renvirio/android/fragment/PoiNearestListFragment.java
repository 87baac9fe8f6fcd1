/*
 * Shows a paged list of points of interest within a radius of a coordinate, with distances shown.
 * The setters are meant to run before onCreateView, which copies the selected list and click
 * listener into a new PoiListAdapter. It starts the first load only when the location is set. Each
 * page the list view asks for becomes one Nearby2radiusTask, whose result goes to MessageHelper
 * together with the list view. sort() changes the order and restarts from the first page.
 */
package com.renvirio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.PoiListAdapter;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.PoiList;
import com.renvirio.android.task.Nearby2radiusTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.PoiItemView;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

import java.util.ArrayList;
import java.util.List;

public class PoiNearestListFragment extends BaseFragment {

    private TListView mPullDownView;
    private PoiListAdapter mAdapter;
    /**
     * This list is shared by reference with the adapter. Replacing it through setSelectedPois
     * reaches the adapter only after notifyData passes it on.
     */
    private List<Poi> mSelectedPois = new ArrayList<Poi>();
    /**
     * This is read once, in onCreateView. A listener set after the view exists is not passed to
     * the adapter.
     */
    private PoiItemView.OnPoiClickListener mListener;

    private double mLat;
    private double mLng;
    private long mRadius;
    private Poi.Style mStyle;
    private int mSort;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list, container, false);

        mPullDownView = (TListView) v.findViewById(R.id.pd_list);
        mPullDownView.setEmptyType(EmptyType.POIS);

        mAdapter = new PoiListAdapter(getActivity());
        mAdapter.setSelectedPois(mSelectedPois);
        mAdapter.setOnPoiClickListener(mListener);
        mAdapter.setShowDistance(true);
        mPullDownView.setAdapter(mAdapter, new PageSelectListener() {

            @Override
            public void onPageSelected(int page) {
                loadData(page);
            }
        });

        // A value of exactly 0 in any of the three counts as unset. So a latitude of 0.0 skips the
        // automatic first load until reload() is called.
        if (mLat != 0 && mLng != 0 && mRadius != 0) {
            mPullDownView.firstUpdate();
        }

        return v;
    }


    /**
     * The task is built from the field values at the moment of the call, so a changed sort or
     * style takes effect on the next page requested.
     */
    private void loadData(int page) {
        Nearby2radiusTask task = new Nearby2radiusTask(RenvirioApplication.mContext, mLat, mLng,
                mRadius, mStyle, mSort, page, new Nearby2radiusTask.Nearby2radiusTaskResult() {

                    @Override
                    public void onTaskResult(PoiList result) {
                        setResultInfo(result);
                    }
                });

        task.execute();
    }

    private void setResultInfo(PoiList result) {
        MessageHelper.getInstance().checkNetResult(mPullDownView, result);
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public void setLng(double lng) {
        mLng = lng;
    }

    public void setRadius(long radius) {
        mRadius = radius;
    }

    public void setStyle(Poi.Style style) {
        mStyle = style;
    }

    public void setSort(int sort) {
        mSort = sort;
    }

    public void setSelectedPois(List<Poi> pois) {
        // A null list is replaced by an empty one, so the adapter never receives null from here.
        mSelectedPois = pois == null ? new ArrayList<Poi>() : pois;
    }

    public void setOnPoiClickListener(PoiItemView.OnPoiClickListener listener) {
        mListener = listener;
    }

    /**
     * This needs onCreateView to have run, because mAdapter is null before then.
     */
    public void notifyData(List<Poi> pois) {
        setSelectedPois(pois);
        mAdapter.setSelectedPois(mSelectedPois);
        mAdapter.notifyDataSetChanged();
    }

    public void reload() {
        mPullDownView.firstUpdate();
    }

    /**
     * clear() runs before the reload, so rows in the old order do not stay above the newly sorted
     * pages.
     */
    public void sort(int sort) {
        setSort(sort);
        mPullDownView.clear();
        reload();
    }
}
