/*
 * Vertical tile that inflates view_profile_tile into itself and exposes setters for its two text
 * lines. The count is taken as a string, so any number formatting is up to the caller.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;

/**
 * One count tile of the profile header: a count above its title.
 */
public class ProfileTileView extends LinearLayout {

    private TextView countView;
    private TextView titleView;

    public ProfileTileView(Context context) {
        super(context);
        init(context);
    }

    public ProfileTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Vertical, so the count stacks above the title.
        setOrientation(LinearLayout.VERTICAL);

        View view = View.inflate(context, R.layout.view_profile_tile, this);

        countView = (TextView) view.findViewById(R.id.tv_count);
        titleView = (TextView) view.findViewById(R.id.tv_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCount(String count) {
        countView.setText(count);
    }
}
