/*
 * Receives the result type chosen when a "more" row in the search list is tapped.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.SearchResult.Type;

public interface SearchTypeListener {

	public void onTypeSelected(Type type);
}
