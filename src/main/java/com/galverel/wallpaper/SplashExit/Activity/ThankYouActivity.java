/*
 * Shows its layout, then after 2000 ms finishAffinity ends it and the activities beneath it. The
 * no-argument Handler binds to the calling thread's looper, which in onCreate is the main one, so
 * the delayed close runs there.
 */
package com.galverel.wallpaper.SplashExit.Activity;

import android.os.Bundle;
import android.os.Handler;

import com.galverel.wallpaper.R;

import base.BaseActivity;

/**
 * Shown after the user chose to exit: thanks them, then closes the app.
 */
public class ThankYouActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Closes this screen and every screen of the app below it.
                finishAffinity();
            }
        }, 2000);
    }
}
