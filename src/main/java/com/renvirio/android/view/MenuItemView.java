/*
 * Renders one entry of a TMenuDialog menu: the item's name, drawn in the item's own colour or a
 * default dark grey, and a count badge shown only when the count is non-zero. update rewrites the
 * text, colour and badge from the TMenuItem on every call, so a reused view keeps nothing from its
 * previous item.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.dialog.TMenuDialog;

public class MenuItemView extends FrameLayout {

    private TextView mMenuNameTv;
    private TextView mMenuNumTv;
    private TMenuDialog.TMenuItem mMenuItem;

    public MenuItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.bg_item);
        setMinimumHeight(getResources().getDimensionPixelSize(
                R.dimen.menu_item_height));

        View view = View.inflate(getContext(), R.layout.item_menu, this);

        mMenuNameTv = (TextView) view.findViewById(R.id.tv_name);
        mMenuNumTv = (TextView) view.findViewById(R.id.tv_num);
    }

    public void update(TMenuDialog.TMenuItem item) {

        mMenuItem = item;

        mMenuNameTv.setText(mMenuItem.menuName);
        // A colour of -1 marks that no colour was chosen, and the name falls back to dark grey.
        if (mMenuItem.color == -1) {
            mMenuNameTv.setTextColor(getResources().getColor(R.color.tb_dark_grey));
        } else {
            mMenuNameTv.setTextColor(mMenuItem.color);
        }
        // A zero count hides the badge; any other value, negatives included, is shown as text.
        if (mMenuItem.count == 0) {
            mMenuNumTv.setVisibility(View.GONE);
        } else {
            mMenuNumTv.setVisibility(View.VISIBLE);
            mMenuNumTv.setText(String.valueOf(mMenuItem.count));
        }
    }

}
