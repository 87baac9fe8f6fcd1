// Stand-in for the Easemob chat SDK 2.x com.easemob.EMValueCallBack.
package com.easemob;

/**
 * Result of an SDK call that hands back a value (joining a chat room).
 */
public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
