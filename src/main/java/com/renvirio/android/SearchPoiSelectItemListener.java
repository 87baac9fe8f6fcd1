/*
 * Toggles a place in the activity's selection when its item view is tapped, keeping the selection
 * at no more than maxCount. The selected-places strip and the list are then refreshed.
 */
package com.renvirio.android;

import com.renvirio.android.model.Poi;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.OnPoiItemSelectedListener;
import com.renvirio.android.view.PoiItemView;

class SearchPoiSelectItemListener implements OnPoiItemSelectedListener {

    final SearchPoiActivity activity;

    SearchPoiSelectItemListener(SearchPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiItemSelected(PoiItemView v, Poi p) {
        // A checked view is unchecked and its place removed. For example, with maxCount 2 and two
        // places chosen, tapping a third shows a toast and leaves it unchecked.
        if (v.isChecked()) {
            v.setPoiChecked(false);

            this.activity.pois.remove(p);
        } else {
            if (this.activity.pois.size() < this.activity.maxCount) {
                v.setPoiChecked(true);

                // The contains check keeps a place from being listed twice.
                if (!this.activity.pois.contains(p))
                    this.activity.pois.add(p);
            } else {
                MessageHelper.getInstance().showToast(
                        this.activity.getString(R.string.msg_select_max_poi,
                                this.activity.maxCount));
            }
        }

        // Both views are refreshed after every tap, including a rejected one.
        this.activity.poiSelectView.setPois(this.activity.pois);
        this.activity.poiAdapter.notifyDataSetChanged();
    }

}
