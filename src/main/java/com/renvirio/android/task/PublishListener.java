/*
 * Callback interface that takes a PublishResult through onPublished.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.PublishResult;

public interface PublishListener {
    public void onPublished(PublishResult result);
}
