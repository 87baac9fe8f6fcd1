/*
 * Shows a bar with a topic's answer count and a filter control that switches between all answers
 * and chosen answers. update stores the topic and the current filter type, hides the whole bar
 * when there are no answers, and labels the filter. Tapping the filter opens a small popup just
 * below the bar. Its two entries report type 1 or 0 to the OnFilterListener and close the popup.
 * The arrow icon points up while the popup is open and down after it closes. Nothing here changes
 * mType except update, so whoever handles onFilter must call update with the new type.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Topic;
import com.renvirio.android.util.Utils;

public class TopicAnswerNumView extends FrameLayout {

    private TextView mAnswerNumTv;

    private LinearLayout mFilterLt;

    private TextView mFilterNameTv;

    private ImageView mFilterArrowIv;

    private Topic mTopic;

    // 0: all answers, 1: chosen answers
    private int mType;

    /**
     * A new popup is built on each showFilterPrompt call, and the entry and dismiss listeners
     * reach it through this field.
     */
    private PopupWindow mPopup;

    private OnFilterListener mListener;

    public TopicAnswerNumView(Context context) {
        super(context);

        init(context);
    }

    public TopicAnswerNumView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public TopicAnswerNumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public void setOnFilterListener(OnFilterListener listener) {
        mListener = listener;
    }

    private void init(Context context) {
        setBackgroundColor(getResources().getColor(R.color.tb_bg_white));

        View view = View.inflate(context, R.layout.view_topic_answer_num, this);

        mAnswerNumTv = (TextView) view.findViewById(R.id.tv_answer_num);

        mFilterLt = (LinearLayout) view.findViewById(R.id.lt_filter);
        mFilterNameTv = (TextView) view.findViewById(R.id.tv_filter_name);
        mFilterArrowIv = (ImageView) view.findViewById(R.id.iv_filter_arrow);
        mFilterLt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showFilterPrompt();
            }
        });
    }

    public void update(Topic topic, int type) {
        mTopic = topic;
        mType = type;

        // Hiding here sets the visibility of the whole view, unlike setVisible, which touches only
        // the children.
        if (mTopic.getAnswerNum() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }

        mAnswerNumTv.setText(getResources().getString(R.string.item_topic_answer,
                topic.getAnswerNum()));

        // Any type other than 0 is labelled as the chosen-answers filter.
        if (mType == 0) {
            mFilterNameTv.setText(R.string.topic_answer_filter_all);
        } else {
            mFilterNameTv.setText(R.string.topic_answer_filter_choice);
        }
    }

    public void showFilterPrompt() {
        View popView = View.inflate(getContext(), R.layout.view_topic_answer_filter, null);
        TextView filterChoiceTv = (TextView) popView.findViewById(R.id.tv_filter_choice);
        TextView filterAllTv = (TextView) popView.findViewById(R.id.tv_filter_all);

        setFilterColor(filterChoiceTv, filterAllTv);

        filterChoiceTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFilter(1);
                }
                mPopup.dismiss();
            }
        });
        filterAllTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFilter(0);
                }
                mPopup.dismiss();
            }
        });

        // The width is fixed at 68 dp, converted to pixels, and the height wraps the two entries.
        mPopup = new PopupWindow(popView, Utils.dip2px(getContext(), 68),
                LayoutParams.WRAP_CONTENT, true);

        mPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_prompt_right_small));
        mPopup.setFocusable(false);
        mPopup.setClippingEnabled(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setTouchable(true);
        mPopup.update();

        // This runs after either entry is picked or after an outside touch closes the popup, and
        // it restores the down arrow.
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mFilterArrowIv.setImageResource(R.drawable.icon_arrow_down_small);
                mPopup.dismiss();
            }
        });

        int[] titleBarLocation = new int[2];
        getLocationInWindow(titleBarLocation);

        int titleBarHeight = getHeight();
        // With RIGHT|TOP gravity, x is a 3 dp inset from the window's right edge. y is the bar's
        // top in the window plus its height less 7 dp, so the popup overlaps the bar's bottom by 7
        // dp. For example, a bar at 200 px that is 48 px tall, at density 2, gives y = 200 + 48 -
        // 14 = 234.
        mPopup.showAtLocation(TopicAnswerNumView.this, Gravity.RIGHT | Gravity.TOP,
                Utils.dip2px(getContext(), 3),
                titleBarLocation[1] + titleBarHeight - Utils.dip2px(getContext(), 7));
        mFilterArrowIv.setImageResource(R.drawable.icon_arrow_up_small);
    }

    private void setFilterColor(TextView filterChoiceTv, TextView filterAllTv) {
        // The entry that matches the current mType is drawn orange and the other dark grey, so the
        // open popup marks the active filter.
        if (mType == 0) {
            filterChoiceTv.setTextColor(getResources().getColor(R.color.tb_dark_grey));
            filterAllTv.setTextColor(getResources().getColor(R.color.tb_orange));
        } else {
            filterChoiceTv.setTextColor(getResources().getColor(R.color.tb_orange));
            filterAllTv.setTextColor(getResources().getColor(R.color.tb_dark_grey));
        }
    }

    public interface OnFilterListener {
        void onFilter(int type);
    }

    /**
     * Shows or hides only the child views; the view's own visibility and background are left as
     * they are.
     */
    public void setVisible(boolean isVisible) {
        if (isVisible) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(View.GONE);
            }
        }
    }
}
