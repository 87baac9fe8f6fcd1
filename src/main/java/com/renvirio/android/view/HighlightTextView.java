package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A single-line title whose colour switches between two resource colours.
 */
public class HighlightTextView extends FrameLayout {

    private TextView titleView;

    public HighlightTextView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), 2130903133, this);
        titleView = (TextView) view.findViewById(2131493245);
    }

    public void setTitle(String title, boolean highlight) {
        titleView.setText(title);

        // Colour is set on every call so a reused view never keeps the previous state.
        if (highlight) {
            titleView.setTextColor(getContext().getResources().getColor(2131099661));
        } else {
            titleView.setTextColor(getContext().getResources().getColor(2131099659));
        }
    }
}
