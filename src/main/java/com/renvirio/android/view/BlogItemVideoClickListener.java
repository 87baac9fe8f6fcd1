/*
 * Plays the RichInfo it was built with, together with the row's current blog and icon bitmap. The
 * row reads both of these when the tap happens.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.model.RichInfo;
import com.renvirio.android.model.RichVideoInfo;
import com.renvirio.android.util.AppUtils;

/**
 * Plays the video a blog row starts with.
 */
class BlogItemVideoClickListener implements View.OnClickListener {

    final BlogItemView itemView;

    /**
     * This must be a RichVideoInfo. Otherwise the cast in onClick throws a ClassCastException.
     */
    private final RichInfo richInfo;

    BlogItemVideoClickListener(BlogItemView itemView, RichInfo richInfo) {
        this.itemView = itemView;
        this.richInfo = richInfo;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openVideo(itemView.getContext(), (RichVideoInfo) richInfo, itemView.blog,
                itemView.getIcon());
    }
}
