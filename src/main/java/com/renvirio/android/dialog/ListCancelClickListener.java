/*
 * Dismisses an ActionSheetDialog when its cancel text is tapped, without running any item's
 * listener.
 */
package com.renvirio.android.dialog;

import android.view.View;

class ListCancelClickListener implements View.OnClickListener {
    final ActionSheetDialog dialog;

    ListCancelClickListener(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
