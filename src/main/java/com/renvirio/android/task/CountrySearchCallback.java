/*
 * Receives the SearchResult from CountrySearchTask, or null when the request failed.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.SearchResult;

public interface CountrySearchCallback {
	public void onResult(SearchResult result);
}
