/*
 * Builds the start menu fresh for each test and drives its buttons, its exit dialog and the
 * screens they open. Started Intents are read from Robolectric rather than launched. The network,
 * the looper and content Uris are controlled through Host.
 */
package com.galverel.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.galverel.wallpaper.Activity.HomeActivity;
import com.galverel.wallpaper.SplashExit.Activity.MainsplshActivity;
import com.galverel.wallpaper.SplashExit.Activity.ThankYouActivity;
import com.galverel.wallpaper.SplashExit.Activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The start menu, its exit dialog, and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {
    MainsplshActivity menu;

    @Before
    public void setUp() throws Exception {
        Host.start();
        menu = Robolectric.buildActivity(MainsplshActivity.class).setup().get();
        // Drops whatever the menu started during setup, so the first getNextStartedActivity in
        // click belongs to the click.
        shadowOf(menu).clearNextStartedActivities();
    }

    Intent click(int id) {
        menu.findViewById(id).performClick();
        // Returns null when the click started nothing, as the rate button does offline.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        assertEquals(HomeActivity.class.getName(), click(R.id.ivStart).getComponent().getClassName());
        assertEquals(WebActivity.class.getName(), click(R.id.ivPrivacy).getComponent().getClassName());
        assertEquals("market://details?id=com.galverel.wallpaper", click(R.id.ivRate).getDataString());
        assertTrue(click(R.id.ivMore).getDataString().contains("/store/apps/developer?id="));

        // The share button starts a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the
        // text and the image's Uri.
        Intent share = click(R.id.ivShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shared != null);
        // A gallery that refuses the next image leaves the text to share.
        shadowOf(menu.getContentResolver()).registerOutputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(shared) + 1), () -> {
                    throw new SecurityException("Storage permission refused");
                });
        // The next share inserts the row after the first one; for example, if the first share got
        // id 5, this one gets id 6. Its write therefore hits the throwing supplier, and the share
        // still goes out, but without a stream.
        share = click(R.id.ivShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(null, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));

        Host.online(false);
        // Offline, the rate button starts nothing and shows a toast instead.
        assertEquals(null, click(R.id.ivRate));
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingStoragePermissionsAreRequested() {
        // Building the menu asks for both storage permissions, read first, under request code 124.
        assertEquals(124, shadowOf(menu).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(menu).getLastRequestedPermission().requestedPermissions));
        assertTrue(((TextView) menu.findViewById(R.id.tvAppName)).getTypeface() != null);
    }

    int star(Dialog dialog, int id) {
        // Reads which drawable resource a rating star shows, filled or unfilled.
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void exitDialogRatesAndLeadsToThankYou() {
        // Back opens the exit dialog instead of finishing the menu.
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(menu.isFinishing());

        dialog.findViewById(R.id.smile_5).performClick();
        // The top rating opens the app's market page, while a rating of three starts nothing.
        assertEquals("market://details?id=com.galverel.wallpaper", shadowOf(menu).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.smile_3).performClick();
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
        int[] stars = {R.id.smile_1, R.id.smile_2, R.id.smile_3, R.id.smile_4, R.id.smile_5};
        for (int i = 0; i < stars.length; i++) {
            // After the third star is tapped, stars 1 to 3 show filled and stars 4 and 5 unfilled:
            // i = 2 is filled and i = 3 is not.
            assertEquals(i < 3 ? R.drawable.ic_star_fill : R.drawable.ic_star_unfill, star(dialog, stars[i]));
        }

        // No closes the dialog and leaves the menu open. Yes, on a new dialog, starts
        // ThankYouActivity.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        menu.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals(ThankYouActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thankYouClosesTheAppAndPrivacyShowsTheBundledPage() {
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        assertFalse(thanks.isFinishing());
        // The thank-you screen is not finishing at first, and it is finishing after 2000 ms of
        // looper time.
        Host.idle(2000);
        assertTrue(thanks.isFinishing());

        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals("file:///android_asset/privacy.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void noInternetRetryClosesOnlyOnline() {
        NoInternetConnection screen = Robolectric.buildActivity(NoInternetConnection.class).setup().get();
        Host.online(false);
        // Retry checks the network on each click: offline it keeps the screen open, and online it
        // finishes it.
        screen.findViewById(R.id.retry).performClick();
        assertFalse(screen.isFinishing());
        Host.online(true);
        screen.findViewById(R.id.retry).performClick();
        assertTrue(screen.isFinishing());
    }
}
