/*
 * Displays one place as a row with a square photo, local and English names, a star rating and a
 * styles line. bind stores the place for the click listener built with this view and fills each
 * child view from it.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Poi;
import com.renvirio.android.util.AppUtils;

public class PoiView extends RelativeLayout {
    private ImageView photoView;
    private TextView nameView;
    private TextView nameEnView;
    private RatingBar ratingBar;
    private TextView stylesView;

    Poi poi;

    public PoiView(Context context) {
        super(context);
        init();
    }

    public PoiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PoiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.list_selector_background_transition);
        // Sets the row's minimum height from a dimension resource so rows stay even when their
        // text is short.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.place_item_height));

        View view = View.inflate(getContext(), R.layout.view_poi_item, this);

        photoView = (ImageView) view.findViewById(R.id.photo);
        nameView = (TextView) view.findViewById(R.id.place_name);
        nameEnView = (TextView) view.findViewById(R.id.place_name_en);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
        stylesView = (TextView) view.findViewById(R.id.styles);

        setOnClickListener(new PoiViewClickListener(this));
    }

    public void bind(Poi poi, int size) {
        // Needs a non-null poi; each field is read from it without a check.
        this.poi = poi;

        // size is passed straight to AppUtils.loadSquareImage along with the photo address.
        AppUtils.loadSquareImage(getContext(), photoView, this.poi.getAddPic(), size);

        nameView.setText(this.poi.getName());
        nameEnView.setText(this.poi.getNameEn());

        // Halves the grade for the rating bar, so a grade of 7 shows 3.5.
        ratingBar.setRating(this.poi.getGrade() / 2f);

        stylesView.setText(this.poi.getStyles());
    }
}
