/*
 * Wraps java.io.File and Android storage calls for the rest of the app, returning false, 0 or a
 * fallback instead of throwing on null paths. Pictures go through writeJpeg, which creates missing
 * parent folders and writes a quality-100 JPEG. saveBitmap then asks the media scanner to index
 * the file, while saveCacheBitmap stops after the write. Cache and crop files are named from the
 * current time in milliseconds inside the app's cache folder.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files on the device: the app's cache and crop files, saving pictures, and checks on external
 * storage.
 */
public class StorageUtils {

    /** Less free room than this (bytes) on external storage is too little to take pictures. */
    private static final long MIN_FREE_SPACE = 10L * 1024 * 1024;

    public static boolean isSdcardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasStorageSpace() {
        // Usable space, not total free space, is compared against 10 MiB (10485760 bytes); exactly
        // that much counts as enough.
        return Environment.getExternalStorageDirectory().getUsableSpace() >= MIN_FREE_SPACE;
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Length in bytes; 0 for a file that is not there.
     */
    public static long getFileSize(String path) {
        // File.length() is 0 for a missing file, so a null path and a missing file both give 0.
        return path == null ? 0 : new File(path).length();
    }

    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }

    /**
     * Deletes a folder with everything in it.
     */
    public static boolean deleteDirectory(String path) {
        return path != null && deleteTree(new File(path));
    }

    /**
     * Children are deleted depth first and their results ignored. The returned value says only
     * whether this file or folder itself was removed, and File.delete refuses a folder that still
     * has contents.
     */
    private static boolean deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete();
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // A failed close is logged and swallowed, so callers can use this inside finally
                // blocks without a nested try.
                TripLog.logException(e);
            }
        }
    }

    /**
     * The file a content:// (media store) or file:// uri names.
     */
    public static File getFileFromUri(String uri, Context context) {
        Uri parsed = Uri.parse(uri);
        // For a content uri, the media store's data column gives the file path. If the query
        // returns no cursor, no row or a null path, the uri's own path is used below.
        if ("content".equals(parsed.getScheme())) {
            Cursor cursor = context.getContentResolver().query(parsed,
                    new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst() && cursor.getString(0) != null) {
                        return new File(cursor.getString(0));
                    }
                } finally {
                    // Closed in finally so the cursor is released even when returning from inside
                    // the try.
                    cursor.close();
                }
            }
        }
        return new File(parsed.getPath());
    }

    /**
     * A new file in the app's cache folder for a picture.
     */
    public static String newCacheName(Context context) {
        return new File(context.getCacheDir(), "cache_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * The uri (as text) of a new file for the crop screen to write to.
     */
    public static String getCropOutputPath(Context context) {
        return Uri.fromFile(new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"))
                .toString();
    }

    /**
     * Saves a picture for the user to keep: as JPEG at path, then made known to the gallery.
     */
    public static boolean saveBitmap(Context context, String path, Bitmap bitmap) {
        boolean saved = writeJpeg(path, bitmap);
        if (saved) {
            // Reached only after a successful write, so the scanner is never told of a file that
            // failed.
            Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
            context.sendBroadcast(scan);
        }
        return saved;
    }

    /**
     * Saves a picture for the app's own later use; the gallery is not told.
     */
    public static boolean saveCacheBitmap(Context context, String path, Bitmap bitmap) {
        return writeJpeg(path, bitmap);
    }

    private static boolean writeJpeg(String path, Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            // The mkdirs result is not checked; if the folder cannot be made, the stream below
            // throws and the method returns false.
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality; the result is false when the bitmap could
            // not be compressed.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            TripLog.logException(e);
            return false;
        } finally {
            close(out);
        }
    }
}
