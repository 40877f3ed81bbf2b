/*
 * Picasso keeps only a weak reference to a Target, so the code that starts the load must hold this
 * object until a callback runs. Every outcome passes through finish, so the loading views are
 * hidden after a success, after a failed write and after a failed load alike.
 */
package listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.galverel.wallpaper.Activity.ViewWallpaper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the loaded wallpaper as a WebP file into the viewer's imageFile, then tells the user how
 * the download ended and hides the viewer's loading views.
 */
public class DownloadTarget implements Target {
    public final ViewWallpaper viewWallpaper;

    public DownloadTarget(ViewWallpaper viewWallpaper) {
        this.viewWallpaper = viewWallpaper;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        boolean saved = false;
        // try-with-resources closes the stream on every path. An IOException leaves saved false,
        // which sends control to the failure branch.
        try (FileOutputStream out = new FileOutputStream(viewWallpaper.imageFile)) {
            // compress returns false when it cannot encode. Quality runs from 0 to 100, and 100 is
            // the highest.
            saved = bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (saved) {
            // The authority must match a provider declared in the manifest, or getUriForFile
            // throws. imageUri is set only after the whole file has been written.
            viewWallpaper.imageUri = FileProvider.getUriForFile(viewWallpaper, "com.galverel.wallpaper.provider", viewWallpaper.imageFile);
            finish("Download Completed");
        } else {
            // A partial file would count as downloaded.
            viewWallpaper.imageFile.delete();
            finish("Download Failed");
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        e.printStackTrace();
        finish("Download Failed");
    }

    private void finish(String message) {
        Toast.makeText(viewWallpaper, message, Toast.LENGTH_SHORT).show();
        viewWallpaper.loadingLayout.setVisibility(View.GONE);
        viewWallpaper.loadingText.setVisibility(View.GONE);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // The viewer shows its own loading layout while the image loads.
    }
}
