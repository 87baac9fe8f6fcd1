/*
 * Span that draws matched text as an underlined link in the color_blog color and opens its URL
 * through AppUtils.openUrl on tap; TextLinkifier creates one per link run.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvirio.android.R;

class LinkClickableSpan extends ClickableSpan {
	private Context context;
	private String url;

	LinkClickableSpan(Context context, String url) {
		this.context = context;
		// The url is the raw matched text and may lack a scheme, for example "a.com".
		this.url = url;
	}

	@Override
	public void onClick(View widget) {
		AppUtils.openUrl(context, url);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(context.getResources().getColor(R.color.color_blog));
		ds.setUnderlineText(true);
	}
}
