/*
 * A single callback that takes the number of the page to load.
 */
package com.renvirio.android.view;

/**
 * TListView asks its owner for a page of rows through this; pages count from 1.
 */
public interface PageSelectListener {

    void onPageSelected(int page);

}
