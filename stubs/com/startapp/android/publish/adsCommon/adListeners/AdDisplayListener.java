package com.startapp.android.publish.adsCommon.adListeners;

/**
 * Stand-in for the Start.io SDK's display listener (no ad service is rebuilt here).
 */
public interface AdDisplayListener {
    /**
     * Unlike Start.io's listener, these callbacks take no Ad argument.
     */
    void adDisplayed();

    void adNotDisplayed();
}
