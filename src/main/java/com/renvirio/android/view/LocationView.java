/*
 * Inflates view_location into itself and keeps its two text lines. update hides each empty line on
 * its own, and hides the whole view only when both lines are empty.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;

/**
 * A place line under an answer: the place's name and address; it hides itself when it has
 * neither.
 */
public class LocationView extends LinearLayout {

    private TextView nameText;
    private TextView addressText;

    public LocationView(Context context) {
        super(context);
        init();
    }

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.view_location, this);
        nameText = (TextView) findViewById(R.id.tv_location_name);
        addressText = (TextView) findViewById(R.id.tv_location_address);
    }

    public void update(String name, String address) {
        nameText.setText(name);
        nameText.setVisibility(TextUtils.isEmpty(name) ? GONE : VISIBLE);
        addressText.setText(address);
        addressText.setVisibility(TextUtils.isEmpty(address) ? GONE : VISIBLE);
        // Visibility is set both ways on every call, so a view reused for a place that has text
        // shows again.
        setVisibility(TextUtils.isEmpty(name) && TextUtils.isEmpty(address) ? GONE : VISIBLE);
    }
}
