package listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.galverel.wallpaper.Activity.ViewWallpaper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the loaded wallpaper as a WebP file into the viewer's imageFile.
 */
public class DownloadTarget implements Target {
    public final ViewWallpaper viewWallpaper;

    public DownloadTarget(ViewWallpaper viewWallpaper) {
        this.viewWallpaper = viewWallpaper;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        try (FileOutputStream out = new FileOutputStream(viewWallpaper.imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        e.printStackTrace();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // The viewer shows its own loading layout while the image loads.
    }
}
