/*
 * Receives the tapped "more" row and the result kind it stands for.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.SearchResult.Type;

/**
 * Told when the "more" row of one kind of search result is tapped.
 */
public interface SearchMoreListener {

    void onSearchMore(SearchMoreItemView view, Type type);
}
