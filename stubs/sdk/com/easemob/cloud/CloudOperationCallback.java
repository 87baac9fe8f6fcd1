// Stand-in for the Easemob chat SDK 2.x com.easemob.cloud.CloudOperationCallback.
package com.easemob.cloud;

/**
 * Progress and result of a file transfer.
 */
public interface CloudOperationCallback {

    void onSuccess(String result);

    void onError(String msg);

    void onProgress(int progress);
}
