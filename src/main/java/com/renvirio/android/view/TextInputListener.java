/*
 * Declares one callback; the tags and the cities each arrive as one string.
 */
package com.renvirio.android.view;

/**
 * Told when a text input is done, with its title, tags and cities.
 */
public interface TextInputListener {

    void onTextInputDone(String title, String tags, String cities);
}
