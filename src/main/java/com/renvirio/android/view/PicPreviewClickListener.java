/*
 * Opens the picture of the owning answer item when clicked. It reads owner.answer at click time,
 * so the answer must be bound first.
 */
package com.renvirio.android.view;

import android.view.View;

import com.renvirio.android.util.AppUtils;

class PicPreviewClickListener implements View.OnClickListener {

    final AnswerItemView owner;

    PicPreviewClickListener(AnswerItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openPicImage(owner.getContext(), owner.answer.getPicInfo());
    }
}
