/*
 * Reads both fields from AdManager when it runs, so they must be assigned before it is posted.
 */
package ads;

import admanager.AdManager;

/**
 * Runs 3 s after the "Loading Ads...." dialog: closes it and shows the interstitial.
 */
public class DelayedAdTask implements Runnable {

    @Override
    public void run() {
        AdManager.progressDialog.dismiss();
        AdManager.interstitialAd.show();
    }
}
