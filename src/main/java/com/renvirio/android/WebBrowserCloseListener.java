/*
 * Click listener that closes TWebBrowserActivity with finish on any click.
 */
package com.renvirio.android;

import android.view.View;

class WebBrowserCloseListener implements View.OnClickListener {
	final TWebBrowserActivity owner;

	WebBrowserCloseListener(TWebBrowserActivity activity) {
		super();
		owner = activity;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
