package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Stand-in for the Start.io SDK's ad (no ad service is rebuilt here): no ad ever loads; only a
 * test's own call to setReadyForTest makes one ready. The SDK's splash, automatic interstitials and
 * back-press ads have nothing to show.
 */
public class StartAppAd {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public static void onBackPressed(Context context) {
    }

    /**
     * Fetches nothing, unlike Start.io, which loads an ad, so isReady stays false unless a test
     * sets it.
     */
    public void loadAd() {
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd() {
        return showAd(null);
    }

    /** Shows the ready ad, which is used up by it, and tells the listener either way. */
    public boolean showAd(AdDisplayListener listener) {
        boolean shown = ready;
        ready = false;
        if (listener != null) {
            if (shown) {
                listener.adDisplayed();
            } else {
                listener.adNotDisplayed();
            }
        }
        return shown;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void setReadyForTest() {
        ready = true;
    }
}
