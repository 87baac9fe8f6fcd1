/*
 * Click handler that first records the trackHomeCity analytics event for MainFragment's activity,
 * then calls its openRecommend.
 */
package com.renvirio.android.fragment;

import android.view.View;

import com.renvirio.android.util.AnalyticsEvents;

class MainSearchClickListener implements View.OnClickListener {
    final MainFragment owner;

    MainSearchClickListener(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.trackHomeCity(owner.getActivity());
        owner.openRecommend();
    }
}
