/*
 * Builds a vertical row from item_trip_history and fills it from a Trip in setTrip. setTrip can be
 * called again when the row is reused; each call sets the dates, cities and the note's visibility,
 * so nothing of an earlier trip lingers.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Trip;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.util.Utils;

/**
 * One of the user's own trips: its dates and cities, and its note when it has one.
 */
public class TripHistoryItemView extends LinearLayout {

    private TextView dateView;
    private TextView addressView;
    private TextView descView;

    public TripHistoryItemView(Context context) {
        super(context);
        init(context);
    }

    /** The form a layout inflates (SelectTripActivity's rows). */
    public TripHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Set in code so both constructors give the row the same background.
        setBackgroundResource(R.drawable.bg_item);

        View view = View.inflate(context, R.layout.item_trip_history, this);
        dateView = (TextView) view.findViewById(R.id.tv_trip_date);
        addressView = (TextView) view.findViewById(R.id.tv_trip_address);
        descView = (TextView) view.findViewById(R.id.tv_desc);
    }

    public void setTrip(Trip trip) {
        // Start and end times are seconds.
        dateView.setText(Utils.getFormatTimeYMD(trip.getStartTime() * 1000L) + " - "
                + Utils.getFormatTimeYMD(trip.getEndTime() * 1000L));
        addressView.setText(TextFormatUtils.joinCityNamesChinese(trip.getCities()));

        // TextUtils.isEmpty treats null and an empty note alike, hiding the line rather than
        // leaving a blank gap.
        if (TextUtils.isEmpty(trip.getDesc())) {
            descView.setVisibility(View.GONE);
        } else {
            // Shown again because a reused row may have been hidden for an earlier trip without a
            // note.
            descView.setVisibility(View.VISIBLE);
            descView.setText(trip.getDesc());
        }
    }
}
