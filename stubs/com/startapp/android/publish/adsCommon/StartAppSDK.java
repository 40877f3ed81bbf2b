package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the Start.io SDK's start call (no ad service is rebuilt here): nothing to start.
 */
public class StartAppSDK {

    /**
     * Ignores its arguments and does nothing, unlike Start.io, which initializes the SDK with
     * appId.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
