/*
 * Renders one place as a chip with an icon, a name and an optional delete button. The
 * deleteVisible flag is read only inside setPoi and setMaxWidth, so it must be set before those
 * calls to take effect. The chip and the delete button each get a click listener built with this
 * view, which holds the current poi and clickListener.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Poi;
import com.renvirio.android.util.AppUtils;

public class PoiTipView extends LinearLayout {
    private ImageView iconView;
    private TextView nameView;
    private View deleteContainer;
    private ImageView deleteButton;

    Poi poi;

    PoiTipSelectListener clickListener;

    /**
     * Defaults to false, so the delete button stays hidden unless setDeleteVisible(true) is called
     * before setPoi.
     */
    private boolean deleteVisible = false;

    public PoiTipView(Context context) {
        super(context);
        init();
    }

    public PoiTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PoiTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnPoiClickLisener(PoiTipSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.tip_icon_bg);

        View view = View.inflate(getContext(), R.layout.view_poi_tip, this);
        iconView = (ImageView) view.findViewById(R.id.place_icon);
        nameView = (TextView) view.findViewById(R.id.place_name);
        deleteContainer = view.findViewById(R.id.delete_container);
        deleteButton = (ImageView) view.findViewById(R.id.delete);
        deleteButton.setOnClickListener(new PoiTipClickListener(this));

        setOnClickListener(new PoiTipAvatarClickListener(this));
    }

    /**
     * Needs a non-null poi, since its name is read without a check.
     */
    public void setPoi(Poi poi) {
        this.poi = poi;

        nameView.setText(this.poi.getName());

        // The container and the button are switched together, so hiding the button also removes
        // its container from the layout.
        if (deleteVisible) {
            deleteContainer.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteContainer.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
    }

    public void setDeleteVisible(boolean visible) {
        this.deleteVisible = visible;
    }

    /**
     * Reserves room beside the name: 50dp with the delete button, 26dp without; for a 300 px limit
     * and a 100 px reserve the name gets at most 200 px.
     */
    public void setMaxWidth(int maxWidth) {
        if (deleteVisible) {
            nameView.setMaxWidth(maxWidth - AppUtils.dpToPx(getContext(), 50));
        } else {
            nameView.setMaxWidth(maxWidth - AppUtils.dpToPx(getContext(), 26));
        }
    }

    /**
     * Switches to white text and a white icon on a different background; nothing here switches it
     * back.
     */
    public void applyLightStyle() {
        setBackgroundResource(R.drawable.tip_icon_bg_up);
        nameView.setTextColor(getResources().getColor(android.R.color.white));
        iconView.setImageResource(R.drawable.profile_icon_position_white);
    }
}
