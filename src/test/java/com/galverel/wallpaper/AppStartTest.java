/*
 * Finds the launcher activity in the manifest, runs it, then advances the main looper in two steps
 * to pin down when the splash hands over. The activity the splash started is then built in turn
 * and must be the start menu.
 */
package com.galverel.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.galverel.wallpaper.SplashExit.Activity.MainsplshActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a launcher does: the manifest's launcher activity, then what shows after the
 * splash.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsStartMenuAfterSplash() throws Exception {
        Application app = Host.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent, so the test follows the manifest if the launcher
        // activity changes.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("Launched: " + splash.getClass().getName());

        // By 2900 ms nothing has started, and by 3000 ms the next screen has started and the
        // splash is finishing, so the hand-over falls between the two.
        Host.idle(2900);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        Host.idle(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());

        Activity shown = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        System.out.println("Showing after the splash: " + shown.getClass().getName());
        assertTrue(shown instanceof MainsplshActivity);
    }
}
