/*
 * Chrome client that copies each received page title into the browser activity's title bar.
 */
package com.renvirio.android;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebTitleChromeClient extends WebChromeClient {
	final TWebBrowserActivity owner;

	WebTitleChromeClient(TWebBrowserActivity activity) {
		super();
		owner = activity;
	}

	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// An empty or null title falls back to the activity's own title field.
		if (TextUtils.isEmpty(title)) {
			owner.titleBar.setTitle(owner.title);
		} else {
			owner.titleBar.setTitle(title);
		}
	}
}
