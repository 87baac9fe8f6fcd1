/*
 * Gives every screen two shared behaviours: on create it starts an AppInfoTask whose result goes
 * to BaseAppInfoCallback, and it owns one lazily built ProgressDialog that the show and hide
 * methods drive. All the show and hide names lead to showProgress(int) and hideProgress(), so they
 * act on the same dialog, and onDestroy dismisses it before the screen goes.
 */
package com.renvirio.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.renvirio.android.task.AppInfoTask;

/**
 * Base of the app's screens: each one refreshes the app info (the points costs and country tips)
 * when it opens, and can show a waiting dialog while a request runs.
 */
public class BaseActivity extends Activity {

    /** This screen, for the helpers that take a Context. */
    protected Context context;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        new AppInfoTask(getApplicationContext(), new BaseAppInfoCallback(this)).execute();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the window goes keeps the dialog from outliving its screen.
        hideProgress();
        super.onDestroy();
    }

    /**
     * One dialog at a time: a second call changes the text of the one shown.
     */
    public void showProgress(int messageRes) {
        // A finishing screen has no window left to show a dialog in, so the call is dropped.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(getString(messageRes));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showProgress() {
        showProgress(R.string.loading);
    }

    public void showLoading() {
        showProgress();
    }

    public void showProgressDialog(int messageRes) {
        showProgress(messageRes);
    }

    public void showProgressWithMessage(int messageRes) {
        showProgress(messageRes);
    }

    /**
     * Does nothing when no dialog was ever built or it is already hidden.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideLoading() {
        hideProgress();
    }

    public void dismissProgress() {
        hideProgress();
    }

    public void dismissProgressDialog() {
        hideProgress();
    }
}
