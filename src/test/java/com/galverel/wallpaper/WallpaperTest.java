/*
 * Drives the wallpaper viewer and the downloads tab under Robolectric, with native graphics so the
 * bundled webp assets really decode. Tests open ViewWallpaper through viewer, click its download,
 * set and share buttons, and check the toasts, saved files and chooser intents that follow. Saved
 * files go to folder, which the DownloadFragment reached through downloadsTab then lists. Host is
 * used to start up, to wait until a condition holds and to switch the network on and off.
 */
package com.galverel.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.galverel.wallpaper.Activity.HomeActivity;
import com.galverel.wallpaper.Activity.ViewWallpaper;
import com.galverel.wallpaper.SplashExit.Activity.MainsplshActivity;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.wallpaper.ui.DownloadFragment;

/** The viewer that saves a wallpaper, and the Downloads tab with its image dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * Downloads are written here, named "HD Wallpaper" plus the image name plus ".webp", and every
     * expected path below is built from it.
     */
    File folder = new File(Environment.getExternalStorageDirectory(), "4KHDWallpaper");

    @Before
    public void setUp() throws Exception {
        // Both storage permissions are granted before each test so downloads can write; a test
        // that needs a denial revokes one itself.
        Host.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens the viewer on the bundled asset Random/<name>.webp and returns once its progress bar
     * is gone. This also happens when the asset is missing, which the failed-download test relies
     * on.
     */
    ViewWallpaper viewer(String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewWallpaper.class)
                .putExtra("ImageUrl", "file:///android_asset/Random/" + name + ".webp").putExtra("ImageName", name);
        final ViewWallpaper viewer = Robolectric.buildActivity(ViewWallpaper.class, intent).setup().get();
        Host.idleUntil(() -> viewer.progressBar.getVisibility() == View.GONE);
        return viewer;
    }

    Intent chooser(ViewWallpaper viewer, int id) {
        viewer.findViewById(id).performClick();
        // The app starts a chooser wrapping its own intent, so the inner intent is taken from
        // EXTRA_INTENT; a click that only shows a toast starts nothing and gives null.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        return chooser == null ? null : (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void downloadSavesAWebpThatSetAsAndShareSend() throws Exception {
        ViewWallpaper viewer = viewer("3animal");
        assertEquals(View.GONE, viewer.errorView.getVisibility());
        // Before any download, set and share start nothing and ask for the download by toast.
        assertEquals(null, chooser(viewer, R.id.setLL));
        assertEquals("Download Image First", ShadowToast.getTextOfLatestToast());
        assertEquals(null, chooser(viewer, R.id.shareLL));
        assertEquals("Please Download First", ShadowToast.getTextOfLatestToast());

        // Out of the memory cache, the image loads again: the download ends when the file is written.
        Picasso.get().invalidate(viewer.mImageUrl);
        viewer.findViewById(R.id.downloadLL).performClick();
        // The loading layout shows while the image is fetched and written, and hides again when
        // the download ends.
        assertEquals(View.VISIBLE, viewer.loadingLayout.getVisibility());
        Host.idleUntil(() -> viewer.loadingLayout.getVisibility() == View.GONE);
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast());
        File saved = new File(folder, "HD Wallpaper3animal.webp");
        assertTrue(saved.length() > 1024);
        viewer.findViewById(R.id.downloadLL).performClick();
        assertEquals("Already Exist", ShadowToast.getTextOfLatestToast());

        // Both intents carry the FileProvider content URI of the saved file, with the space in its
        // name encoded as %20.
        Intent set = chooser(viewer, R.id.setLL);
        assertEquals(Intent.ACTION_ATTACH_DATA, set.getAction());
        assertEquals("content://com.galverel.wallpaper.provider/external/4KHDWallpaper/HD%20Wallpaper3animal.webp",
                set.getDataString());
        Intent share = chooser(viewer, R.id.shareLL);
        assertEquals(set.getData(), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Each tap on the image toggles the top and bottom bars: hidden, then shown again.
        viewer.imageView.performClick();
        assertEquals(View.GONE, viewer.topLayout.getVisibility());
        assertEquals(View.GONE, viewer.bottomLayout.getVisibility());
        viewer.imageView.performClick();
        assertEquals(View.VISIBLE, viewer.bottomLayout.getVisibility());
    }

    @Test
    public void downloadNeedsTheNetworkThePermissionsAndTheImage() throws Exception {
        ViewWallpaper viewer = viewer("3fas");
        Host.online(false);
        viewer.findViewById(R.id.downloadLL).performClick();
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());

        Host.online(true);
        // Without write permission, the click asks for it with request code 2, and even after 500
        // ms no file appears.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.findViewById(R.id.downloadLL).performClick();
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
        Host.idle(500);
        assertFalse(new File(folder, "HD Wallpaper3fas.webp").exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A viewer on an asset that does not exist still offers download, which fails and leaves
        // no file behind.
        ViewWallpaper missing = viewer("missing");
        missing.findViewById(R.id.downloadLL).performClick();
        Host.idleUntil(() -> missing.loadingLayout.getVisibility() == View.GONE);
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(folder, "HD Wallpapermissing.webp").exists());
    }

    /**
     * Sets up the splash activity, then HomeActivity, turns its pager to index 2 and lets 100 ms
     * pass so that page's fragment exists. The cast relies on the fragment manager listing the
     * third page's fragment third.
     */
    DownloadFragment downloadsTab() {
        Robolectric.buildActivity(MainsplshActivity.class).setup();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.viewPager.setCurrentItem(2);
        Host.idle(100);
        return (DownloadFragment) home.getSupportFragmentManager().getFragments().get(2);
    }

    @Test
    public void savedWallpaperShowsInDownloadsAndIsDeletedThroughTheDialog() throws Exception {
        ViewWallpaper viewer = viewer("4art");
        viewer.findViewById(R.id.downloadLL).performClick();
        File saved = new File(folder, "HD Wallpaper4art.webp");
        // The test waits only until the saved file exists before opening the downloads tab.
        Host.idleUntil(saved::exists);

        DownloadFragment tab = downloadsTab();
        // The tab lists exactly the one saved file, so its empty layout is hidden.
        assertEquals(Arrays.asList(saved.getPath()), tab.imagePaths);
        assertEquals(View.GONE, tab.emptyLayout.getVisibility());

        // Tapping the first entry opens an image dialog; its share button starts the chooser
        // through the application, so the application's shadow holds it.
        tab.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog image = ShadowDialog.getLatestDialog();
        image.findViewById(R.id.shareLL).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("content://com.galverel.wallpaper.provider/external/4KHDWallpaper/HD%20Wallpaper4art.webp"),
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete asks for confirmation in a second dialog; after btnDelete the file is gone, the
        // list is empty and the empty layout shows.
        image.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        assertFalse(saved.exists());
        assertEquals("Image deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(tab.imagePaths.isEmpty());
        assertEquals(View.VISIBLE, tab.emptyLayout.getVisibility());
    }

    @Test
    public void downloadsTabKeepsImagesOverOneKilobyteNewestNameFirst() throws Exception {
        // Only a.webp and b.jpg, each 2048 bytes, are expected listed: c.txt, uppercase d.JPG and
        // e.png of exactly 1024 bytes are all expected left out.
        folder.mkdirs();
        byte[] big = new byte[2048];
        for (String name : new String[] {"a.webp", "b.jpg", "c.txt", "d.JPG"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                out.write(big);
            }
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, "e.png"))) {
            out.write(new byte[1024]);
        }
        DownloadFragment tab = downloadsTab();
        // b.jpg comes before a.webp, the names in descending order.
        assertEquals(Arrays.asList(new File(folder, "b.jpg").getPath(), new File(folder, "a.webp").getPath()), tab.imagePaths);
        assertEquals(View.VISIBLE, tab.firstHintText.getVisibility());
    }
}
