/*
 * Lists up to three places vertically in fixed PoiView rows, taken in order from the list; entries
 * past the third are ignored. setPois turns null into an empty list, shows one row per place up to
 * three and hides the rest.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renvirio.android.R;
import com.renvirio.android.model.Poi;

import java.util.ArrayList;
import java.util.List;

public class PoisView extends LinearLayout {

    private PoiView poiView1;
    private PoiView poiView2;
    private PoiView poiView3;

    private List<Poi> pois;


    public PoisView(Context context) {
        super(context);
        init();
    }

    public PoisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PoisView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        setOrientation(LinearLayout.VERTICAL);
        View view = View.inflate(getContext(), R.layout.view_poi_list, this);
        poiView1 = (PoiView)view.findViewById(R.id.poi_1);
        poiView2 = (PoiView)view.findViewById(R.id.poi_2);
        poiView3 = (PoiView)view.findViewById(R.id.poi_3);

    }

    public void setPois(List<Poi> pois){
        // Null becomes an empty list, so the size checks below never see null.
        this.pois = pois == null ? new ArrayList<Poi>() : pois;

        // An empty list hides all three rows.
        if (this.pois.size() == 0){
            poiView1.setVisibility(GONE);
            poiView2.setVisibility(GONE);
            poiView3.setVisibility(GONE);
        }else {

            poiView1.setVisibility(VISIBLE);
            // The second argument is the row's position, 0, 1 or 2, which PoiView.bind forwards as
            // its size.
            poiView1.bind(this.pois.get(0),0);

            // With one place the second and third rows hide; with two, only the third.
            if (this.pois.size() == 1) {
                poiView2.setVisibility(GONE);
                poiView3.setVisibility(GONE);
            } else {
                poiView2.setVisibility(VISIBLE);
                poiView2.bind(this.pois.get(1), 1);

                if (this.pois.size() == 2) {
                    poiView3.setVisibility(GONE);
                } else {
                    poiView3.setVisibility(VISIBLE);
                    poiView3.bind(this.pois.get(2), 2);
                }
            }
        }
    }


}
