/*
 * Renders one ActionSheetItem as a menu row. The constructor inflates the item_menu layout into
 * this frame and caches its title and count text views. setCategory later copies the item's label,
 * colour and count into those cached views.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.dialog.ActionSheetItem;

public class CategoryItemView extends FrameLayout {

    private ActionSheetItem category;
    private TextView titleView;
    private TextView countView;

    public CategoryItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        this.setBackgroundResource(R.drawable.bg_item);
        // The minimum height comes from menu_item_height, so rows stay at least that tall even
        // with short text.
        this.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.menu_item_height));

        View view = View.inflate(getContext(), R.layout.item_menu, this);
        titleView = (TextView) view.findViewById(R.id.title);
        countView = (TextView) view.findViewById(R.id.count);
    }

    public void setCategory(ActionSheetItem category) {
        this.category = category;

        titleView.setText(this.category.label);
        // -1 means the default text color
        if (this.category.textColor == -1) {
            titleView.setTextColor(getResources().getColor(R.color.tb_dark_grey));
        } else {
            titleView.setTextColor(this.category.textColor);
        }

        // A zero count hides the badge with GONE so it takes no space. Any other value, negatives
        // included, is shown as its decimal text; for example, a count of 3 shows "3".
        if (this.category.count == 0) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(this.category.count));
        }
    }
}
