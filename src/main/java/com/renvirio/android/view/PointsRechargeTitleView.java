/*
 * A plain text label used as a section heading. Every constructor runs the same init, so the
 * styling and text are fixed in code whether the label is built from XML or directly.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.util.Utils;

public class PointsRechargeTitleView extends TextView {

    public PointsRechargeTitleView(Context context) {
        super(context);
        init();
    }

    public PointsRechargeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointsRechargeTitleView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.setHeight(Utils.dip2px(getContext(), 25));
        this.setPadding(Utils.dip2px(getContext(), 15), 0, Utils.dip2px(getContext(), 15), 0);

        this.setGravity(Gravity.CENTER_VERTICAL);

        // setTextSize with a bare number uses scaled-pixel units, so the size follows the user's
        // font scale setting.
        this.setTextSize(13);
        this.setTextColor(getResources().getColor(R.color.tb_light_grey));

        this.setText(getResources().getString(R.string.points_recharge_money));
    }
}
