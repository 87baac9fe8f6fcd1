/*
 * Shows the input method for the main search screen's search bar when run.
 */
package com.renvirio.android;

class SearchInputShowRunnable implements Runnable {

    final SearchActivity activity;

    SearchInputShowRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.searchBar.setInputMethodVisibility(true);
    }

}
