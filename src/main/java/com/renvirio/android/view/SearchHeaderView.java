/*
 * A search box placed on top of a list. It only inflates its layout; callers attach the click
 * listener to the whole view to open the search.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renvirio.android.R;

/**
 * A search box shown on top of a list; the whole view is the button that opens the search
 * (callers set its click listener).
 */
public class SearchHeaderView extends LinearLayout {

    public SearchHeaderView(Context context) {
        super(context);
        init(context);
    }

    public SearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Vertical, so the inflated search box stacks as the layout defines.
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(context, R.layout.view_search_header, this);
    }
}
