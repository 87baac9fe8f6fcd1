/*
 * Turns a tap on a search "more" row into onTypeSelected with that row's type, through the owning
 * SearchResultAdapter's listener. While that listener is null the tap is ignored.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.SearchResult.Type;
import com.renvirio.android.view.SearchMoreItemView;
import com.renvirio.android.view.SearchMoreListener;

class SearchMoreListenerAdapter implements SearchMoreListener {
    final SearchResultAdapter owner;

    SearchMoreListenerAdapter(SearchResultAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onSearchMore(SearchMoreItemView view, Type type) {
        if(owner.listener != null) {
            owner.listener.onTypeSelected(type);
        }
    }
}
