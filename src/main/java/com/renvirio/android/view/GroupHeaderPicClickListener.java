/*
 * On click, wraps the header group's pic string in a fresh PicInfo and passes it to
 * AppUtils.openPicImage.
 */
package com.renvirio.android.view;

import android.text.TextUtils;
import android.view.View;

import com.renvirio.android.model.PicInfo;
import com.renvirio.android.util.AppUtils;

class GroupHeaderPicClickListener implements View.OnClickListener {

    final GroupHeaderView headerView;

    GroupHeaderPicClickListener(GroupHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        // Skips the click when no group is bound yet, or when its picture string is null or empty,
        // so nothing opens for a group without a picture.
        if (headerView.group != null && !TextUtils.isEmpty(headerView.group.getPic())) {
            PicInfo pic = new PicInfo();
            pic.setPic(headerView.group.getPic());
            AppUtils.openPicImage(headerView.getContext(), pic);
        }
    }
}
