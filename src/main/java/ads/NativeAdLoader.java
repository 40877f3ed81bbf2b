/*
 * The AdView is added to the container before it loads, so the container holds one child right
 * after construction, whatever the load brings. All the work happens in the constructor.
 */
package ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.AdView;

/**
 * Loads an ad into the container that lies over the banner image. An ad that arrives covers the
 * image; with none, the container stays empty and the banner image shows in its place.
 */
public class NativeAdLoader {

    public NativeAdLoader(Context context, FrameLayout adContainer, ImageView bannerImage) {
        AdView adView = new AdView(context, "YOUR_PLACEMENT_ID");
        adContainer.addView(adView);
        adView.loadAd();
    }
}
