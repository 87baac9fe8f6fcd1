// Stand-in for Umeng update's UmengUpdateListener (com.umeng.update): told the status of an update check.
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
