/*
 * Tile with an icon above a label, both taken from an IconTextItem.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.IconTextItem;
import com.renvirio.android.R;

public class IconLabelView extends LinearLayout {

    private ImageView iconView;
    private TextView labelView;

    private IconTextItem item;

    public IconLabelView(Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        // Clickable and focusable, so the whole tile reacts to taps and can take focus.
        setClickable(true);
        setFocusable(true);

        setOrientation(VERTICAL);
        View view = View.inflate(getContext(), R.layout.view_icon_label_view,
                this);

        iconView = (ImageView) view.findViewById(R.id.icon_view);
        labelView = (TextView) view.findViewById(R.id.title_view);
    }

    public void setItem(IconTextItem item) {
        this.item = item;
        // The icon is taken as a drawable resource id. item must not be null.
        iconView.setImageResource(item.getIconRes());
        labelView.setText(this.item.getLabel());
    }
}
