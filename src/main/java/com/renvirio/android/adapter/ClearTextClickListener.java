/*
 * Clears the search field on click. The text watcher on the same field then refilters with empty
 * text and hides the clear button.
 */
package com.renvirio.android.adapter;

import android.view.View;
import android.widget.EditText;

class ClearTextClickListener implements View.OnClickListener {
    
    final GroupListAdapter adapter;

    ClearTextClickListener(GroupListAdapter adapter, EditText searchText) {
        this.adapter = adapter;
        this.searchText = searchText;
    }
    
    private final EditText searchText;

    @Override
    public void onClick(View v) {
        searchText.getText().clear();
    }

}
