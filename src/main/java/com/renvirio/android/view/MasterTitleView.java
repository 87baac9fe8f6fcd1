/*
 * Produces a centred 13sp dark grey title that defaults to the hot-masters string, with 18 dp of
 * padding above and 8 dp below. All three constructors apply the same styling, whether the view is
 * created in code or inflated from XML.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.util.Utils;

public class MasterTitleView extends TextView {
    public MasterTitleView(Context context) {
        super(context);
        init();
    }

    public MasterTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MasterTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs after the super constructor, so these values override any padding, gravity, size,
     * colour or text set in XML attributes.
     */
    private void init() {
        setPadding(0, Utils.dip2px(getContext(), 18), 0,
                Utils.dip2px(getContext(), 8));
        setGravity(Gravity.CENTER);
        setTextSize(13);
        setTextColor(getResources().getColor(R.color.tb_dark_grey));
        setText(getResources().getString(R.string.master_title_hot));
    }
}
