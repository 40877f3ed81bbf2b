/*
 * Resolves a color resource id to its packed ARGB int through ContextCompat.
 */
package resources;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ResourceHelper {

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
