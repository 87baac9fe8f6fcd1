/*
 * Callback that a SendPicItemView calls with itself, its MediaInfo and its position, so the owner
 * knows which picture to act on.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.MediaInfo;

/**
 * Told when the picture of a question or answer being written is removed or opened.
 */
public interface SendPicItemViewListener {

    void onPicItemRemoved(SendPicItemView view, MediaInfo mediaInfo, int pos);

    void onPicItemPreview(SendPicItemView view, MediaInfo mediaInfo, int pos);
}
