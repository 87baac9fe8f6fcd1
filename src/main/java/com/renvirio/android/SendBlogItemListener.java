/*
 * Maps item actions from the blog editor list onto the composer, then reloads the list. Each list
 * position is one less than its composer index, so pos 0 acts on composer entry 1. Picture, POI
 * and video clicks and text long clicks remove the entry; a text click replaces it with the edited
 * info.
 */
package com.renvirio.android;

import com.renvirio.android.adapter.RichInfoListener;
import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.model.RichPoiInfo;
import com.renvirio.android.model.RichTextInfo;
import com.renvirio.android.model.RichVideoInfo;

class SendBlogItemListener implements RichInfoListener {

    final SendBlogActivity activity;

    SendBlogItemListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicClick(RichMediaInfo info, int pos) {
        activity.composer.removeRichInfo(pos + 1);
        activity.reloadItems(true);
    }

    @Override
    public void onTextClick(RichTextInfo info, int pos) {
        activity.composer.replaceRichInfo(pos + 1, info);
        // Unlike the removals, this reload passes false after an in-place replace.
        activity.reloadItems(false);
    }

    @Override
    public void onTextLongClick(RichTextInfo info, int pos) {
        activity.composer.removeRichInfo(pos + 1);
        activity.reloadItems(true);
    }

    @Override
    public void onPoiClick(RichPoiInfo info, int pos) {
        activity.composer.removeRichInfo(pos + 1);
        activity.reloadItems(true);
    }

    @Override
    public void onVideoClick(RichVideoInfo info, int pos) {
        activity.composer.removeRichInfo(pos + 1);
        activity.reloadItems(true);
    }
}
