/*
 * Load listener for one page of the image pager. On success or failure it hides the page's spinner
 * and refreshes the zoom attacher so it fits the current image. Only on success does it add a
 * long-press action for saving the loaded bitmap.
 */
package com.renvirio.android;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.renvirio.android.view.BigImageView;
import com.renvirio.android.view.ImageLoadListener;

import uk.co.senab.photoview.PhotoViewAttacher;

// 图片加载 监听图片加载的 回调
class ImageLoadCallback implements ImageLoadListener
{
    final ImagePagerAdapter adapter;

    private final ProgressBar      progressBar;

    private final PhotoViewAttacher attacher;

    ImageLoadCallback(ImagePagerAdapter pagerAdapter, ProgressBar bar, PhotoViewAttacher att)
    {
        adapter = pagerAdapter;
        progressBar = bar;
        attacher = att;
    }

    // 成功加载图片
    @Override
    public void onImageLoaded(BigImageView v, Bitmap bitmap)
    {
        progressBar.setVisibility(View.GONE);
        attacher.update();

        // The long-press listener keeps this bitmap, so a save uses the image exactly as it was
        // loaded.
        attacher.setOnLongClickListener(new ImageLongClickListener(this, bitmap));
    }

    // 加载图片失败
    @Override
    public void onImageLoadError(BigImageView v)
    {
        progressBar.setVisibility(View.GONE);
        attacher.update();
    }
}
