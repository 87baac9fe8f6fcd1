/*
 * Shows a place from a RichPoiInfo. bind keeps its Poi, sets the top margin for a first or later
 * item, and fills in the name and address. A tap on the place box passes that Poi to
 * AppUtils.openPoiDetail.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.RichPoiInfo;
import com.renvirio.android.util.AppUtils;

/**
 * A place named in a blog body; a tap opens the place.
 */
public class BlogDetailPoiItemView extends FrameLayout implements View.OnClickListener {

    private View poiLayout;
    private TextView nameView;
    private TextView addressView;

    private Poi poi;

    public BlogDetailPoiItemView(Context context) {
        super(context);

        View rootView = View.inflate(context, R.layout.item_blog_detail_poi, this);
        poiLayout = rootView.findViewById(R.id.poi_layout);
        nameView = (TextView) rootView.findViewById(R.id.poi_name);
        addressView = (TextView) rootView.findViewById(R.id.poi_address);
        poiLayout.setOnClickListener(this);
    }

    public void bind(RichPoiInfo poiInfo, boolean isFirst) {
        poi = poiInfo.getPoi();

        // The cast requires poiLayout's parent to be a FrameLayout. The margin is set on every
        // bind, so a rebound view always gets the gap for its new place.
        LayoutParams layoutParams = (LayoutParams) poiLayout.getLayoutParams();
        layoutParams.topMargin = isFirst
                ? getResources().getDimensionPixelSize(R.dimen.first_item_margin_top)
                : getResources().getDimensionPixelSize(R.dimen.item_margin_top);
        poiLayout.setLayoutParams(layoutParams);

        // A null Poi shows empty name and address. The box stays clickable.
        nameView.setText(poi == null ? "" : poi.getName());
        addressView.setText(poi == null ? "" : poi.getAddress());
    }

    @Override
    public void onClick(View v) {
        // Uses the Poi from the last bind. This is null before any bind, or when the info had no
        // Poi.
        AppUtils.openPoiDetail(getContext(), poi);
    }
}
