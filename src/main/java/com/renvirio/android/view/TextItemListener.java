/*
 * Callback that the composer's paragraph rows call, each call carrying the row and its list
 * position, plus the row's RichTextInfo for text and long-press events.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.RichTextInfo;

/**
 * Told about a paragraph row of the blog composer: its text changed (onTextClick), a long press,
 * or its focus.
 */
public interface TextItemListener {

    void onTextLongClick(SendBlogTextItemView v, RichTextInfo info, int position);

    void onTextClick(SendBlogTextItemView v, RichTextInfo info, int position);

    void onFocusChanged(SendBlogTextItemView v, boolean isFocus, int position);
}
