/*
 * Fills the quoted item in one of two ways: a PicInfo through AppUtils.loadPicThumb, or a picture
 * URL through AppUtils.loadSquareImage. Both paths end in setTexts, which fills the author name
 * and the title. update with a PicInfo does exactly what bind does.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.AppUtils;

/**
 * The item an answer or comment belongs to (a question, topic or blog), quoted under it: its
 * picture, its author and its title.
 */
public class DataBottomView extends LinearLayout {

    private ImageView picView;
    private TextView nameView;
    private TextView titleView;

    public DataBottomView(Context context) {
        super(context);
        initView();
    }

    public DataBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View root = View.inflate(getContext(), R.layout.view_data_bottom, this);
        picView = (ImageView) root.findViewById(R.id.iv_pic);
        nameView = (TextView) root.findViewById(R.id.tv_name);
        titleView = (TextView) root.findViewById(R.id.tv_title);
    }

    public void bind(PicInfo pic, UserInfo user, String title) {
        // The thumbnail is loaded with 0 as the position value.
        AppUtils.loadPicThumb(getContext(), picView, pic, 0);
        setTexts(user, title);
    }

    public void update(PicInfo pic, UserInfo user, String title) {
        bind(pic, user, title);
    }

    public void update(String picUrl, UserInfo user, String title) {
        AppUtils.loadSquareImage(getContext(), picView, picUrl, 0);
        setTexts(user, title);
    }

    private void setTexts(UserInfo user, String title) {
        // A null user shows an empty name instead of failing. The title is set exactly as given,
        // null included.
        nameView.setText(user == null ? "" : user.getNickname());
        titleView.setText(title);
    }
}
