/*
 * Shows pictures full screen in a ViewPager, starting at the "visible_item" index. The intent
 * gives the type, the two picture lists and the start index, and the adapter and page listener
 * read those fields from this activity. The "n/total" counter comes from updateCounter, and
 * uploadImage saves a bitmap to a newly made path.
 */
package com.renvirio.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.task.SaveBitmapTask;
import com.renvirio.android.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * Full-screen pictures in a pager with zoom; type 0 shows media items, type 1 server pictures.
 * A long press on a loaded picture offers to save it to the device.
 */
public class ImagesActivity extends BaseActivity
{
    /**
     * Defaults to 0 when the extra is missing.
     */
    int imagesType;

    List<MediaInfo> mediaInfos;

    List<PicInfo> picInfos;

    private ViewPager pager;

    private TextView counterView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);

        imagesType = getIntent().getIntExtra("images_type", 0);
        mediaInfos = getIntent().getParcelableArrayListExtra("media_infos");
        picInfos = getIntent().getParcelableArrayListExtra("pic_infos");

        counterView = (TextView) findViewById(R.id.tv_count);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter(this));
        pager.setOnPageChangeListener(new ImagesPageChangeListener(this));
        // Set before updateCounter, so the first counter shows the starting page and not the first
        // one.
        pager.setCurrentItem(getIntent().getIntExtra("visible_item", 0));
        updateCounter();
    }

    final void updateCounter()
    {
        // One-based position over the adapter's count; for example, index 2 of 8 pictures shows
        // "3/8".
        counterView.setText((pager.getCurrentItem() + 1) + "/" + pager.getAdapter().getCount());
    }

    /**
     * Saves the picture on screen to the device's pictures.
     */
    final void uploadImage(Bitmap bitmap)
    {
        // The path is made first, so the callback can get just its file name while the task writes
        // the bitmap to the full path.
        String path = FileUtils.createSavePicPath(this);
        new SaveBitmapTask(this, path, bitmap, new ImageSaveCallback(this, new File(path).getName())).execute();
    }
}
