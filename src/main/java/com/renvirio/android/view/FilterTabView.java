/*
 * A horizontal tab strip that reports tab clicks to a ViewWithIndexListener as the clicked view
 * paired with its index.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FilterTabView extends LinearLayout implements View.OnClickListener {

    private ViewWithIndexListener listener;
    private View[] tabs;

    private View selectedView;

    public FilterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
    }

    public void setOnEventOccuredListener(ViewWithIndexListener l) {
        this.listener = l;
    }

    /**
     * 设置选项卡按钮集合
     * 
     * @param buttons
     */
    public void setButtons(EmptyHolder[] buttons) {
        if (buttons != null) {
            int size = buttons.length;
            tabs = new View[size];
            for (int i = 0; i < size; i++) {
                EmptyHolder holder = buttons[i];
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click on the view held in selectedView is ignored; any other clicked view's tag is
        // used as its index.
        if (v != selectedView) {
            if (listener != null) {
                Object tagValue = v.getTag();
                // Views with no tag are skipped, and a tag that is not an Integer fails the cast
                // and throws.
                if (tagValue != null) {
                    listener.onViewSelected(new ViewWithIndex(v, (Integer) tagValue));
                }
            }
        }
    }
}
