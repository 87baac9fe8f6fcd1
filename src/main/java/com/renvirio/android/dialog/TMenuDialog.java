/*
 * Shows a full-width menu docked at the bottom of the window, built when the dialog is first
 * created from the items given to the constructor. Each item becomes one MenuItemView row in array
 * order. A row's click first dismisses the dialog and then runs the item's own listener if it has
 * one; the cancel view only dismisses.
 */
package com.renvirio.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.renvirio.android.R;
import com.renvirio.android.view.MenuItemView;

/**
 * A menu at the bottom of the screen: one row (MenuItemView) per item, then cancel. Tapping a row
 * runs its listener and closes the menu.
 */
public class TMenuDialog extends Dialog {

    /**
     * One row: its name, its text colour (-1 for the usual one) and a count shown beside it (0
     * for none).
     */
    public static class TMenuItem {
        public String menuName;
        public int color = -1;
        public int count;
        /**
         * May be null; the row then only closes the menu.
         */
        final View.OnClickListener listener;

        public TMenuItem(String menuName, View.OnClickListener listener) {
            this.menuName = menuName;
            this.listener = listener;
        }
    }

    private final TMenuItem[] items;

    public TMenuDialog(Context context, TMenuItem... items) {
        // The items are kept by reference and read only in onCreate, so changes made to them
        // before the first show still appear.
        super(context, R.style.Renvirio_Dialog);
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_menu);
        // Bottom gravity plus MATCH_PARENT width makes the window span the screen's width along
        // its lower edge; the attributes must be set back for the width to take effect.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);

        LinearLayout content = (LinearLayout) findViewById(R.id.lt_content);
        // Rows are added to lt_content in the order the items were passed; with no items only the
        // cancel view shows.
        for (final TMenuItem item : items) {
            MenuItemView row = new MenuItemView(getContext());
            row.update(item);
            row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismissing before calling the listener means the menu is already closing if
                    // the listener opens another screen or dialog, and it closes even if the
                    // listener throws.
                    dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(v);
                    }
                }
            });
            content.addView(row);
        }

        // Cancel runs no item listener.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
