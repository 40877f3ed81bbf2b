/*
 * Acts as the start menu shown after the splash screen. onCreate binds five image buttons to the
 * single onClick handler, which opens the home screen, shares the banner image, opens this app's
 * store page for rating, opens a privacy web page or opens a developer store listing. Back presses
 * show an exit dialog with a five-star row; four or five stars lead to the store page, and
 * confirming exit opens the thank-you screen and shows an interstitial ad. onCreate also styles
 * the window and title font and, on API 23 and above, asks for any storage permissions not yet
 * granted. The ad object follows the activity through onPause and onResume.
 */
package com.galverel.wallpaper.SplashExit.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galverel.wallpaper.Activity.HomeActivity;
import com.galverel.wallpaper.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import listener.ActivityCallback;
import listener.CallbackRegistrar;
import setup.ActivitySetup;
import permission.PermissionHelper;

public class MainsplshActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate from the private preferences file named MyPref.
     */
    public SharedPreferences prefs;

    public ImageView ivBanner;
    public FrameLayout flNativeAd;
    /**
     * Each of these is given this activity as its click listener in onCreate, so onClick tells
     * them apart by view id.
     */
    public ImageView ivStart, ivShare, ivRate, ivPrivacy, ivMore;

    public TextView tvAppName;

    // Startapp
    public StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Builds a market: Uri from this app's package name. If no installed app handles that scheme,
     * startActivity throws ActivityNotFoundException and a long toast is shown instead. The rate
     * button and the fourth and fifth exit-dialog stars call this.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(MainsplshActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Back never closes this screen directly: each press inflates and shows a new exit dialog.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.back_dialog);

        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A touch outside the dialog dismisses it, with the same effect as the No button.
        dialog.setCanceledOnTouchOutside(true);

        final TextView alertTxtv = (TextView) dialog.findViewById(R.id.alertTxtv);
        final TextView noBtn = (TextView) dialog.findViewById(R.id.btn_no);
        final TextView yesBtn = (TextView) dialog.findViewById(R.id.btn_yes);

        final ImageView smile_1 = (ImageView) dialog.findViewById(R.id.smile_1);
        final ImageView smile_2 = (ImageView) dialog.findViewById(R.id.smile_2);
        final ImageView smile_3 = (ImageView) dialog.findViewById(R.id.smile_3);
        final ImageView smile_4 = (ImageView) dialog.findViewById(R.id.smile_4);
        final ImageView smile_5 = (ImageView) dialog.findViewById(R.id.smile_5);

        // Star n fills stars 1 to n and clears the rest, so the row always shows n filled stars;
        // for example, tapping star 3 fills stars 1 to 3 and clears stars 4 and 5.
        smile_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smile_1.setImageResource(R.drawable.ic_star_fill);
                smile_2.setImageResource(R.drawable.ic_star_unfill);
                smile_3.setImageResource(R.drawable.ic_star_unfill);
                smile_4.setImageResource(R.drawable.ic_star_unfill);
                smile_5.setImageResource(R.drawable.ic_star_unfill);
            }
        });

        smile_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smile_1.setImageResource(R.drawable.ic_star_fill);
                smile_2.setImageResource(R.drawable.ic_star_fill);
                smile_3.setImageResource(R.drawable.ic_star_unfill);
                smile_4.setImageResource(R.drawable.ic_star_unfill);
                smile_5.setImageResource(R.drawable.ic_star_unfill);

            }
        });

        smile_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smile_1.setImageResource(R.drawable.ic_star_fill);
                smile_2.setImageResource(R.drawable.ic_star_fill);
                smile_3.setImageResource(R.drawable.ic_star_fill);
                smile_4.setImageResource(R.drawable.ic_star_unfill);
                smile_5.setImageResource(R.drawable.ic_star_unfill);

            }
        });

        // Only stars 4 and 5 go on to rateApp; stars 1 to 3 change the icons and leave the dialog
        // open.
        smile_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smile_1.setImageResource(R.drawable.ic_star_fill);
                smile_2.setImageResource(R.drawable.ic_star_fill);
                smile_3.setImageResource(R.drawable.ic_star_fill);
                smile_4.setImageResource(R.drawable.ic_star_fill);
                smile_5.setImageResource(R.drawable.ic_star_unfill);
                rateApp();

            }
        });

        smile_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smile_1.setImageResource(R.drawable.ic_star_fill);
                smile_2.setImageResource(R.drawable.ic_star_fill);
                smile_3.setImageResource(R.drawable.ic_star_fill);
                smile_4.setImageResource(R.drawable.ic_star_fill);
                smile_5.setImageResource(R.drawable.ic_star_fill);
                rateApp();

            }
        });

        alertTxtv.setText("Are you sure you want to Exit ?");

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        // Starts ThankYouActivity first and then shows the ad held by startAppAd.
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainsplshActivity.this, ThankYouActivity.class);
                startActivity(intent);
                startAppAd.showAd();
            }
        });

        dialog.show();


    }

    @Override
    public void onClick(View view) {
        // Ids must match the views bound in onCreate; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.ivStart:

                startActivity(new Intent(MainsplshActivity.this, HomeActivity.class));
                break;
            case R.id.ivShare:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.wallpaper&hl=en");

                // The bundled banner bitmap is inserted into MediaStore to get a content Uri that
                // other apps can read. Every share adds another image to the device gallery. When
                // the gallery refuses the image, only the text is shared.
                Bitmap bmSharedImage = BitmapFactory.decodeResource(MainsplshActivity.this.getResources(), R.drawable.banner);
                String sharedImage = MediaStore.Images.Media.insertImage(MainsplshActivity.this.getContentResolver(), bmSharedImage, null, null);
                if (sharedImage != null) {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(sharedImage));
                }
                // createChooser makes the system show the app picker on every share, even when the
                // user has set a default app.
                MainsplshActivity.this.startActivity(Intent.createChooser(intent, "Share Image using"));

                break;
            case R.id.ivRate:
                // Rate first checks the active network. A null NetworkInfo (no network) or one
                // that is neither connected nor connecting shows a short toast, and the store page
                // is not opened.
                ConnectivityManager cm = (ConnectivityManager) MainsplshActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                if (isConnected) {
                    rateApp();
                } else {
                    Toast.makeText(MainsplshActivity.this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivPrivacy:
                // No extras are passed, so WebActivity alone decides what it shows.
                Intent intent2 = new Intent(this.getApplicationContext(), WebActivity.class);
                startActivity(intent2);
                break;
            case R.id.ivMore:
                // Unlike rateApp, this uses an https store Uri, so any app that handles web links
                // can open it; the catch runs only when no installed app does.
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainsplshActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * setContentView must run before the findViewById calls, or they would return null and the
     * setOnClickListener calls would throw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainsplash);

        ivBanner = (ImageView) findViewById(R.id.ivBanner);
        flNativeAd = (FrameLayout) findViewById(R.id.flNativeAd);

        ivStart = (ImageView) findViewById(R.id.ivStart);
        ivStart.setOnClickListener(this);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        ivShare.setOnClickListener(this);
        ivRate = (ImageView) findViewById(R.id.ivRate);
        ivRate.setOnClickListener(this);
        ivPrivacy = (ImageView) findViewById(R.id.ivPrivacy);
        ivPrivacy.setOnClickListener(this);
        ivMore = (ImageView) findViewById(R.id.ivMore);
        ivMore.setOnClickListener(this);

        tvAppName = (TextView) findViewById(R.id.tvAppName);

        Window window = getWindow();
        // The translucent status flag is cleared and system-bar background drawing is enabled;
        // setNavigationBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));

        // Loads the font from the assets folder; createFromAsset throws a RuntimeException if
        // courgette.ttf is not there.
        Typeface myfont2 = Typeface.createFromAsset(getAssets(), "courgette.ttf");
        tvAppName.setTypeface(myfont2);

        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        prefs.edit();

        ActivitySetup.apply(this);
        CallbackRegistrar.register(this, new ActivityCallback() {
        });

        // Request Android Permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 124 identifies this request in the permission result callback.
                int PERMISSIONS_REQUEST_CODE = 124;
                List<String> deniedPermissions = new ArrayList<>();
                List<String> permissionDetails = new ArrayList<>();

                // deniedPermissions is passed in and read afterwards, so the request below depends
                // on hasPermission adding each missing permission to that list.
                if (!PermissionHelper.hasPermission(this, deniedPermissions,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    permissionDetails.add("Read Storage");
                }

                if (!PermissionHelper.hasPermission(this, deniedPermissions,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionDetails.add("Read Storage");
                }

                // Asks only when at least one permission is missing, so no system prompt appears
                // once both are granted. Below API 23 the outer check skips the block, because
                // those versions grant storage permissions at install time.
                if (deniedPermissions.size() > 0) {
                    requestPermissions(deniedPermissions.
                                    toArray(new String[deniedPermissions.size()]),
                            PERMISSIONS_REQUEST_CODE);
                }
            }
        }
    }

    /**
     * Forwards pause and resume to the ad object so it follows this activity's visibility.
     */
    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }
}
