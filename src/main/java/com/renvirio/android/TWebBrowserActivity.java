/*
 * Shows a page in a WebView under a title bar. The title and url come from the intent,
 * setupWebView configures the view and its clients, and loadUrl shows a loading state and then
 * posts the load. The back key steps back through page history before it leaves the screen.
 */
package com.renvirio.android;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class TWebBrowserActivity extends BaseActivity {

    String title;
    String url;

    TitleBar titleBar;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tweb);

        // Read before setupWebView, which puts title into the title bar.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        setupWebView();
        loadUrl();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setup(TitleBarIcon.ICON_BACK, title, TitleRightIcon.NONE);

        titleBar.setLeftClick(new WebBrowserCloseListener(this));

        webView = (WebView) findViewById(R.id.web_view);

        webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);

        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(false);

        // 取消缩放按钮
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebBrowserViewClient(this));
        webView.setWebChromeClient(new WebTitleChromeClient(this));
    }

    private void loadUrl() {
        showLoading();

        // Posted to the view's queue, so the load runs after onCreate has returned.
        webView.post(new LoadUrlRunnable(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the screen stays open while there is page history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
