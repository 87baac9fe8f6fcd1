/*
 * Callback carrying the composer place row whose delete button was tapped, its place info and its
 * position.
 */
package com.renvirio.android.view;

import com.renvirio.android.model.RichPoiInfo;

/**
 * Told when the delete button of a place row of the blog composer is tapped.
 */
public interface PoiItemListener {

    void onPoiClick(SendBlogPoiItemView v, RichPoiInfo info, int position);
}
