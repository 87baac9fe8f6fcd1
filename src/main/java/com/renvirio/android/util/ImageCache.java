/*
 * Holds one process-wide LruCache, created on the first getInstance, whose budget and entry sizes
 * are both counted in KB.
 */
package com.renvirio.android.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The bitmaps decoded for chat pictures and big images, kept by their file path up to an eighth
 * of the memory the app may use; the least recently used go first.
 */
public class ImageCache {

    private static ImageCache instance;

    private final LruCache<String, Bitmap> cache;

    private ImageCache() {
        // For example a 256 MB heap limit gives 262144 KB / 8 = 32768 KB. sizeOf counts each
        // bitmap in the same unit, so eviction follows pixel memory.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {

            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public void put(String path, Bitmap bitmap) {
        // Null keys or bitmaps are dropped here, since LruCache.put throws on null.
        if (path != null && bitmap != null) {
            cache.put(path, bitmap);
        }
    }
}
