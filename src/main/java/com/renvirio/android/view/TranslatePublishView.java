/*
 * Prompt view for publishing a translation. update shows the city in a title, then compares the
 * user's points with a cost read from AppInfo. If the points cover the cost it states how many
 * points the order consumes; otherwise it shows a VIP prompt.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.AppInfo;

public class TranslatePublishView extends LinearLayout {

    private TextView mTitle1;
    private TextView mPromptTv;

    private int mPoints;

    public TranslatePublishView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        View view = View.inflate(getContext(), R.layout.view_translate_publish, this);
        mTitle1 = (TextView)view.findViewById(R.id.tv_publish_title_1);
        mPromptTv = (TextView)view.findViewById(R.id.tv_publish_prompt);
    }

    /**
     * Example: 30 points against a cost of 20 gives 10, which is not negative, so the prompt shows
     * "20". With 10 points the result is -10, and the VIP prompt appears.
     */
    public void update(String cityName, int points) {
        this.mPoints = points;
        mTitle1.setText(getContext().getString(R.string.translate_publish_title_1, cityName));
        if (mPoints - getConsumePoints() >= 0) {
            mPromptTv.setText(getContext()
                .getString(R.string.order_consume_points, String.valueOf(getConsumePoints())));
        } else {
            mPromptTv.setText(R.string.order_vip);
        }
    }

    /**
     * Until update runs mPoints is 0, so this reports lacking whenever the cost is positive. The
     * cost is read again on every call.
     */
    public boolean isLackingPoints() {
        if (mPoints - getConsumePoints() < 0) {
            return true;
        } else {
            return false;
        }
    }

    private int getConsumePoints() {
        return AppInfo.getInstance().getTranslateDecPoints();
    }
}
