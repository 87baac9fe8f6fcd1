/*
 * Page key for the image pager that pairs a page's view with its zoom attacher; clear drops both
 * references once the page is destroyed.
 */
package com.renvirio.android;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

// 视图持有者
class ImageViewHolder
{
    View      view;

    PhotoViewAttacher attacher;

    ImageViewHolder(View v, PhotoViewAttacher att)
    {
        view = v;
        attacher = att;
    }

    void clear()
    {
        view = null;
        attacher = null;
    }
}
