/*
 * Gives fragments one reusable progress dialog, shown with a message resource and dismissed on
 * demand or automatically when the fragment's view is destroyed.
 */
package com.renvirio.android.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: a waiting dialog over the fragment's activity while a request
 * runs.
 */
public class BaseFragment extends Fragment {

    private ProgressDialog progressDialog;

    public void showProgress(int messageRes) {
        // With no activity attached or one that is finishing, no dialog is shown, so showing one
        // cannot fail against a dead window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // One dialog per fragment is created lazily and reused; a second call while it shows only
        // changes its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(getString(messageRes));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes, so a dialog left open does not outlive the fragment's
        // view.
        dismissProgress();
        super.onDestroyView();
    }
}
