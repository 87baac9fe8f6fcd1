/*
 * Picks images for a caller, by camera or from a grid. The type extra chooses the mode: 0 opens
 * the camera at once, and other values show a gallery grid filled by a background task. type also
 * decides the exit: the selection is returned as a result for 0 and 1, and the blog composer opens
 * with it for 2. Camera results go through a square crop when cut_image is set, and either path
 * replaces the selection with one image before finishing. The capture and crop URIs are saved
 * across recreation because results can arrive after the activity is rebuilt.
 */
package com.renvirio.android;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;

import com.soundcloud.android.crop.Crop;
import com.renvirio.android.adapter.MediaGridAdapter;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.ComposerLimits;
import com.renvirio.android.util.StorageUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

import java.util.ArrayList;

public class TGalleryActivity extends BaseActivity {

    private TitleBar titleBar;

    private GridView gridView;
    MediaGridAdapter mediaAdapter;

    /**
     * 0 is camera only, 1 is a grid that returns a result, 2 is a grid that opens the blog
     * composer; see finishWithResult.
     */
    private int type;
    int maxCount;
    boolean cutImage;
    boolean singleType;

    ArrayList<MediaInfo> mediaList;
    ArrayList<MediaInfo> selectedMedia;

    /**
     * Camera output target, set by launchCamera; replaced by the returned data URI when the target
     * file is missing or empty.
     */
    Uri captureUri;
    private Uri cropUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("capture_uri");
            cropUri = savedInstanceState.getParcelable("crop_uri");
        }

        setContentView(R.layout.activity_tgallery);

        type = getIntent().getIntExtra("type", 0);

        selectedMedia = getIntent().getParcelableArrayListExtra("media_infos");
        maxCount = getIntent().getIntExtra("max_count",
                ComposerLimits.pageSize);

        cutImage = getIntent().getBooleanExtra("cut_image", false);
        // Cropping forces singleType, whatever the single_type extra says.
        if (cutImage) {
            singleType = true;
        } else {
            singleType = getIntent().getBooleanExtra("single_type", false);
        }

        if (mediaList == null) {
            mediaList = new ArrayList<MediaInfo>();
        }

        if (selectedMedia == null) {
            selectedMedia = new ArrayList<MediaInfo>();
        }

        // Both storage checks close the screen with a toast before any view is set up or the
        // camera is started.
        if (!StorageUtils.isSdcardMounted()) {
            MessageHelper.getInstance().showToastRes(R.string.sdcard_post);
            finish();
            return;
        }

        if (!StorageUtils.hasStorageSpace()) {
            MessageHelper.getInstance().showToastRes(R.string.insufficient_storage_space);
            finish();
            return;
        }

        // type 0 goes straight to the camera
        if (type == 0) {
            // Launches only on a fresh start; after recreation the earlier camera result is still
            // pending, and launching again would open a second camera.
            if (savedInstanceState == null) {
                launchCamera();
            }

        } else {

            titleBar = (TitleBar) findViewById(R.id.title_bar);

            titleBar.setup(TitleBarIcon.ICON_BACK,
                    R.string.select_from_gallery, TitleRightIcon.TEXT_DONE);

            titleBar.setLeftClick(new GalleryActionClickListener(this));

            updateRightButton();

            gridView = (GridView) findViewById(R.id.gv_select_images);
            mediaAdapter = new MediaGridAdapter(this, singleType,
                    new GalleryItemListener(this));

            gridView.setAdapter(mediaAdapter);

            loadMedia();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("capture_uri", captureUri);
        outState.putParcelable("crop_uri", cropUri);
    }

    private void loadMedia() {
        LoadMediaTask loadMediaTask = new LoadMediaTask(this);
        loadMediaTask.execute();
    }

    void updateRightButton() {
        // With single selection or nothing chosen, the done text shows without a count. Otherwise,
        // e.g. 3 selected with maxCount 9, both numbers fill done_format and the done click is
        // wired.
        if (singleType || selectedMedia.isEmpty()) {
            titleBar.setClickable(false);
            titleBar.setRightText(getString(R.string.done));

        } else {
            titleBar.setRightClick(new GalleryButtonClickListener(this));
            titleBar.setRightText(getString(R.string.done_format,
                    selectedMedia.size(), maxCount));
        }
    }

    void finishWithResult() {
        // Types 0 and 1 hand the list back through setResult, type 2 starts the blog composer with
        // it, and any other type just finishes.
        switch (type) {
            case 0:
            case 1: {
                Intent i = new Intent();
                i.putParcelableArrayListExtra("media_infos", selectedMedia);
                setResult(RESULT_OK, i);
            }
            break;

            case 2: {
                Intent i = new Intent(this, SendBlogActivity.class);
                i.putExtra("composer_type", ComposerType.SEND_BLOG.getCode());
                i.putParcelableArrayListExtra("media_infos", selectedMedia);
                startActivity(i);
            }
            break;

            default:
                break;
        }

        finish();
    }

    void cancelAndFinish() {
        // Only types 0 and 1 report a cancel to the caller.
        switch (type) {
            case 0:
            case 1:
                setResult(RESULT_CANCELED);
                break;

            default:
                break;
        }

        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {// Only Handle RESULT_OK
            switch (requestCode) {
                case 0: // camera capture
                    // If the planned file is absent or zero bytes, its MediaStore row is deleted.
                    // The URI returned in data is used instead when there is one.
                    String path = StorageUtils.getFileFromUri(captureUri.toString(), this).getAbsolutePath();
                    if (!StorageUtils.isFileExists(path) || StorageUtils.getFileSize(path) == 0) {
                        getContentResolver().delete(captureUri, null, null);
                        if (data != null && data.getData() != null) {
                            captureUri = data.getData();
                            path = StorageUtils.getFileFromUri(captureUri.toString(), this).getAbsolutePath();
                        }
                    }

                    if (cutImage) {
                        launchCrop();
                    } else {
                        replaceWithPath(path);
                        finishWithResult();
                    }

                    break;

                case 6709: // crop
                    replaceWithPath(cropUri.getPath());
                    finishWithResult();
                    break;

                default:
                    break;
            }
        } else {
            // A cancelled camera or crop closes the screen only in camera mode; in grid mode the
            // grid stays up.
            switch (requestCode) {
                case 0:
                case 6709:
                    if (type == 0) {
                        cancelAndFinish();
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    void launchCamera() {
        // Inserting an empty row gives a MediaStore URI for the camera to write into; if the
        // insert returns null, nothing is launched.
        ContentValues values = new ContentValues();
        captureUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (captureUri != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            startActivityForResult(intent, 0);
        }
    }

    void launchCrop() {
        cropUri = Uri.parse(StorageUtils.getCropOutputPath(this));
        int min = AppUtils.getDisplayMetrics2(this).widthPixels;
        // Crop output is square and capped at the screen width on both sides, e.g. a
        // 1080-pixel-wide screen limits it to 1080 by 1080.
        Crop.of(captureUri, cropUri).asSquare().withMaxSize(min, min).start(this);
    }

    /**
     * Drops any earlier selection, so the result holds only this image, with media type 0.
     */
    void replaceWithPath(String path) {
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setType(0);
        mediaInfo.setPath(path);

        selectedMedia.clear();
        selectedMedia.add(mediaInfo);
    }
}
