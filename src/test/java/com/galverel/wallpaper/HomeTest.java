/*
 * Builds the home screen after the start menu, on a host where Host switches the network and runs
 * the main looper. It checks the offline layout, the tabs and their icons, the two grids, the
 * category screen and the ads. Tests read the activities' views and fields directly, and
 * Robolectric records started Intents instead of launching them.
 */
package com.galverel.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galverel.wallpaper.Activity.HomeActivity;
import com.galverel.wallpaper.Activity.ShowCatWiseImage;
import com.galverel.wallpaper.Activity.ViewWallpaper;
import com.galverel.wallpaper.SplashExit.Activity.MainsplshActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import admanager.AdManager;
import app.wallpaper.ui.CategoryFragment;
import app.wallpaper.ui.HomeFragment;

/** The home screen with its home and category tabs, and the category screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        // Creates the manifest's providers and clears FileProvider's cache before anything asks
        // for a content Uri.
        Host.start();
        // The start menu, on the way to the home screen, sets up its ads.
        Robolectric.buildActivity(MainsplshActivity.class).setup();
    }

    HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs 100 ms of the main looper so that work posted during setup is done before a test
        // reads the screen.
        Host.idle(100);
        return home;
    }

    Intent tap(HomeActivity home, RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
        // positions on screen can be tapped.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns null when the tap started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The pager detaches a tab that it leaves and attaches it again, which builds its view again. */
    void buildViewAgain(HomeActivity home, Fragment tab) {
        // commitNow applies each change at once, so the view is torn down and rebuilt before the
        // test reads it.
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        Host.idle(100);
    }

    int icon(HomeActivity home, int tab) {
        // getCreatedFromResId names the drawable resource the tab icon was made from, which tells
        // a filled icon from an unfilled one.
        return shadowOf(home.tabLayout.getTabAt(tab).getIcon()).getCreatedFromResId();
    }

    @Test
    public void offlineShowsRetryUntilTheNetworkComesBack() {
        // Host.online only changes what ConnectivityManager reports. The screen learns of the
        // change through a retry click or a broadcast.
        Host.online(false);
        HomeActivity home = home();
        assertEquals(View.GONE, home.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, home.noInternetLayout.getVisibility());
        home.retryView.performClick();
        assertEquals(View.GONE, home.mainLayout.getVisibility());

        Host.online(true);
        home.retryView.performClick();
        assertEquals(View.VISIBLE, home.mainLayout.getVisibility());
        assertEquals(View.GONE, home.noInternetLayout.getVisibility());

        Host.online(false);
        // Host.online sends no broadcast, so the test sends the connectivity broadcast itself and
        // idles so the receiver runs.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle(100);
        assertEquals(View.VISIBLE, home.noInternetLayout.getVisibility());
        Host.online(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle(100);
        assertEquals(View.VISIBLE, home.mainLayout.getVisibility());
    }

    @Test
    public void tabsAndPagerFollowEachOtherWithTheirIcons() {
        HomeActivity home = home();
        assertEquals(R.drawable.ic_home_fill, icon(home, 0));
        // Selecting a tab moves the pager, and moving the pager selects the tab. Each side must
        // follow the other, with only the selected tab's icon filled.
        home.tabLayout.getTabAt(1).select();
        Host.idle(100);
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(R.drawable.ic_category_fill, icon(home, 1));
        assertEquals(R.drawable.ic_home_no_fill, icon(home, 0));

        home.viewPager.setCurrentItem(2);
        Host.idle(100);
        assertEquals(2, home.tabLayout.getSelectedTabPosition());
        assertEquals(R.drawable.ic_download_fill, icon(home, 2));
        assertEquals(R.drawable.ic_category_no_fill, icon(home, 1));

        // A connectivity broadcast while online keeps the pager on the user's tab.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle(100);
        assertEquals(2, home.viewPager.getCurrentItem());
        assertEquals(R.drawable.ic_download_fill, icon(home, 2));
    }

    @Test
    public void homeGridShowsEachBundledImageOnceAndOpensIt() {
        HomeActivity home = home();
        // The pager creates the current page and its neighbour, in that order, so index 0 is the
        // home tab.
        HomeFragment tab = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        // Counting after a second view build checks that the rebuild leaves 22 items rather than
        // adding the images again.
        buildViewAgain(home, tab);
        assertEquals(22, tab.recyclerView.getAdapter().getItemCount());

        Intent open = tap(home, tab.recyclerView, 3);
        assertEquals(ViewWallpaper.class.getName(), open.getComponent().getClassName());
        // The fourth card, at position 3, opens 4animal from the Random asset folder, with 4animal
        // as ImageName.
        assertEquals("file:///android_asset/Random/4animal.webp", open.getStringExtra("ImageUrl"));
        assertEquals("4animal", open.getStringExtra("ImageName"));
    }

    @Test
    public void categoryTabListsTwelveAndOpensOne() {
        HomeActivity home = home();
        home.tabLayout.getTabAt(1).select();
        Host.idle(100);
        // After tab 1 is selected, index 1 in the fragment manager is the category tab.
        CategoryFragment tab = (CategoryFragment) home.getSupportFragmentManager().getFragments().get(1);
        buildViewAgain(home, tab);
        assertEquals(12, tab.recyclerView.getAdapter().getItemCount());
        assertEquals("file:///android_asset/category/festival.webp", tab.categories.get(6).imageUrl);

        Intent open = tap(home, tab.recyclerView, 1);
        assertEquals(ShowCatWiseImage.class.getName(), open.getComponent().getClassName());
        assertEquals("Animal", open.getStringExtra("Category"));
    }

    @Test
    public void categoryScreenListsItsFolderAndClosesOnAnEmptyOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowCatWiseImage.class).putExtra("Category", "Animal");
        ShowCatWiseImage screen = Robolectric.buildActivity(ShowCatWiseImage.class, intent).setup().get();
        assertEquals("Animal", screen.titleView.getText().toString());
        // The test calls loadImages itself, which then lists the two Animal images with
        // animal1.webp first.
        screen.loadImages();
        assertEquals(2, screen.imageList.getAdapter().getItemCount());
        assertEquals("file:///android_asset/Animal/animal1.webp", screen.images.get(0).imageUrl);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        intent.putExtra("Category", "");
        // Only create runs here. By its end, an empty category name has shown "Request Failed" and
        // finished the screen.
        ShowCatWiseImage empty = Robolectric.buildActivity(ShowCatWiseImage.class, intent).create().get();
        assertEquals("Request Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void readyInterstitialShowsAfterTheLoadingDialog() {
        // Marks the interstitial as loaded, so the home screen takes the path that shows it after
        // the loading dialog.
        AdManager.interstitialAd.setAdLoadedForTest();
        home();
        // NativeAdLoader has added its AdView, and the banner image is still visible.
        assertEquals(1, AdManager.nativeContainer.getChildCount());
        assertEquals(View.VISIBLE, AdManager.bannerImage.getVisibility());
        assertTrue(AdManager.progressDialog.isShowing());
        // After 3000 ms the dialog is gone, and the interstitial, once shown, no longer counts as
        // loaded.
        Host.idle(3000);
        assertFalse(AdManager.progressDialog.isShowing());
        assertFalse(AdManager.interstitialAd.isAdLoaded());

        AdManager.fallbackAd.setReadyForTest();
        // A second home screen, built with the interstitial already spent, leaves the ready
        // fallback ad no longer ready.
        home();
        assertFalse(AdManager.fallbackAd.isReady());
    }
}
