/*
 * Closes the ShowBigImage screen when the attached view is clicked.
 */
package com.renvirio.android;

import android.view.View;

class ShowBigImageCloseListener implements View.OnClickListener {

    final ShowBigImage image;

    ShowBigImageCloseListener(ShowBigImage image) {
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        image.finish();
    }

}
