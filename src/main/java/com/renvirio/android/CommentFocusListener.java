/*
 * Shows the soft keyboard through the comment activity whenever the watched view gains focus;
 * losing focus does nothing.
 */
package com.renvirio.android;

import android.view.View;

class CommentFocusListener implements View.OnFocusChangeListener {
    final BlogCommentListActivity activity;

    CommentFocusListener(BlogCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.toggleKeyboard(true);
        }
    }

}
