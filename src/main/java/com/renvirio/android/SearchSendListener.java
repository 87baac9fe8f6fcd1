/*
 * Opens the send screen from the main search screen, passing the current search text under the
 * "text" extra.
 */
package com.renvirio.android;

import android.content.Intent;

import com.renvirio.android.view.SendListener;

class SearchSendListener implements SendListener {

    final SearchActivity activity;

    SearchSendListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendSelected() {
        Intent intent = new Intent(this.activity, SendActivity.class);
        intent.putExtra("text",
                this.activity.searchBar.getSearchText());

        this.activity.startActivity(intent);
    }

}
