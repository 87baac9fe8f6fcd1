/*
 * Reports a tap on a POI row's selection area to the row's listener, passing the row and its Poi.
 * Nothing happens when no listener was given.
 */
package com.renvirio.android.view;

import android.view.View;

class PoiItemCheckClickListener implements View.OnClickListener {

    final PoiItemView poiItem;

    PoiItemCheckClickListener(PoiItemView poiItem) {
        this.poiItem = poiItem;
    }

    @Override
    public void onClick(View v) {
        if (poiItem.listener != null) {
            poiItem.listener.onPoiItemSelected(poiItem, poiItem.poi);
        }
    }
}
