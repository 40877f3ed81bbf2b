/*
 * Shows the privacy page, a bundled HTML asset, in a full-screen WebView when the activity is
 * created.
 */
package com.galverel.wallpaper.SplashExit.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.galverel.wallpaper.R;

import base.BaseActivity;

/**
 * The privacy page, bundled in the assets.
 */
public class WebActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before findViewById, or the WebView lookup would return null.
        setContentView(R.layout.activity_web);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/privacy.html");
    }
}
