// Stand-in for Vitamio's LibsChecker (io.vov.vitamio): the stand-in player needs no native libraries, so they are always ready.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

    public static boolean checkVitamioLibs(Activity context) {
        // This stub always returns true, while Vitamio returns false while it still has to unpack
        // its native libraries.
        return true;
    }
}
