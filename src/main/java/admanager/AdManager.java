/*
 * Static slots, null until something assigns them, through which activities and the ad callbacks
 * reach the same ad objects. context holds whichever activity ActivityCallback last saw resumed.
 */
package admanager;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * The ads and ad views that the home screen shares with the ad tasks. setup.ActivitySetup creates
 * the two ads on the start menu, before the home screen opens.
 */
public final class AdManager {
    public static Context context;
    public static InterstitialAd interstitialAd;
    public static StartAppAd fallbackAd;
    public static ProgressDialog progressDialog;
    public static FrameLayout nativeContainer;
    public static ImageView bannerImage;
}
