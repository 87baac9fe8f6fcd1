/*
 * Callback that receives CheckCodeTask's CheckCodeResult, which is null when the request fails.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.CheckCodeResult;

public interface CheckCodeListener {
    public void onResult(CheckCodeResult result);
}
