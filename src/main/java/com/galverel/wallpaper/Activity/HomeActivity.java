/*
 * Runs the main tabbed screen: a ViewPager with three tabs, an ad step at startup, and a swap
 * between the content layout and a no-internet layout. onCreate binds the views, starts the ad
 * flow through the static AdManager fields, registers a connectivity receiver and builds the tabs
 * once through setupTabs. Connectivity is checked again on each tab selection, on the retry tap
 * and on each connectivity broadcast. Each check ends with either mainLayout or noInternetLayout
 * visible, never both. The receiver and timer are released in onDestroy.
 */
package com.galverel.wallpaper.Activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galverel.wallpaper.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Timer;

import adapter.HomePagerAdapter;

import admanager.AdManager;

import ads.AdDisplayCallback;
import ads.DelayedAdTask;
import ads.NativeAdLoader;

import base.BaseActivity;

import app.wallpaper.ui.CategoryFragment;
import app.wallpaper.ui.HomeFragment;

import resources.ResourceHelper;

import util.NetworkUtils;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The tab listener indexes this array by tab position 0 to 2, so the tab layout must not hold
     * more than three tabs.
     */
    public int[] activeIcons = {R.drawable.ic_home_fill, R.drawable.ic_category_fill, R.drawable.ic_download_fill};
    /**
     * Same order as activeIcons; a tab gets its icon from here when it is unselected.
     */
    public int[] inactiveIcons = {R.drawable.ic_home_no_fill, R.drawable.ic_category_no_fill, R.drawable.ic_download_no_fill};
    public LinearLayout mainLayout;
    public LinearLayout noInternetLayout;
    public TabLayout tabLayout;
    public HomePagerAdapter pagerAdapter;
    public TextView retryView;
    public ViewPager viewPager;
    /**
     * Created with the activity and cancelled in onDestroy.
     */
    public Timer timer;
    public BroadcastReceiver connectivityReceiver;

    public HomeActivity() {
        this.timer = new Timer();
    }

    /**
     * Static entry used by the connectivity receiver; it forwards to hasActiveNetwork on the given
     * activity.
     */
    public static boolean isOnline(HomeActivity mainActivity, Context ctx) {
        return mainActivity.hasActiveNetwork(ctx);
    }

    /**
     * Builds the pager adapter on the first call, from onCreate. Retry and each connectivity
     * broadcast call it again, and keep the pager with the user's tab.
     */
    public final void setupTabs() {
        if (this.pagerAdapter != null) {
            return;
        }
        // Portrait leaves the status bar colour alone and makes only the navigation bar
        // transparent; landscape makes both bars transparent. Both go full screen. The colour
        // calls need API 21, so older devices get only the full-screen flag.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setNavigationBarColor(ResourceHelper.getColor(this, R.color.fullTransparent));
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setNavigationBarColor(ResourceHelper.getColor(this, R.color.fullTransparent));
                getWindow().setStatusBarColor(ResourceHelper.getColor(this, R.color.fullTransparent));
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Starts with tab 0 shown as active. getTabAt must find three tabs here, or the call
        // fails.
        this.tabLayout.getTabAt(0).setIcon(R.drawable.ic_home_fill);
        this.tabLayout.getTabAt(1).setIcon(R.drawable.ic_category_no_fill);
        this.tabLayout.getTabAt(2).setIcon(R.drawable.ic_download_no_fill);
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter's page count comes from the layout's tab count.
        this.pagerAdapter = new HomePagerAdapter(this, fragmentManager(), this.tabLayout.getTabCount());
        this.viewPager.setAdapter(this.pagerAdapter);
        // This listener moves the tab strip when the pager is swiped, and the tab listener below
        // moves the pager when a tab is tapped, so the two stay in step.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                HomeActivity.this.tabLayout.getTabAt(tab.getPosition()).setIcon(HomeActivity.this.inactiveIcons[tab.getPosition()]);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The content layout is shown first and hidden again only when the check below
                // finds no connection; if that check throws, the content stays visible.
                HomeActivity.this.mainLayout.setVisibility(View.VISIBLE);
                HomeActivity.this.noInternetLayout.setVisibility(View.GONE);
                HomeActivity.this.viewPager.setCurrentItem(tab.getPosition());
                HomeActivity.this.tabLayout.getTabAt(tab.getPosition()).setIcon(HomeActivity.this.activeIcons[tab.getPosition()]);
                // Asks the pager to re-examine its pages on every tab change.
                HomeActivity.this.viewPager.getAdapter().notifyDataSetChanged();
                try {
                    if (!NetworkUtils.isConnected(HomeActivity.this)) {
                        HomeActivity.this.mainLayout.setVisibility(View.GONE);
                        HomeActivity.this.noInternetLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the retry view has this listener. With no connection the tap does nothing. Once the
        // adapter exists, setupTabs returns at once, so a retry then only swaps the layouts.
        if (v.getId() == R.id.retry) {
            try {
                if (NetworkUtils.isConnected(this)) {
                    this.mainLayout.setVisibility(View.VISIBLE);
                    this.noInternetLayout.setVisibility(View.GONE);
                    setupTabs();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        new HomeFragment(this);
        new CategoryFragment(this);
        // Publishes this activity in a static field. The progress dialog below is built from it,
        // so it must be set first.
        AdManager.context = this;
        try {
            // When an interstitial is already loaded, a non-cancelable "Loading Ads...." dialog
            // blocks the screen and DelayedAdTask runs 3000 ms later. Otherwise the fallback ad is
            // shown if it is ready. Any exception is printed and startup goes on.
            if (AdManager.interstitialAd.isAdLoaded()) {
                try {
                    AdManager.progressDialog = new ProgressDialog(AdManager.context);
                    AdManager.progressDialog.setMessage("Loading Ads....");
                    AdManager.progressDialog.setCanceledOnTouchOutside(false);
                    AdManager.progressDialog.setCancelable(false);
                    AdManager.progressDialog.show();
                    new Handler().postDelayed(new DelayedAdTask(), 3000);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (AdManager.fallbackAd.isReady()) {
                AdManager.fallbackAd.showAd(new AdDisplayCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The native ad container and the banner view are stored in AdManager before
        // NativeAdLoader receives them.
        AdManager.nativeContainer = (FrameLayout) findViewById(R.id.smallnativeContainer);
        AdManager.bannerImage = (ImageView) findViewById(R.id.imgbanner);
        new NativeAdLoader(this, AdManager.nativeContainer, AdManager.bannerImage);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        this.mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        this.noInternetLayout = (LinearLayout) findViewById(R.id.internetcat);
        this.retryView = (TextView) findViewById(R.id.retry);
        this.retryView.setOnClickListener(this);
        IntentFilter intentFilter = new IntentFilter();
        // Matches the system connectivity-change broadcast by its action string.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Each connectivity broadcast swaps the two layouts. It is unregistered in onDestroy.
        this.connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!HomeActivity.isOnline(HomeActivity.this, HomeActivity.this.getApplicationContext())) {
                    HomeActivity.this.mainLayout.setVisibility(View.GONE);
                    HomeActivity.this.noInternetLayout.setVisibility(View.VISIBLE);
                    return;
                }
                HomeActivity.this.mainLayout.setVisibility(View.VISIBLE);
                HomeActivity.this.noInternetLayout.setVisibility(View.GONE);
                HomeActivity.this.setupTabs();
            }
        };
        // Registered before the first setupTabs call, so a broadcast can arrive after the tabs
        // exist; setupTabs then returns early.
        registerReceiver(this.connectivityReceiver, intentFilter);
        // The tabs are built even when offline, so a later broadcast or retry only has to reveal
        // them.
        setupTabs();
        // The starting layout follows the connection state found here.
        if (NetworkUtils.isConnected(this)) {
            this.mainLayout.setVisibility(View.VISIBLE);
            this.noInternetLayout.setVisibility(View.GONE);
            return;
        }
        this.mainLayout.setVisibility(View.GONE);
        this.noInternetLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in onCreate; skipping it would leave the receiver registered
        // after the activity is gone.
        unregisterReceiver(this.connectivityReceiver);
        // Cancelling ends the background thread that the Timer started in the constructor.
        this.timer.cancel();
        super.onDestroy();
    }

    /**
     * Returns false for a null context, for no active network, for a network that isn't connected,
     * and when the lookup throws.
     */
    public final boolean hasActiveNetwork(Context ctx) {
        boolean hasConnection = false;
        if (ctx != null) {
            try {
                NetworkInfo netInfo = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {
                    hasConnection = true;
                }
            } catch (Exception e) {
            }
        }
        return hasConnection;
    }
}
