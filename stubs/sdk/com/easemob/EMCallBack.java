// Stand-in for the Easemob chat SDK 2.x com.easemob.EMCallBack (not available from any registry).
package com.easemob;

/**
 * Result of an asynchronous SDK call (login, logout, sending a message).
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
