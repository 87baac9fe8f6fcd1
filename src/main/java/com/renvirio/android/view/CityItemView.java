/*
 * Selectable city row. bind shows a city's Chinese name and a check state, and a tap anywhere on
 * the row reports the row and its bound city to the optional listener. The checkbox takes no
 * clicks itself, so the listener decides what a tap means and updates the mark through
 * setCityChecked.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.City;

public class CityItemView extends FrameLayout {

    private TextView nameView;
    private View dividerView;
    private CheckBox checkBox;

    /**
     * Set by bind and read by the row click, so a tap before the first bind reports null.
     */
    City city;

    CityItemListener listener;

    public CityItemView(Context context) {
        super(context);

        initView();
    }

    public CityItemView(Context context, CityItemListener listener) {
        this(context);
        this.listener = listener;
    }

    private void initView() {
        setBackgroundResource(R.drawable.bg_item_card);

        View view = inflate(getContext(), R.layout.view_city_item, this);
        nameView = (TextView) view.findViewById(R.id.name_view);
        dividerView = view.findViewById(R.id.divider_view);
        checkBox = (CheckBox) view.findViewById(R.id.check_view);
        // Turned off so that taps go to the row's own listener instead of toggling the box on
        // their own.
        checkBox.setClickable(false);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCityItemClick(CityItemView.this, city);
                }

            }
        });
    }

    public void bind(City city, int position, boolean isChecked) {
        this.city = city;

        nameView.setText(this.city.getCityNameCn());
        checkBox.setChecked(isChecked);
    }

    public void setCheckVisiable(boolean visiable) {
        // Uses INVISIBLE rather than GONE, so the box keeps its space and names line up whether or
        // not it shows.
        checkBox.setVisibility(visiable ? VISIBLE : INVISIBLE);
    }

    public void setDividerVisible(boolean visible) {
        // Also uses INVISIBLE, so the divider keeps its space in the layout.
        dividerView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setNameSelected(boolean selected) {
        nameView.setSelected(selected);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setCityChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
