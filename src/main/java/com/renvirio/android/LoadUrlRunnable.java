/*
 * Runnable that loads the browser activity's url field, read at run time, into its WebView.
 */
package com.renvirio.android;

class LoadUrlRunnable implements Runnable {
	final TWebBrowserActivity owner;

	LoadUrlRunnable(TWebBrowserActivity activity) {
		owner = activity;
	}

	public void run() {
		owner.webView.loadUrl(owner.url);
	}
}
