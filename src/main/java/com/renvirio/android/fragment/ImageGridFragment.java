/*
 * Fills a grid with videos found through the MediaStore, queried once in onCreate, behind a first
 * cell that starts RecorderVideoActivity. The grid's adapter, scroll listener and layout listener
 * receive this fragment and share its fields: imageFetcher, imageWidth, spacing and pageInfos.
 * Choosing a video, or getting one back from the recorder, sets the activity's result on its own
 * intent and finishes the activity. Thumbnails come from ThumbnailFetcher on AsyncTasks, and a
 * request is skipped entirely while work is paused.
 */
package com.renvirio.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.renvirio.android.R;
import com.renvirio.android.RecorderVideoActivity;
import com.renvirio.android.domain.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos on the device to send in a chat, after a first cell that records a new one. A picked
 * video goes back to the chat as "path" with its duration "dur" in ms.
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Identifies the recorder's reply in onActivityResult.
     */
    private static final int REQUEST_CODE_RECORD = 100;

    /** The videos: description is the path, limit the duration in ms, offset the size in bytes. */
    List<PageInfo> pageInfos = new ArrayList<PageInfo>();
    /**
     * Created in onCreate and shared with the grid's helper classes.
     */
    ThumbnailFetcher imageFetcher;
    /**
     * Read from resources in onCreate; imageWidth is the thumbnail size and spacing the gap
     * between cells.
     */
    int imageWidth;
    int spacing;
    ImageGridAdapter gridAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageWidth = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        spacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
        imageFetcher = new ThumbnailFetcher();
        // The list is filled before the adapter is made, so the adapter sees every video from the
        // start.
        loadVideos();
        gridAdapter = new ImageGridAdapter(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_grid, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(new ImageGridScrollListener(this));
        // The global layout listener gets the grid itself, since cell sizes are known only once
        // the grid has been laid out.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageGridLayoutListener(this, gridView));
        return view;
    }

    private void loadVideos() {
        // The four columns are read back by index 0 to 3, so the projection order must not change.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DISPLAY_NAME },
                null, null, MediaStore.Video.Media.DEFAULT_SORT_ORDER);
        // A null cursor leaves the list empty; the grid then shows only the record cell.
        if (cursor == null) {
            return;
        }
        // pageInfos is never cleared, so calling this twice would list each video twice.
        while (cursor.moveToNext()) {
            PageInfo info = new PageInfo();
            info.description = cursor.getString(0);
            info.limit = cursor.getInt(1);
            // The size arrives as a long and is cast to int to fit offset.
            info.offset = (int) cursor.getLong(2);
            info.label = cursor.getString(3);
            pageInfos.add(info);
        }
        cursor.close();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cell 0 is the record cell, so video cells are shifted by one: position 3 maps to
        // pageInfos index 2.
        if (position == 0) {
            startActivityForResult(new Intent(getActivity(), RecorderVideoActivity.class), REQUEST_CODE_RECORD);
        } else {
            PageInfo info = pageInfos.get(position - 1);
            pick(info.description, info.limit);
        }
    }

    private void pick(String path, int duration) {
        // The extras go onto the activity's own launch intent, which then serves as the result
        // data.
        getActivity().setResult(Activity.RESULT_OK,
                getActivity().getIntent().putExtra("path", path).putExtra("dur", duration));
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording, a missing intent or a missing "uri" extra leaves the activity
        // open.
        if (requestCode == REQUEST_CODE_RECORD && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra("uri");
            if (uri == null) {
                return;
            }
            // The recorder's uri is resolved to a file path and duration, so both ways of picking
            // return the same extras.
            Cursor cursor = getActivity().getContentResolver().query(uri, new String[] {
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION }, null, null, null);
            if (cursor != null) {
                // An empty cursor picks nothing, and the cursor is closed either way.
                if (cursor.moveToFirst()) {
                    pick(cursor.getString(0), cursor.getInt(1));
                }
                cursor.close();
            }
        }
    }

    /**
     * Loads video thumbnails off the UI thread, sized to the grid's cells; paused while the grid
     * is flung.
     */
    static class ThumbnailFetcher {

        /**
         * 0 until set, meaning thumbnails keep the size they are created with.
         */
        private int imageSize;
        private boolean paused;

        void setImageSize(int imageSize) {
            this.imageSize = imageSize;
        }

        /**
         * Set by the grid's scroll listener; while true, loadImage starts no task at all, and
         * nothing reloads the missed cells later.
         */
        void setPauseWork(boolean paused) {
            this.paused = paused;
        }

        void loadImage(final String path, final ImageView imageView) {
            if (paused) {
                return;
            }
            // The path is tagged on the view before the task runs, so a view recycled for another
            // video before the task ends can be told apart.
            imageView.setTag(path);
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    // Runs off the UI thread; createVideoThumbnail returns null when no frame can
                    // be read, and that null is passed on.
                    Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                    // With a set size, the frame is cropped to a centred square of imageSize by
                    // imageSize.
                    return frame == null || imageSize == 0 ? frame
                            : ThumbnailUtils.extractThumbnail(frame, imageSize, imageSize);
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // A view whose tag now holds another path is left alone, which stops a late
                    // bitmap from landing in a recycled cell.
                    if (bitmap != null && path.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }.execute();
        }
    }
}
