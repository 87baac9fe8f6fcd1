/*
 * On click, hides the keyboard, inserts an empty text paragraph into the composer and reloads the
 * list. The index uses the same one-ahead offset as other composer calls, so with first visible
 * row 3 it inserts at composer index 4.
 */
package com.renvirio.android;

import android.view.View;

import com.renvirio.android.model.RichTextInfo;

class SendBlogAddParagraphListener implements View.OnClickListener {

    final SendBlogActivity activity;

    SendBlogAddParagraphListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setKeyboardVisible(false);

        activity.composer.insertRichInfo(
                activity.blogList.getFirstVisiblePosition() + 1,
                new RichTextInfo());
        activity.reloadItems(true);
    }

}
