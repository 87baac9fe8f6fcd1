/*
 * Called when the button of an empty list's action is pressed; it carries no data.
 */
package com.renvirio.android.view;

/**
 * The button of an empty list's action (TListView.setEmptyAction) was pressed.
 */
public interface SendListener {

    void onSendSelected();

}
