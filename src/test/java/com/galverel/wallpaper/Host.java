/*
 * Supplies the parts of a device that the Robolectric tests rely on: content providers from the
 * manifest, a network that a test can switch on and off, and a main looper whose clock the test
 * advances. start runs first in each test's setup, before any activity could ask FileProvider for
 * a Uri.
 */
package com.galverel.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part that Android does and Robolectric leaves to the caller: the manifest's providers
 * are created at start, the network comes and goes, and the main looper runs.
 */
final class Host {

    static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // providers lists each provider the manifest declares, with its authority. create passes
        // that authority on, so getUriForFile can find the provider.
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
        // A device keeps one external storage, where Robolectric makes a new one for each test:
        // FileProvider forgets the roots it read for the last one.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return app;
    }

    static void online(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets a connected Wi-Fi network for true and none for false, so NetworkUtils.isConnected
        // then reports the same. No connectivity broadcast is sent.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    static void idle(long millis) {
        // Moves the paused main looper's clock forward and runs everything due by then, including
        // postDelayed tasks such as a 2000 ms close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while Picasso's threads load. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 100 rounds of 20 ms real sleep and 250 ms of looper time, about 25 s of
        // looper time in all. It returns without error if the condition never holds, so the caller
        // must assert the condition afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(250);
        }
    }
}
