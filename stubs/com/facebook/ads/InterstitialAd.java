package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's interstitial ad (no ad service is rebuilt here): no ad ever
 * loads; only a test's own call to setAdLoadedForTest makes one ready.
 */
public class InterstitialAd {
    private boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Requests nothing, unlike Audience Network, which fetches an interstitial.
     */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /** Shows the ready ad, which is used up by it. */
    public boolean show() {
        boolean shown = adLoaded;
        adLoaded = false;
        return shown;
    }

    public void setAdLoadedForTest() {
        adLoaded = true;
    }
}
