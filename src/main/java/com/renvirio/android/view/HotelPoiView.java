/*
 * A card that shows one hotel POI: its picture, name, level, grade and a detail line built from
 * type and source. Every constructor calls initViews, which styles the card, inflates the item
 * layout into it and caches the child views. bind must then be called to store the poi in a
 * package-visible field and fill those views. The click listener is given this view.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.HotelPoi;
import com.renvirio.android.util.ImageUtils;

public class HotelPoiView extends RelativeLayout {

    private ImageView picView;

    private TextView nameView;

    private TextView levelView;

    private TextView gradeView;

    private TextView detailView;

    HotelPoi poi;

    public HotelPoiView(Context context) {
        super(context);
        initViews();
    }

    public HotelPoiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HotelPoiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        setBackgroundResource(R.drawable.bg_poi);
        setMinimumHeight(getResources()
                .getDimensionPixelSize(R.dimen.poi_min_height));

        // With this as the root, the layout's children attach to this view, and the lookups below
        // search them.
        View view = View.inflate(getContext(), R.layout.item_hotel_poi, this);

        picView = (ImageView) view.findViewById(R.id.item_hotel_poi_pic_view);
        nameView = (TextView) view.findViewById(R.id.item_hotel_poi_name_view);
        levelView = (TextView) view
                .findViewById(R.id.item_hotel_poi_level_view);
        gradeView = (TextView) view
                .findViewById(R.id.item_hotel_poi_grade_view);
        detailView = (TextView) view
                .findViewById(R.id.item_hotel_poi_detail_view);

        // The listener receives the view rather than a poi, because no poi is bound at
        // construction time.
        setOnClickListener(new HotelPoiClickListener(this));
    }

    /**
     * The pic and pos both go to ImageUtils.displayPoiPic. The grade and detail texts come from
     * format string resources, with the poi's values as arguments.
     */
    public void bind(HotelPoi poi, int pos) {
        this.poi = poi;

        ImageUtils.displayPoiPic(getContext(), picView, this.poi.getPic(),
                pos);
        nameView.setText(this.poi.getName());
        levelView.setText(this.poi.getLevel());
        gradeView.setText(getResources().getString(
                R.string.hotel_list_grade, this.poi.getGrade()));
        detailView.setText(getResources().getString(
                R.string.hotel_list_detail, this.poi.getType(),
                this.poi.getFrom()));
    }
}
