package com.renvirio.android.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

/**
 * One row of an action sheet: its label, text style and color, and the click listener that
 * ListItemClickListener runs when the row is tapped.
 */
public class ActionSheetItem {

    public String label;
    public int textStyle;
    public int textColor;
    public View.OnClickListener clickListener;
    public int count;

    /**
     * A row defaults to white text in the normal style; count stays 0 unless it is assigned
     * directly.
     */
    public ActionSheetItem(String label, View.OnClickListener clickListener) {
        this.label = label;
        this.textColor = Color.WHITE;
        this.textStyle = Typeface.NORMAL;
        this.clickListener = clickListener;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
