/*
 * Pager adapter for the full-screen image viewer. It reads the current list from the images screen
 * by imagesType, where 0 means media items and 1 means pictures, and builds one zoomable page per
 * item. Each page is wrapped in an ImageViewHolder that serves as the page key. instantiateItem
 * creates each page's view and attacher, and destroyItem cleans them up and removes them.
 */
package com.renvirio.android;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.view.BigImageView;
import com.renvirio.android.view.ImageLoadListener;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImagePagerAdapter extends PagerAdapter
{
    final ImagesActivity activity;

    ImagePagerAdapter(ImagesActivity imagesActivity)
    {
        activity = imagesActivity;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Pages are keyed by their holder rather than by the view, so this compares the view
        // stored in the holder.
        return view == ((ImageViewHolder) object).view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ImageViewHolder holder = (ImageViewHolder) object;

        // The attacher is cleaned up before its view is removed, so it lets go of the image view
        // and its listeners.
        holder.attacher.cleanup();

        container.removeView(holder.view);

        // Clearing the holder after removal drops its references to the view and attacher.
        holder.clear();
    }

    @Override
    public int getCount()
    {
        // Any other imagesType, or a null list, gives zero pages.
        int count = 0;
        if (activity.imagesType == 0)
        {
            if (activity.mediaInfos != null)
            {
                count = activity.mediaInfos.size();
            }
        }
        else if (activity.imagesType == 1)
        {
            if (activity.picInfos != null)
            {
                count = activity.picInfos.size();
            }
        }
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = View.inflate(activity, R.layout.image_item, null);
        final ProgressBar progressBar = (ProgressBar) view
                .findViewById(R.id.progress);
        final BigImageView bigImageView = (BigImageView) view
                .findViewById(R.id.big_image);

        // Auto fade is turned off, and the spinner is hidden by ImageLoadCallback when the load
        // ends.
        bigImageView.setAutoFade(false);
        final PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(
                bigImageView);

        ImageLoadListener loadListener = new ImageLoadCallback(this,
                progressBar, photoViewAttacher);
        
        if (activity.imagesType == 0)
        {
            // Items are cast to the type that matches imagesType, so imagesType and the list in
            // use must agree.
            bigImageView.a((MediaInfo) activity.mediaInfos.get(position), loadListener);
        }
        else if (activity.imagesType == 1)
        {
            bigImageView.a((PicInfo) activity.picInfos.get(position), loadListener);
        }

        // The page fills the pager in both directions.
        container
                .addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        // The holder, not the view, is returned as the page key that the other pager callbacks
        // receive.
        return new ImageViewHolder(view, photoViewAttacher);
    }

}
