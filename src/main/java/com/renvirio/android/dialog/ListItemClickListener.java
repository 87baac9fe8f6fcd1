/*
 * Runs the click listener of the action-sheet item at the tapped position, passing it the row's
 * view, and then dismisses the sheet.
 */
package com.renvirio.android.dialog;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ActionSheetDialog dialog;

    ListItemClickListener(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Every item must carry a non-null clickListener.
        dialog.adapter.getInfo(position).clickListener.onClick(view);
        dialog.dismiss();
    }
}
