/*
 * Shows the wallpapers bundled in the app's assets for one category, named by the "Category"
 * intent extra, in a two-column grid with pull-to-refresh. loadImages clears the shared images
 * list and walks the asset folder through the recursive loadAssetImages. When it finds anything,
 * it attaches a new HomeImageAdapter. Back presses alternate a StartApp ad through the static
 * AdToggle flag, which ViewWallpaper also flips.
 */
package com.galverel.wallpaper.Activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galverel.wallpaper.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.util.ArrayList;

import adapter.HomeImageAdapter;

import adstate.AdToggle;

import base.BaseActivity;

import model.HomeImageItem;

import resources.ResourceHelper;

import util.NetworkUtils;
import util.StringHelper;

public class ShowCatWiseImage extends BaseActivity implements View.OnClickListener {
    public String category;
    public Context context;
    public RecyclerView imageList;
    public LinearLayout loadingView;
    public FrameLayout mainLayout;
    public LinearLayout internetLayout;
    public HomeImageAdapter imageAdapter;
    /**
     * One list for the screen's lifetime: loadImages clears and refills it, and each new adapter
     * is handed this same list.
     */
    public ArrayList<HomeImageItem> images = new ArrayList<>();
    public TextView retryView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView titleView;

    /**
     * Treats an asset path with no listed children as a leaf and returns true. For each child it
     * recurses first and adds the child as an item only on success. The first failure returns
     * false at once and keeps the items already added; an IOException also gives false. Example:
     * category "Nature" holding "a.jpg" lists one child, list("Nature/a.jpg") is empty, so an item
     * named "a.jpg" is added with a URL built from "//android_asset/Nature/a.jpg".
     */
    public final boolean loadAssetImages(String path) {
        String[] files;
        try {
            files = this.getAssets().list(path);
            if (files.length <= 0) {
                return true;
            }
            for (String file : files) {
                boolean success = loadAssetImages(path + "/" + file);
                if (success) {
                    // The URL is built from category and the entry's own name, not from path.
                    HomeImageItem imageItem = new HomeImageItem(file, StringHelper.assetUrl("//android_asset/" + category + "/" + file));
                    this.images.add(imageItem);
                } else {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * images is filled anew from the assets on each call. The grid is set up only when at least
     * one image exists; the spinner and loading view are hidden either way.
     */
    public final void loadImages() {
        images.clear();
        swipeRefresh.setRefreshing(true);
        loadingView.setVisibility(View.VISIBLE);
        // The result is ignored, so whatever was added before a failure is still shown.
        loadAssetImages(category);
        if (images.size() != 0) {
            imageAdapter = new HomeImageAdapter(context, images);
            // Two columns per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            imageList.setLayoutManager(gridLayoutManager);
            imageList.setAdapter(imageAdapter);
        }
        loadingView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        // The flag flips on each back press, so the ad shows on every second press. Example: with
        // the flag true, the ad shows and the flag becomes false; the next press only sets it back
        // to true. finish runs in both cases.
        if (AdToggle.showOnBack) {
            StartAppAd.onBackPressed(this);
            AdToggle.showOnBack = false;
        } else {
            AdToggle.showOnBack = true;
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Registering the listener makes the loading view clickable, so it takes taps while it
            // is shown; this case does nothing with them.
            case R.id.loadingLayout:
                break;
            case R.id.retry:
                // When offline, the retry tap changes nothing.
                if (NetworkUtils.isConnected(this)) {
                    mainLayout.setVisibility(View.VISIBLE);
                    internetLayout.setVisibility(View.GONE);
                    loadImages();
                }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_cat_wise_image);
        this.titleView = (TextView) findViewById(R.id.txtv);
        this.imageList = (RecyclerView) findViewById(R.id.rcvAllImages);
        NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.nestedLayout);
        this.loadingView = (LinearLayout) findViewById(R.id.loadingLayout);
        loadingView.setOnClickListener(this);
        this.mainLayout = (FrameLayout) findViewById(R.id.mainLayout);
        this.internetLayout = (LinearLayout) findViewById(R.id.internetcat);
        this.retryView = (TextView) findViewById(R.id.retry);
        retryView.setOnClickListener(this);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Same window setup as the home screen: portrait makes only the navigation bar
        // transparent, landscape both bars, with colours only on API 21 and up.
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
        this.context = this;
        if (getIntent().getExtras() != null) {
            this.category = getIntent().getStringExtra("Category");
            getIntent().getStringExtra("position");
        }
        // An empty category shows a toast and then finishes through onBackPressed, loading nothing.
        if (category.isEmpty()) {
            Toast.makeText(context, "Request Failed", Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }
        titleView.setText(category);
        loadImages();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The colour scheme is set on every refresh, and then loadImages runs and turns
                // the spinner off when it is done.
                swipeRefresh.setRefreshing(true);
                swipeRefresh.setColorSchemeResources(R.color.red, R.color.blue, R.color.yellow, R.color.green);
                loadImages();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter stays null until a load finds an image, so nothing is notified before that.
        RecyclerView.Adapter adapter = this.imageAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
