/*
 * File collapses the doubled slash, so "/android_asset/a.webp" gives the same string.
 * String.valueOf returns the Uri's text.
 */
package util;

import android.net.Uri;

import java.io.File;

public final class StringHelper {

    /**
     * The path as a file Uri string: "//android_asset/a.webp" gives "file:///android_asset/a.webp",
     * which Picasso loads from the assets.
     */
    public static String assetUrl(String path) {
        return String.valueOf(Uri.fromFile(new File(path)));
    }
}
