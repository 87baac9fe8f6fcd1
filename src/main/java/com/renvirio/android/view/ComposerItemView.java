/*
 * A clickable, focusable item laid out vertically that shows the icon and title taken from a
 * ComposerDialog.ComposerItemData.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.ComposerDialog;
import com.renvirio.android.R;

public class ComposerItemView extends LinearLayout {

    private ComposerDialog.ComposerItemData mData;

    private ImageView mIconIv;
    private TextView mTitleTv;

    public ComposerItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Makes the whole item, not just its children, able to take taps and focus.
        setClickable(true);
        setFocusable(true);
        setOrientation(LinearLayout.VERTICAL);

        View v = View.inflate(getContext(), R.layout.item_composer, this);

        mIconIv = (ImageView) v.findViewById(R.id.iv_icon);
        mTitleTv = (TextView) v.findViewById(R.id.tv_title);
    }

    public void update(ComposerDialog.ComposerItemData data) {
        mData = data;

        // The data must not be null, because both the icon and the title are read straight from
        // it.
        mIconIv.setImageResource(mData.getIconResId());
        mTitleTv.setText(mData.getIconTextId());
    }
}
