/*
 * Searches around a coordinate through NetRequest.nearby2radius on a background thread and returns
 * one page of results as a PoiList to the Nearby2radiusTaskResult callback on the UI thread. All
 * search parameters are fixed at construction. An IOException is printed and reported as null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Poi;
import com.renvirio.android.model.PoiList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

/**
 * 获取附近搜索结果
 */
public class Nearby2radiusTask extends AsyncTask<Void, Void, PoiList> {

    private double mLat;
    private double mLng;
    private long mRadius;
    /**
     * Sent as mStyle.getValue() rather than as the enum itself, so it must be non-null. A
     * NullPointerException in doInBackground falls outside the IOException handler.
     */
    private Poi.Style mStyle;
    private int mSort;
    private int page = 1;
    private Context mContext;
    private Nearby2radiusTaskResult mTaskResult;

    public Nearby2radiusTask(Context context, double lat, double lng, long radius, Poi.Style style, int sort, int page, Nearby2radiusTaskResult taskResult) {
        mContext = context;
        mLat = lat;
        mLng = lng;
        mRadius = radius;
        mStyle = style;
        mSort = sort;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected PoiList doInBackground(Void... params) {
        PoiList result;
        try {
            // Arguments go in the order lat, lng, radius, style value, sort, page. lat and lng are
            // both doubles, so swapping them still compiles.
            result = NetRequest.nearby2radius(mContext, mLat, mLng, mRadius, mStyle.getValue(), mSort, page);
        } catch (IOException e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(PoiList result) {
        // Without a callback, the results are dropped.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface Nearby2radiusTaskResult {
        public void onTaskResult(PoiList result);
    }

}
