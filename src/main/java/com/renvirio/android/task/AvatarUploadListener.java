/*
 * AvatarUploadTask.deliverResult calls this once, on the UI thread, when the upload has finished.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.UserInfoResult;

/**
 * Receives user info. result is null when the request failed.
 */
public interface AvatarUploadListener {
    public void onUserInfoLoaded(UserInfoResult result);
}
