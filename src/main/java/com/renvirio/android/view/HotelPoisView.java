/*
 * Shows up to three hotel cards from a vertical layout holding three HotelPoiView children.
 * setPois binds the first min(n, 3) entries with their index as position and hides the remaining
 * cards. A null list counts as empty, and entries past the third are never shown. The caller's
 * list reference is kept as given.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renvirio.android.R;
import com.renvirio.android.model.HotelPoi;

import java.util.ArrayList;
import java.util.List;

public class HotelPoisView extends LinearLayout {

    private HotelPoiView firstView;

    private HotelPoiView secondView;

    private HotelPoiView thirdView;

    private List<HotelPoi> pois;

    public HotelPoisView(Context context) {
        super(context);
        initViews();
    }

    public HotelPoisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HotelPoisView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);

        View view = View.inflate(getContext(), R.layout.item_hotel_pois, this);

        firstView = (HotelPoiView) view.findViewById(R.id.item_hotel_pois_poi1);
        secondView = (HotelPoiView) view
                .findViewById(R.id.item_hotel_pois_poi2);
        thirdView = (HotelPoiView) view.findViewById(R.id.item_hotel_pois_poi3);
    }

    public void setPois(List<HotelPoi> pois) {

        this.pois = pois;
        // Swapping in an empty list keeps the size checks below working and hides all three cards.
        if (this.pois == null) {
            this.pois = new ArrayList<HotelPoi>();
        }

        // GONE rather than INVISIBLE, so hidden cards take no space.
        if (this.pois.size() == 0) {
            firstView.setVisibility(View.GONE);
            secondView.setVisibility(View.GONE);
            thirdView.setVisibility(View.GONE);

        } else {
            firstView.setVisibility(View.VISIBLE);
            firstView.bind(this.pois.get(0), 0);

            // For example, with two pois the first and second cards are bound with positions 0 and
            // 1, and the third is set GONE.
            if (this.pois.size() == 1) {
                secondView.setVisibility(View.GONE);
                thirdView.setVisibility(View.GONE);

            } else {
                secondView.setVisibility(View.VISIBLE);
                secondView.bind(this.pois.get(1), 1);

                if (this.pois.size() == 2) {
                    thirdView.setVisibility(View.GONE);

                } else {
                    thirdView.setVisibility(View.VISIBLE);
                    thirdView.bind(this.pois.get(2), 2);
                }
            }
        }
    }

}
