/*
 * Shows the input method for the related-results screen's search bar when run.
 */
package com.renvirio.android;

class SearchRelativeInputShowRunnable implements Runnable {

    final SearchRelativeActivity activity;

    SearchRelativeInputShowRunnable(SearchRelativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.searchBar.setInputMethodVisibility(true);
    }

}
