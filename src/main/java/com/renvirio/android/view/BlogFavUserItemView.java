/*
 * Displays one user who favourited a blog as a list row: a portrait header with the verification
 * mark, bound on each update to the user and the favourite's creation time, inside a row at least
 * as tall as a message item.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.renvirio.android.R;
import com.renvirio.android.model.BlogFavUserInfo;

public class BlogFavUserItemView extends FrameLayout {

    private PortraitTopView mPortraitLt;

    private BlogFavUserInfo mBlogFavUserInfo;

    public BlogFavUserItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setBackgroundResource(R.drawable.bg_item);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.message_item_height));

        View v = View.inflate(getContext(), R.layout.item_user, this);

        mPortraitLt = (PortraitTopView) v.findViewById(R.id.lt_portrait);
        // The mark is enabled once here; update only rebinds data.
        mPortraitLt.setVerifyVisible(true);
    }

    public void update(BlogFavUserInfo blogFavUserInfo) {
        mBlogFavUserInfo = blogFavUserInfo;

        mPortraitLt.bind(mBlogFavUserInfo.getUserInfo(), mBlogFavUserInfo.getCreated());
    }
}
