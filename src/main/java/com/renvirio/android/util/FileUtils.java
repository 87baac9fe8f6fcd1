/*
 * Builds paths for the app's files and forwards the basic file operations to StorageUtils
 * unchanged, so their results and failure behaviour are those of StorageUtils. The two path
 * builders written here only compute a name and create nothing on disk.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * Files of the app: pictures saved to share or keep, and downloaded audio.
 */
public class FileUtils {

    public static boolean doesExisted(String path) {
        return StorageUtils.isFileExists(path);
    }

    public static long getFileSize(String path) {
        return StorageUtils.getFileSize(path);
    }

    public static boolean delete(String path) {
        return StorageUtils.delete(path);
    }

    /**
     * Deletes a folder with everything in it.
     */
    public static boolean deleteFiles(String path) {
        return StorageUtils.deleteDirectory(path);
    }

    public static boolean saveImage(Context context, String path, Bitmap bitmap) {
        return StorageUtils.saveBitmap(context, path, bitmap);
    }

    /**
     * A new file in the app's cache folder, for a picture handed to another app (share).
     */
    public static String createDefaultTempPath(Context context) {
        return StorageUtils.newCacheName(context);
    }

    /**
     * A new file in the device's Pictures folder, for a picture the user keeps.
     */
    public static String createSavePicPath(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The name carries the current time in ms, as renvirio_<millis>.jpg, so each save gets a
        // new file and does not overwrite the last one.
        return new File(dir, "renvirio_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * Where the audio at url is kept once downloaded: the cache folder, named by the url's MD5.
     */
    public static String getAudioLocalPath(Context context, String url) {
        // The same url always maps to the same path, so an earlier download is found again on the
        // next request.
        return new File(context.getCacheDir(), "audio_" + Md5Util.md5(url)).getAbsolutePath();
    }
}
