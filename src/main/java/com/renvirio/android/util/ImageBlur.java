/*
 * Reads all pixels of the bitmap into an int array, runs six box-blur sweeps over it through
 * boxBlur, and writes the array back. Sweeps alternate between two arrays of w*h ints: across from
 * pixels into buffer, then down from buffer back into pixels, so after every pass the result sits
 * in pixels. index maps a line and a position along it to the array offset for either direction.
 */
package com.renvirio.android.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap on the CPU: three passes of a box blur of the given radius, across then down,
 * which comes close to a gaussian blur.
 */
public class ImageBlur {

    /**
     * With canReuseInBitmap the given bitmap (which must be mutable) is blurred and returned;
     * otherwise a blurred copy is.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap ? source : source.copy(source.getConfig(), true);
        // A radius below 1 skips the work and returns the bitmap untouched, or its unblurred copy.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Each pixel of out becomes the mean of the pixels within radius of it in one row (or column),
     * per colour channel; the edges count only the pixels that exist.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean across) {
        int lines = across ? h : w;
        int length = across ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            // Primes the window for position 0: positions 0 to radius, clipped to the line's
            // length.
            for (int i = 0; i <= Math.min(radius, length - 1); i++) {
                int p = in[index(line, i, w, across)];
                // Alpha is taken with >>> so its top bit does not sign-extend; the sums are long,
                // and each mean is truncated when it is written.
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, across)] = (int) (a / count) << 24 | (int) (r / count) << 16
                        | (int) (g / count) << 8 | (int) (b / count);
                // After writing position i the window moves on to i+1 by dropping i-radius and
                // adding i+radius+1. With radius 2 on a line of 5: position 0 averages 0..2 (3
                // pixels), 1 averages 0..3, 2 averages 0..4, 3 averages 1..4 and 4 averages 2..4,
                // so count never falls to 0.
                int leaving = i - radius;
                if (leaving >= 0) {
                    int p = in[index(line, leaving, w, across)];
                    a -= p >>> 24; r -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
                    count--;
                }
                int entering = i + radius + 1;
                if (entering < length) {
                    int p = in[index(line, entering, w, across)];
                    a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    count++;
                }
            }
        }
    }

    private static int index(int line, int i, int w, boolean across) {
        return across ? line * w + i : i * w + line;
    }
}
