/*
 * List row for one user. The embedded portrait view shows the verify badge and hides the time, and
 * update binds the user to it with a time of 0L, which is never displayed because the time is
 * hidden.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.renvirio.android.R;
import com.renvirio.android.model.UserInfo;

public class UserItemView extends FrameLayout {

    private PortraitTopView mPortraitLt;

    private UserInfo        mUserInfo;

    public UserItemView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        setBackgroundResource(R.drawable.bg_item);
        // Keeps the row at least as tall as a message row.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.message_item_height));

        View view = View.inflate(getContext(), R.layout.item_user, this);

        mPortraitLt = (PortraitTopView)view.findViewById(R.id.lt_portrait);
        mPortraitLt.setVerifyVisible(true);
        mPortraitLt.setTimeVisible(false);
    }

    public void update(UserInfo userInfo) {
        mUserInfo = userInfo;

        mPortraitLt.bind(mUserInfo, 0L);
    }
}
