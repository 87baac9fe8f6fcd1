/*
 * setLocalService must come before onCreateView, or reload must be called afterwards, for the page
 * to appear; mLoaded keeps later reload calls from loading it again.
 */
package com.renvirio.android.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renvirio.android.R;
import com.renvirio.android.model.LocalService;
import com.renvirio.android.util.Utils;

/**
 * Shows a local service's detail URL in a WebView, loading it at most once per view.
 */
public class LocalServiceIntroFragment extends BaseFragment {

    private LocalService mLocalService;

    private ProgressBar mLoadingPb;

    private WebView mWebView;

    /**
     * Reset in onCreateView, so a rebuilt view loads the URL once more.
     */
    private boolean mLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_local_service_intro,
                container, false);

        mWebView = (WebView) v.findViewById(R.id.wv_page);
        initWebView();
        mLoadingPb = (ProgressBar) v.findViewById(R.id.pb_loading);
        mLoaded = false;

        // Does nothing if no service or no detail URL has been set yet.
        reload();

        return v;
    }

    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface", "NewApi" })
    private void initWebView() {
        mWebView.requestFocus();
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        Utils.initWebViewSettings(mWebView);

        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to another app.
        mWebView.setWebViewClient(new WebViewClient());

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; for lower values, e.g. 25, it reappears if hidden and
                // shows 25.
                if (newProgress == 100) {
                    mLoadingPb.setVisibility(View.GONE);
                } else {
                    if (mLoadingPb.getVisibility() == View.GONE) {
                        mLoadingPb.setVisibility(View.VISIBLE);
                    }
                    mLoadingPb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public void reload() {
        // mLoaded is set only after a load starts, so a call made before a URL exists can be
        // repeated once one is set.
        if (!mLoaded) {
            if (mLocalService != null
                    && !TextUtils.isEmpty(mLocalService.getDetailUrl())) {
                mWebView.loadUrl(mLocalService.getDetailUrl());
                mLoaded = true;
            }
        }
    }
    
    /**
     * Only stores the service; the page loads on the next reload or onCreateView.
     */
    public void setLocalService(LocalService localService) {
        mLocalService = localService;
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }
}
