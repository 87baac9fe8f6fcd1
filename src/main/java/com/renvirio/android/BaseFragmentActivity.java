/*
 * Refreshes the app info each time a fragment-based screen is created, handing the result to
 * BaseFragmentAppInfoCallback, which keeps it in the shared AppInfo.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.renvirio.android.task.AppInfoTask;

/**
 * Base of the screens made of fragments: like BaseActivity, each refreshes the app info when it
 * opens.
 */
public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AppInfoTask(getApplicationContext(), new BaseFragmentAppInfoCallback(this)).execute();
    }
}
