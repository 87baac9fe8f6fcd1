/*
 * List row for a trip. update binds the author's portrait together with the trip's creation time
 * and sets a nickname line whose trailing text is grey. It also builds a sentence from the trip's
 * start and end dates and its joined city names. A description line appears only when the trip has
 * one.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Trip;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.util.Utils;

public class TripItemView extends LinearLayout {

    private PortraitTopView mPortraitLt;
    private TextView        mTripTv;
    private TextView        mDescTv;

    private Trip            mTrip;

    public TripItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.bg_item);

        View view = View.inflate(context, R.layout.item_trip, this);

        mPortraitLt = (PortraitTopView)view.findViewById(R.id.lt_portrait);
        // Trip rows show the post time but hide the verify badge.
        mPortraitLt.setVerifyVisible(false);
        mPortraitLt.setTimeVisible(true);
        mTripTv = (TextView)view.findViewById(R.id.tv_trip);
        mDescTv = (TextView)view.findViewById(R.id.tv_desc);
    }

    public void update(Trip trip) {
        mTrip = trip;

        mPortraitLt.bind(mTrip.getUserinfo(), mTrip.getCreated());
        setNickText(mTrip.getUserinfo().getNickname());

        // Start and end times are in seconds, so each is multiplied by 1000L into milliseconds
        // before formatting as year-month-day.
        mTripTv.setText(getResources().getString(
            R.string.trip_content,
            Utils.getFormatTimeYMD(trip.getStartTime() * 1000L),
            Utils.getFormatTimeYMD(trip.getEndTime() * 1000L),
            TextFormatUtils.joinCityNamesChinese(trip.getCities())));

        // A null or empty description hides the line. A non-empty one sets it visible again, since
        // an earlier update may have hidden it.
        if (TextUtils.isEmpty(mTrip.getDesc())) {
            mDescTv.setVisibility(View.GONE);
        } else {
            mDescTv.setVisibility(View.VISIBLE);
            mDescTv.setText(mTrip.getDesc());
        }
    }

    /**
     * Greys everything from index nick.length() to the end. This matches the text after the
     * nickname only when the formatted string begins with the nickname; for example, a 4-character
     * nick is greyed from index 4 on.
     */
    private void setNickText(String nick) {
        String text = getContext().getString(R.string.group_publish_trip, nick);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        ForegroundColorSpan greySpan = new ForegroundColorSpan(getResources().getColor(R.color.tb_light_grey));
        ssb.setSpan(greySpan, nick.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mPortraitLt.setNick(ssb);
    }

}
