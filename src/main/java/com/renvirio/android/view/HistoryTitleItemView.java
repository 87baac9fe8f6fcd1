/*
 * A header row for a history list that shows one of two fixed titles and an optional delete icon,
 * which is set up again on every call to update.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.util.Utils;

public class HistoryTitleItemView extends FrameLayout {
    private TextView mTitleTv;
    private ImageView mDeleteIv;

    public HistoryTitleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public HistoryTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HistoryTitleItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Pads 15 dp on the left and right and 20 dp on top, with no bottom padding.
        setPadding(Utils.dip2px(getContext(), 15), Utils.dip2px(getContext(), 20), Utils.dip2px(getContext(), 15), 0);

        View v = View.inflate(context, R.layout.item_history_title, this);
        mTitleTv = (TextView) v.findViewById(R.id.tv_history_title);
        mDeleteIv = (ImageView) v.findViewById(R.id.iv_history_delete);
    }

    /**
     * The local flag picks the local title over the hot one, and delete decides whether the icon
     * is shown.
     */
    public void update(boolean local, boolean delete, android.view.View.OnClickListener deleteListener) {
        if (local) {
            mTitleTv.setText(R.string.history_title_local);
        } else {
            mTitleTv.setText(R.string.history_title_hot);
        }

        if (delete) {
            mDeleteIv.setVisibility(View.VISIBLE);
            // The click listener is attached only while the icon is visible; when the icon is
            // hidden, any listener set earlier is left in place.
            mDeleteIv.setOnClickListener(deleteListener);
        } else {
            mDeleteIv.setVisibility(View.GONE);
        }
    }
}
