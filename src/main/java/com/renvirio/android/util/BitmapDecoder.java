/*
 * Decodes image files into Bitmaps. decodeSampled reads only the image bounds to pick a sample
 * size, then passes its options to decodeWithRetry, which decodes again with a doubled sample size
 * after each OutOfMemoryError.
 */
package com.renvirio.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 解码时内存不足则加大采样率重试，最多5次
 */
public class BitmapDecoder {

	public static Bitmap decodeWithRetry(String path, Options opts) {
		FileInputStream is = null;
		if (opts == null) {
			opts = new Options();
			opts.inSampleSize = 1;
		}
		Bitmap b = null;
		// Up to five attempts are made, and the caller's options are changed in place; starting
		// from 1, the sample size goes 2, 4, 8, 16, and null is returned if every attempt fails or
		// the file is missing.
		for (int i = 0; i < 5; i++) {
			try {
				is = new FileInputStream(path);
				b = BitmapFactory.decodeStream(is, null, opts);
				StorageUtils.close(is);
			} catch (OutOfMemoryError oome) {
				oome.printStackTrace();
				opts.inSampleSize *= 2;
				StorageUtils.close(is);
				continue;
			} catch (FileNotFoundException fnfe) {

			}
			break;
		}
		return b;
	}

	public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if(reqWidth >= options.outWidth && reqHeight >= options.outHeight) {  
            
        } else {  
        	// Integer ratios pick the larger axis: a 4000x3000 image asked for 800x800 gives 5
        	// against 3, so inSampleSize is 5.
        	if (options.outWidth / reqWidth > options.outHeight / reqHeight) {  
                options.inSampleSize = options.outWidth / reqWidth;  
            } else {  
                options.inSampleSize = options.outHeight / reqHeight;  
            }  
        } 
        options.inJustDecodeBounds = false;
        bitmap = BitmapDecoder.decodeWithRetry(path, options);
        return bitmap;
	}
}
