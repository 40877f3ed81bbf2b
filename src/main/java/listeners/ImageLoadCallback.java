/*
 * Picasso calls one of these two methods when a load into the viewer ends. Both hide the progress
 * bar, so it never stays on after either outcome, and only onError shows the error view. The views
 * come through ViewWallpaper's static getters.
 */
package listeners;

import android.view.View;

import com.galverel.wallpaper.Activity.ViewWallpaper;
import com.squareup.picasso.Callback;

/**
 * Hides the viewer's progress bar once the image is in; on a failure it also shows the error text.
 */
public class ImageLoadCallback implements Callback {
    public final ViewWallpaper viewWallpaper;

    public ImageLoadCallback(ViewWallpaper viewWallpaper) {
        this.viewWallpaper = viewWallpaper;
    }

    @Override
    public void onSuccess() {
        ViewWallpaper.getProgressBar(viewWallpaper).setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        ViewWallpaper.getProgressBar(viewWallpaper).setVisibility(View.GONE);
        ViewWallpaper.getErrorView(viewWallpaper).setVisibility(View.VISIBLE);
    }
}
