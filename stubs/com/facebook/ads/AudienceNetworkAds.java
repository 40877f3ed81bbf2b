package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's start call (no ad service is rebuilt here): nothing to start.
 */
public class AudienceNetworkAds {

    /**
     * Does nothing, unlike Audience Network, which starts its SDK.
     */
    public static void initialize(Context context) {
    }
}
