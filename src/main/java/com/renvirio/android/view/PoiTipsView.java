/*
 * Shows up to three place chips side by side, taken in order from the list; later entries are
 * ignored. setPois turns null into an empty list and shows one chip per place, up to three.
 * setDeleteVisible passes the flag to every chip and then sizes them so three fit across the
 * screen, and setOnPoiClickLisener gives all three chips the same listener.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renvirio.android.R;
import com.renvirio.android.model.Poi;
import com.renvirio.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PoiTipsView extends LinearLayout {
    private PoiTipView tipFirst;
    private PoiTipView tipSecond;
    private PoiTipView tipThird;

    private List<Poi> pois;

    public PoiTipsView(Context context) {
        super(context);
        init();
    }

    public PoiTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PoiTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);

        View view = View.inflate(getContext(), R.layout.view_poi_tips, this);
        tipFirst = (PoiTipView) view.findViewById(R.id.tip_first);
        tipSecond = (PoiTipView) view.findViewById(R.id.tip_second);
        tipThird = (PoiTipView) view.findViewById(R.id.tip_third);
    }

    public void setPois(List<Poi> pois) {
        // Null becomes an empty list, so the size checks below never see null.
        this.pois = pois == null ? new ArrayList<Poi>() : pois;

        if (this.pois.size() == 0) {
            tipFirst.setVisibility(GONE);
            tipSecond.setVisibility(GONE);
            tipThird.setVisibility(GONE);
        } else {
            tipFirst.setVisibility(VISIBLE);
            // Each shown chip is filled through PoiTipView.setPoi, which reads its delete flag at
            // that moment, so setDeleteVisible should come first.
            tipFirst.setPoi(this.pois.get(0));

            if (this.pois.size() == 1) {
                tipSecond.setVisibility(GONE);
                tipThird.setVisibility(GONE);
            } else {
                tipSecond.setVisibility(VISIBLE);
                tipSecond.setPoi(this.pois.get(1));

                if (this.pois.size() == 2) {
                    tipThird.setVisibility(GONE);
                } else {
                    tipThird.setVisibility(VISIBLE);
                    tipThird.setPoi(this.pois.get(2));
                }
            }
        }

    }

    public void setDeleteVisible(boolean visible) {
        tipFirst.setDeleteVisible(visible);
        tipSecond.setDeleteVisible(visible);
        tipThird.setDeleteVisible(visible);

        // Passes the screen width less 30dp; this is the only place the chips get a width limit.
        setMaxWidth(AppUtils.getDisplayMetrics2(getContext()).widthPixels - AppUtils.dpToPx(getContext(), 30));
    }

    public void setOnPoiClickLisener(PoiTipSelectListener clickListener) {
        tipFirst.setOnPoiClickLisener(clickListener);
        tipSecond.setOnPoiClickLisener(clickListener);
        tipThird.setOnPoiClickLisener(clickListener);
    }

    private void setMaxWidth(int width) {
        // Removes two 10dp gaps and splits the rest three ways with integer division; at 3 px per
        // dp, 990 px leaves 990 - 60 = 930 and 310 px per chip.
        int childMaxWidth = (width - AppUtils.dpToPx(getContext(), 10) * 2) / 3;
        tipFirst.setMaxWidth(childMaxWidth);
        tipSecond.setMaxWidth(childMaxWidth);
        tipThird.setMaxWidth(childMaxWidth);
    }
}
