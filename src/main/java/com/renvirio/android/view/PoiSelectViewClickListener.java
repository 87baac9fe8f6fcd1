/*
 * Implements View.OnClickListener for a PoiSelectView; a click it handles takes no action.
 */
package com.renvirio.android.view;

import android.view.View;

class PoiSelectViewClickListener implements View.OnClickListener {

    final PoiSelectView selectView;

    PoiSelectViewClickListener(PoiSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public void onClick(View v) {
    }
}
