/*
 * Callback of SearchBar; every method receives the SearchBar itself as v.
 */
package com.renvirio.android.view;

import android.view.View;

/**
 * What SearchBar reports: each change of the text, the search key, and its back button.
 */
public interface SearchBarCallback {

    void onSearchTextChanged(View v, String text);

    void onSearchSubmit(View v, String text);

    void onBackClick(View v);

}
