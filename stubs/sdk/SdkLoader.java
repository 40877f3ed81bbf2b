package sdk;

import android.content.Context;

/**
 * Stand-in for an ad SDK's loader (no ad service is rebuilt here): it keeps the app id and has
 * nothing to load.
 */
public class SdkLoader {
    public static String appId;

    public static void load(Context context) {
    }
}
