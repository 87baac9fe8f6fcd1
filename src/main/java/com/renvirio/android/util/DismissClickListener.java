/*
 * Click listener that closes the owning FloatingPopup's window on any tap of the view it is
 * attached to.
 */
package com.renvirio.android.util;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final FloatingPopup popup;

    DismissClickListener(FloatingPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.popupWindow.dismiss();
    }

}
