/*
 * Queries the media store for pictures and then videos, collecting each row as a Found that pairs
 * the MediaInfo with its DATE_ADDED. It sorts all of them by that date, newest first, and returns
 * only the MediaInfo objects. Collections.sort is stable, so items added in the same second keep
 * query order, and a picture comes before a video.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.renvirio.android.model.MediaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The pictures and videos on the device for the gallery, newest first. A MediaInfo's type is 0
 * for a picture and 1 for a video.
 */
public class MediaScanner {

    private static class Found {
        final MediaInfo info;
        final long added;

        Found(MediaInfo info, long added) {
            this.info = info;
            this.added = added;
        }
    }

    public static List<MediaInfo> loadAll(Context context) {
        List<Found> found = new ArrayList<Found>();
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0, found);
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1, found);
        Collections.sort(found, new Comparator<Found>() {

            @Override
            public int compare(Found a, Found b) {
                return Long.compare(b.added, a.added);
            }
        });

        List<MediaInfo> all = new ArrayList<MediaInfo>();
        for (Found f : found) {
            all.add(f.info);
        }
        return all;
    }

    private static void load(Context context, Uri uri, int type, List<Found> into) {
        String[] columns = { MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DATE_ADDED };
        // columns fixes the cursor order read below: 0 is the id, 1 the file path, 2 the date
        // added. A null cursor leaves this kind out, and the other kind still loads.
        Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                MediaInfo info = new MediaInfo();
                info.setType(type);
                // pictures and videos are numbered apart by the media store
                info.setId(type + "_" + cursor.getLong(0));
                info.setPath(cursor.getString(1));
                into.add(new Found(info, cursor.getLong(2)));
            }
        } finally {
            cursor.close();
        }
    }
}
