/*
 * Shows a publish prompt that depends on whether the user's points cover a cost read from the
 * AppInfo singleton: the cost when they do, a VIP message otherwise. isLackingPoints relies on the
 * points stored by update.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.AppInfo;

public class AssistantPublishView extends LinearLayout {

    private TextView mPromptTv;

    private int mPoints;

    public AssistantPublishView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);

        mPromptTv = (TextView) View.inflate(getContext(), R.layout.view_assistant_publish, this)
                .findViewById(R.id.tv_publish_prompt);
    }

    public void update(int points) {
        mPoints = points;

        // Equal points and cost count as enough; for example, 50 points against a cost of 50 gives
        // 0.
        if (mPoints - getConsumePoints() >= 0) {
            mPromptTv.setText(getContext().getString(R.string.order_consume_points,
                    String.valueOf(getConsumePoints())));
        } else {
            mPromptTv.setText(R.string.order_vip);
        }
    }
    
    public boolean isLackingPoints() {
        // Before any update, mPoints is 0.
        return mPoints - getConsumePoints() < 0;
    }
    

    private int getConsumePoints() {
        return AppInfo.getInstance().getTripmanagerDecPoints();
    }
}
