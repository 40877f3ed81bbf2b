/*
 * Shows one wallpaper full screen from the "ImageUrl" extra with Picasso and lets the user
 * download it, set it as wallpaper or share it. The saved file lives in outputDir under a name
 * built from "ImageName". isDownloaded is the one place that computes imageFile and imageUri, so
 * set and share rely on it having found the file. Download, set and share each pass the storage
 * check first, and download also needs a network. Tapping the image toggles the top and bottom
 * bars.
 */
package com.galverel.wallpaper.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.galverel.wallpaper.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;

import adstate.AdToggle;

import base.BaseActivity;


import listeners.DownloadTarget;
import listeners.ImageLoadCallback;

import permissions.PermissionHelper;

import resources.ResourceHelper;

import util.NetworkUtils;

public class ViewWallpaper extends BaseActivity implements View.OnClickListener {
    public ProgressBar progressBar;
    public TextView errorView;
    public ImageView backArrow;
    public LinearLayout downloadLayout;
    public File imageFile;
    public Uri imageUri;
    public LinearLayout loadingLayout;
    public TextView loadingText;
    public String mImageName;
    public String mImageUrl;
    public RelativeLayout topLayout;
    public LinearLayout bottomLayout;
    public File outputDir;
    public LinearLayout setLayout;
    public LinearLayout shareLayout;
    public ImageView imageView;
    /**
     * True while the top and bottom bars are shown; each tap on the image flips it.
     */
    public boolean visible = true;
    /**
     * Held in a field for the whole download; see downloadImage.
     */
    public Target downloadTarget;

    public static ProgressBar getProgressBar(ViewWallpaper viewWallpaper) {
        return viewWallpaper.progressBar;
    }

    public static TextView getErrorView(ViewWallpaper viewWallpaper) {
        return viewWallpaper.errorView;
    }

    /**
     * Below API 23, permissions come with the install, so the answer is true. Otherwise both
     * storage permissions must be granted. If either is missing, both are requested with request
     * code 2 and false is returned, so the caller skips its action on this tap.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        PermissionHelper.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 2);
        return false;
    }

    @Override
    public void onBackPressed() {
        // Same alternating back-press ad as the category screen, using the same static AdToggle
        // flag, so the two screens alternate together.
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
            case R.id.backArrow:
                onBackPressed();
                return;
            case R.id.downloadLL:
                // Network is checked before permission: when offline, a toast shows and permission
                // is never asked for.
                if (NetworkUtils.isConnected(this)) {
                    if (hasStoragePermission()) {
                        downloadImage();
                        return;
                    }
                    return;
                }
                Toast.makeText(this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                return;
            case R.id.imageview:
                // One tap hides both bars and the next tap restores them.
                if (this.visible) {
                    this.topLayout.setVisibility(View.GONE);
                    this.bottomLayout.setVisibility(View.GONE);
                    this.visible = false;
                    return;
                } else {
                    this.topLayout.setVisibility(View.VISIBLE);
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.visible = true;
                    return;
                }
            case R.id.setLL:
                if (hasStoragePermission()) {
                    // Offers the saved file to apps that handle ATTACH_DATA, such as wallpaper
                    // setters; the grant flags let the chosen app read the FileProvider URI.
                    if (isDownloaded()) {
                        Intent wall = new Intent("android.intent.action.ATTACH_DATA");
                        wall.addCategory("android.intent.category.DEFAULT");
                        wall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        wall.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        wall.setDataAndType(this.imageUri, "image/*");
                        wall.putExtra("mimeType", "image/*");
                        startActivity(Intent.createChooser(wall, "Set as:"));
                        return;
                    }
                    Toast.makeText(this, "Download Image First", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case R.id.shareLL:
                if (hasStoragePermission()) {
                    if (isDownloaded()) {
                        shareImage();
                        return;
                    }
                    Toast.makeText(this, "Please Download First", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_wallpaper);
        this.imageView = (ImageView) findViewById(R.id.imageview);
        this.imageView.setOnClickListener(this);
        this.backArrow = (ImageView) findViewById(R.id.backArrow);
        this.backArrow.setOnClickListener(this);
        this.downloadLayout = (LinearLayout) findViewById(R.id.downloadLL);
        this.downloadLayout.setOnClickListener(this);
        this.setLayout = (LinearLayout) findViewById(R.id.setLL);
        this.setLayout.setOnClickListener(this);
        this.shareLayout = (LinearLayout) findViewById(R.id.shareLL);
        this.shareLayout.setOnClickListener(this);
        this.loadingLayout = (LinearLayout) findViewById(R.id.loading);
        this.loadingText = (TextView) findViewById(R.id.loadingTextv);
        this.topLayout = (RelativeLayout) findViewById(R.id.topLayout);
        this.bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        this.errorView = (TextView) findViewById(R.id.error);
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // Asks for storage access as soon as the screen opens; the result is not used here.
        hasStoragePermission();
        // Same window setup as the other screens: portrait makes only the navigation bar
        // transparent, landscape both bars, with colours from API 21.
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
        // Downloads go to a folder of this name at the root of external storage.
        this.outputDir = new File(Environment.getExternalStorageDirectory(), "4KHDWallpaper");
        this.loadingLayout.setVisibility(View.GONE);
        this.loadingText.setVisibility(View.GONE);
        if (getIntent().getExtras() != null) {
            this.mImageUrl = getIntent().getStringExtra("ImageUrl");
            this.mImageName = getIntent().getStringExtra("ImageName");
            // Called for its side effects: it creates outputDir and, when this image was saved
            // before, sets imageUri so set and share work without a new download.
            isDownloaded();
        }
        RequestCreator requestBuilder = Picasso.get().load(this.mImageUrl);
        // A failed load shows the loading_fail drawable; ImageLoadCallback receives the activity
        // so it can react to the outcome.
        requestBuilder.error(R.drawable.loading_fail);
        requestBuilder.into(this.imageView, new ImageLoadCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void downloadImage() {
        // An existing file stops the download with a toast, so the same name is not fetched twice.
        if (isDownloaded()) {
            Toast.makeText(this, "Already Exist", Toast.LENGTH_SHORT).show();
            return;
        }
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.loadingText.setVisibility(View.VISIBLE);
        RequestCreator requestBuilder = Picasso.get().load(this.mImageUrl);
        // Picasso holds a target weakly, so the viewer keeps it until the load ends. The target
        // sets the URI, reports the result and hides the loading views once the file is written.
        this.downloadTarget = createTarget();
        requestBuilder.into(this.downloadTarget);
    }

    /**
     * Builds a new target for every download, and that target replaces the previous one in
     * downloadTarget.
     */
    public Target createTarget() {
        return new DownloadTarget(this);
    }

    /**
     * Shares whatever imageUri last held, as set by isDownloaded or a finished download, together
     * with the promo text.
     */
    public void shareImage() {
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("image/*");
        sharingIntent.putExtra("android.intent.extra.TEXT", "Hi! check out this new photo from 4k HD Wallpaper App : https://play.google.com/store/apps/details?id=com.galverel.wallpaper&hl=en");
        sharingIntent.putExtra("android.intent.extra.STREAM", this.imageUri);
        startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
    }

    /**
     * Side effects: creates outputDir when missing and recomputes imageFile on every call. The
     * name is a fixed prefix, mImageName and ".webp". imageUri changes only when the file exists;
     * otherwise it keeps its earlier value.
     */
    public boolean isDownloaded() {
        if (!this.outputDir.exists()) {
            this.outputDir.mkdirs();
        }
        // Example: mImageName "12" gives "HD Wallpaper12.webp" inside outputDir.
        String fileName = "HD Wallpaper" + this.mImageName + ".webp";
        this.imageFile = new File(this.outputDir, fileName);
        if (this.imageFile.exists()) {
            // The authority must match a FileProvider declared for the app. Set and share hand
            // this URI, not a file path, to other apps.
            this.imageUri = FileProvider.getUriForFile(this, "com.galverel.wallpaper.provider", this.imageFile);
            return true;
        }
        return false;
    }
}
