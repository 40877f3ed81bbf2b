/*
 * Each call builds new ad objects from the given activity, replaces the ones in AdManager, and
 * starts loading them. They must exist before DelayedAdTask or AdDisplayCallback reads them.
 */
package setup;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import admanager.AdManager;

/**
 * Sets up the ads that the home screen shows from the start menu: the interstitial and the fallback
 * ad start loading here.
 */
public final class ActivitySetup {

    public static void apply(Activity activity) {
        AdManager.interstitialAd = new InterstitialAd(activity, "YOUR_PLACEMENT_ID");
        AdManager.interstitialAd.loadAd();
        AdManager.fallbackAd = new StartAppAd(activity);
        AdManager.fallbackAd.loadAd();
    }
}
