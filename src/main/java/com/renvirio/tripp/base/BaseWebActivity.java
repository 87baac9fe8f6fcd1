/*
 * Creates the page in a fixed order inside onCreate: initView sets the layout, the WebView is
 * found and given a client and a chrome client, then initWebUrl and initData run before loading.
 * The chrome client and hideCustomView share mCustomView and customViewCallback, which are always
 * set and cleared together. onDestroy tears the WebView down.
 */
package com.renvirio.tripp.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.renvirio.android.BaseActivity;
import com.renvirio.android.R;
import com.renvirio.tripp.tripview.ScrollListenWebView;
import com.renvirio.tripp.utils.ToastMan;

/**
 * A screen around one web page. The subclass sets its layout, which holds the ScrollListenWebView
 * web_view, in initView, names the page (weburl) in initWebUrl and binds its own data in initData;
 * then the page loads. A full-screen view the page asks for (a video) covers the screen until
 * hideCustomView.
 */
public abstract class BaseWebActivity extends BaseActivity {

    /**
     * The same object as this, for subclasses and inner classes.
     */
    protected BaseActivity mContext;
    protected ScrollListenWebView mWebView;
    protected String weburl;
    protected View mCustomView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // initView must set a layout holding web_view as a ScrollListenWebView, or the lookup or
        // cast on the next line fails.
        initView();
        mWebView = (ScrollListenWebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one full-screen view at a time; a second request is declined at once
                // through its own callback.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                // Added to the decor view so it covers the whole window above the layout.
                customViewCallback = callback;
                ((ViewGroup) getWindow().getDecorView()).addView(view);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        initWebUrl();
        initData();
        // Nothing loads when initWebUrl or initData finished the screen or left weburl null.
        if (!isFinishing() && weburl != null) {
            mWebView.loadUrl(weburl);
        }
    }

    protected abstract void initView();

    protected abstract void initWebUrl();

    protected abstract void initData();

    protected void hideCustomView() {
        if (mCustomView == null) {
            return;
        }
        ((ViewGroup) getWindow().getDecorView()).removeView(mCustomView);
        mCustomView = null;
        // Called after removal so the page knows it has left full screen; calling this with no
        // view shown does nothing.
        customViewCallback.onCustomViewHidden();
    }

    protected void showBottomMessage(String message) {
        ToastMan.showBottomToast(this, message);
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }
}
