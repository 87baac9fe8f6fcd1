/*
 * Hides the owning activity's loading indicator each time the web view reports that a page has
 * finished loading.
 */
package com.renvirio.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client that hides the browser's loading dialog once the page has loaded.
 */
class WebBrowserViewClient extends WebViewClient {
	final TWebBrowserActivity owner;

	WebBrowserViewClient(TWebBrowserActivity activity) {
		super();
		owner = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Runs after the superclass handling, once for every finished page.
		owner.hideLoading();
	}
}
