/*
 * Menu row that inflates item_profile into itself and gives itself the bg_item background. bind
 * fills the icon and label from resource ids and makes the whole row the click target.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;

/**
 * One row of the profile menu: icon, label and an arrow; a tap runs the row's listener.
 */
public class ProfileItemView extends LinearLayout {

    private ImageView iconView;
    private TextView labelView;

    public ProfileItemView(Context context) {
        super(context);
        init(context);
    }

    public ProfileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundResource(R.drawable.bg_item);

        View view = View.inflate(context, R.layout.item_profile, this);

        iconView = (ImageView) view.findViewById(R.id.iv_icon);
        labelView = (TextView) view.findViewById(R.id.tv_title);
    }

    /**
     * Both arguments are resource ids: a drawable and a string.
     */
    public void bind(int iconResId, int labelResId, OnClickListener listener) {
        iconView.setImageResource(iconResId);
        labelView.setText(labelResId);
        // Each bind replaces the previous listener; passing null leaves the row with no click
        // action.
        setOnClickListener(listener);
    }
}
