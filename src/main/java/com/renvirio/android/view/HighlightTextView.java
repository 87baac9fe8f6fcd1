/*
 * Shows one title inside the item_index layout and colours it to mark whether it is the
 * highlighted entry. The text view is found once at construction and reused by each setTitle call.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirio.android.R;

public class HighlightTextView extends FrameLayout {

    private TextView titleView;

    public HighlightTextView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.item_index, this);
        titleView = (TextView) view.findViewById(R.id.tv_index);
    }

    /**
     * When highlight is true the text uses tb_blue, otherwise tb_light_grey. The colour is set on
     * every call, so a reused view does not keep the previous highlight.
     */
    public void setTitle(String title, boolean highlight) {
        titleView.setText(title);

        if (highlight) {
            titleView.setTextColor(getContext().getResources().getColor(R.color.tb_blue));
        } else {
            titleView.setTextColor(getContext().getResources().getColor(R.color.tb_light_grey));
        }
    }
}
