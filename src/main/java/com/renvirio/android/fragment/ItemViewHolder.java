/*
 * Holds the thumbnail, badge, title and subtitle views of one ImageGridAdapter cell, plus a
 * reference to that adapter.
 */
package com.renvirio.android.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.view.RecyclingImageView;

class ItemViewHolder {
    RecyclingImageView thumbnail;
    ImageView badge;
    TextView titleText;
    TextView subtitleText;
    final ImageGridAdapter owner;

    ItemViewHolder(ImageGridAdapter imageGridAdapter) {
        this.owner = imageGridAdapter;
    }
}
