/*
 * Initializes the StartApp, SdkLoader and Audience Network SDKs, then waits three seconds, opens
 * the menu activity and finishes itself, so back from the menu does not return here.
 */
package com.galverel.wallpaper.SplashExit.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import sdk.SdkLoader;

import com.facebook.ads.AudienceNetworkAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import base.BaseActivity;

public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load Startapp ads
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        // Turns off StartApp's own splash and automatic interstitials, so this activity's timer
        // decides when the menu appears.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        // appId is assigned before load is called, which reads it.
        SdkLoader.appId = "YOUR_APP_ID";
        SdkLoader.load(this);

        // Load FB ads
        AudienceNetworkAds.initialize(this);

        // 3000 ms is 3 seconds. The Handler is created on the main thread, so the Runnable runs
        // there, and finish removes the splash from the back stack.
        int SPLASH_TIME_OUT = 3000;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, MainsplshActivity.class);
                startActivity(i);
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

}
