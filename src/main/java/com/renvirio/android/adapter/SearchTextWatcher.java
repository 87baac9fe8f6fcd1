/*
 * Filters the group list as the search text changes, and shows the clear button only while there
 * is text.
 */
package com.renvirio.android.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

class SearchTextWatcher implements TextWatcher {
    
    final GroupListAdapter adapter;

    private final ImageButton clearSearch;

    SearchTextWatcher(GroupListAdapter adapter, ImageButton clearSearch) {
        this.adapter = adapter;
        this.clearSearch = clearSearch;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including clearing the field. ArrayAdapter's filter works
        // asynchronously and publishes its results back to the adapter.
        adapter.getFilter().filter(s);
        if (s.length() > 0) {
            clearSearch.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the field doesn't shift.
            clearSearch.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
