/*
 * Reloads AdManager.fallbackAd after every display attempt, whether shown or not, so fallbackAd
 * must be assigned first, as ActivitySetup.apply does.
 */
package ads;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import admanager.AdManager;

/**
 * Follows the fallback ad: once it was shown, or could not be, the next one starts loading.
 */
public class AdDisplayCallback implements AdDisplayListener {

    @Override
    public void adDisplayed() {
        AdManager.fallbackAd.loadAd();
    }

    @Override
    public void adNotDisplayed() {
        AdManager.fallbackAd.loadAd();
    }
}
