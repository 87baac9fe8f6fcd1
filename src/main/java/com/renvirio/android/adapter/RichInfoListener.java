/*
 * Callbacks the composing screen implements to react to taps on rich items. The adapter's item
 * listeners call them with the item and its list position, and text items also report long
 * presses.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.model.RichPoiInfo;
import com.renvirio.android.model.RichTextInfo;
import com.renvirio.android.model.RichVideoInfo;

public interface RichInfoListener {

	public abstract void onPicClick(RichMediaInfo richMediaInfo, int position);

	public abstract void onPoiClick(RichPoiInfo richPoiInfo, int position);

	public abstract void onTextClick(RichTextInfo richTextInfo, int position);

	public abstract void onVideoClick(RichVideoInfo richVideoInfo, int position);

	public abstract void onTextLongClick(RichTextInfo richTextInfo, int position);

}
