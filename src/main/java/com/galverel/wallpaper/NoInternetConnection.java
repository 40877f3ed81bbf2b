/*
 * A blocking screen shown while offline; its retry button closes it once NetworkUtils reports a
 * connection and does nothing otherwise.
 */
package com.galverel.wallpaper;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import util.NetworkUtils;

public class NoInternetConnection extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate to the most recently created screen; onClick finishes that one.
     */
    public static NoInternetConnection instance;
    public TextView retryButton;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retry && NetworkUtils.isConnected(this)) {
            instance.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet_connection);
        this.retryButton = (TextView) findViewById(R.id.retry);
        this.retryButton.setOnClickListener(this);
        instance = this;
    }
}
