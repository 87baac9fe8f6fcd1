/*
 * A two-pane profile strip that shows a gold count and a points value side by side, each pane with
 * its own title and tap handler. Everything comes from one update call, so the caller decides the
 * titles, the numbers and what each pane does when tapped.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.util.Utils;

public class ProfileGoldView extends LinearLayout {

    private FrameLayout mGoldLt;
    private TextView mGoldTitleTv;
    private TextView mGoldNumTv;

    private FrameLayout mPointsLt;
    private TextView mPointsTitleTv;
    private TextView mPointsNumTv;

    public ProfileGoldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ProfileGoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileGoldView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        this.setOrientation(LinearLayout.HORIZONTAL);

        this.setBackgroundResource(R.drawable.bg_item);

        View view = View.inflate(context, R.layout.view_profile_gold, this);

        mGoldLt = (FrameLayout) view.findViewById(R.id.lt_gold);
        mGoldTitleTv = (TextView) view.findViewById(R.id.tv_gold_title);
        mGoldNumTv = (TextView) view.findViewById(R.id.tv_gold_num);

        mPointsLt = (FrameLayout) view.findViewById(R.id.lt_points);
        mPointsTitleTv = (TextView) view.findViewById(R.id.tv_points_title);
        mPointsNumTv = (TextView) view.findViewById(R.id.tv_points_num);
    }

    /**
     * Each call replaces both panes' texts and click listeners. Titles are resource ids, and a
     * null listener leaves that pane without a handler.
     */
    public void update(int goldTitleResId, int goldNum, int pointsTitleResId, int pointsNum,
            OnClickListener goldListener, OnClickListener pointsListener) {
        mGoldTitleTv.setText(goldTitleResId);

        mGoldNumTv.setText(getContext().getString(R.string.profile_gold_num, goldNum));

        mGoldLt.setOnClickListener(goldListener);

        mPointsTitleTv.setText(pointsTitleResId);
        // Points go through Utils.getMoney before formatting, while the gold count goes into its
        // format resource as the raw integer.
        mPointsNumTv.setText(getContext().getString(R.string.profile_money_num, Utils.getMoney(pointsNum)));
        mPointsLt.setOnClickListener(pointsListener);
    }
}
