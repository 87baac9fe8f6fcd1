/*
 * Opens the related-results screen for the result type chosen on the main search screen. It passes
 * a numeric type and the current search text.
 */
package com.renvirio.android;

import android.content.Intent;

import com.renvirio.android.adapter.SearchTypeListener;
import com.renvirio.android.model.SearchResult;

class SearchResultTypeListener implements SearchTypeListener {

    final SearchActivity activity;

    SearchResultTypeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeSelected(SearchResult.Type type) {
        Intent intent = new Intent(this.activity, SearchRelativeActivity.class);
        // Maps QUESTION to 0, BLOG to 1 and POI to 2. For any other type it returns without
        // starting a screen.
        switch (type) {
        case QUESTION:
            intent.putExtra("type", 0);
            break;
        case BLOG:
            intent.putExtra("type", 1);
            break;
        case POI:
            intent.putExtra("type", 2);
            break;
        default:
            return;
        }

        intent.putExtra("text",
                this.activity.searchBar.getSearchText());
        this.activity.startActivity(intent);
    }

}
