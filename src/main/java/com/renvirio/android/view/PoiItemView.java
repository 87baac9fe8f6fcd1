/*
 * Displays one POI as a row with a picture, names, star rating, styles and a checkbox.
 * Construction inflates item_poi and wires two click paths. A tap on the modify_item area goes to
 * PoiItemCheckClickListener, which notifies the optional OnPoiItemSelectedListener. A tap
 * elsewhere on the row goes to PoiItemClickListener, which opens the POI detail. bind must run
 * before any click, since both listeners read the poi field it sets.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Poi;
import com.renvirio.android.util.AppUtils;

public class PoiItemView extends FrameLayout {

    private FrameLayout itemLayout;
    OnPoiItemSelectedListener listener;

    private ImageView iconView;
    private TextView nameView;
    private TextView nameEnView;
    private RatingBar ratingBar;
    private TextView stylesView;
    Poi poi;

    private CheckBox checkBox;

    public PoiItemView(Context context) {
        super(context);
        initViews();

    }

    public PoiItemView(Context context, OnPoiItemSelectedListener listener) {
        this(context);
        this.listener = listener;
    }

    private void initViews() {
        setBackgroundResource(R.drawable.bg_item);

        View view = View.inflate(getContext(), R.layout.item_poi, this);

        iconView = (ImageView) view.findViewById(R.id.iv_pic);
        nameView = (TextView) view.findViewById(R.id.poi_name);
        nameEnView = (TextView) view.findViewById(R.id.poi_name_en);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
        stylesView = (TextView) view.findViewById(R.id.poi_style);
        // Looked up on this frame rather than on view, which is the same object because
        // View.inflate with a root returns that root.
        itemLayout = (FrameLayout) findViewById(R.id.modify_item);
        checkBox = (CheckBox) view.findViewById(R.id.checked);
        // The checkbox is made non-clickable so taps reach itemLayout's listener instead of
        // toggling the box; its state is set through bind or setPoiChecked.
        checkBox.setClickable(false);

        itemLayout.setOnClickListener(new PoiItemCheckClickListener(this));
        setOnClickListener(new PoiItemClickListener(this));
    }

    public void bind(Poi poi, boolean checked, int defaultRes) {
        this.poi = poi;

        AppUtils.loadSquareImage(getContext(), iconView, this.poi.getAddPic(), defaultRes);
        nameView.setText(this.poi.getName());
        nameEnView.setText(this.poi.getNameEn());
        // The grade is halved for the star bar, so a grade of 7 shows 3.5 stars. Dividing by 2f
        // forces float division, which keeps the half.
        ratingBar.setRating(this.poi.getGrade() / 2f);
        stylesView.setText(this.poi.getStyles());

        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setPoiChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }
}
