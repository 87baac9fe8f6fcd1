/*
 * Holds the child views of one chat message row, so the adapter and its callbacks can reach them
 * without looking them up again. The fields are package-visible and set by code outside this
 * class.
 */
package com.renvirio.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvirio.android.view.PortraitView;

public class MessageViewHolder {

    ImageView failIcon;
    ImageView image;
    LinearLayout imageContainer;
    LinearLayout container;
    LinearLayout contentLayout;
    TextView contentText;
    ImageView voiceIcon;
    TextView durationText;
    PortraitView portrait;
    TextView nameText;
    ProgressBar progressBar;
    TextView progressText;
    View bubble;
    TextView titleText;
    TextView subtitleText;
    TextView addressText;
    TextView dateText;
    TextView detailText;
    ImageView statusIcon;
    TextView timeText;
}
