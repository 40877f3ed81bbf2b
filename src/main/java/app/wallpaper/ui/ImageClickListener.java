/*
 * Handles a tap on one downloaded image by opening a full-screen dialog that shows the file and
 * offers back, delete, set-as and share actions. It keeps the adapter, the file path and the bound
 * position, and the adapter supplies the context and a reference to its DownloadFragment. Delete
 * asks for confirmation in a second dialog, removes the file, then calls loadDownloads so the grid
 * is rebuilt from the folder. Set-as and share hand a FileProvider content Uri for the file to a
 * system chooser.
 */
package app.wallpaper.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.galverel.wallpaper.R;

import java.io.File;

public class ImageClickListener implements View.OnClickListener {
    /**
     * Source of the context for dialogs, toasts and intents, and of the list and fragment touched
     * on delete.
     */
    public final DownloadFragment.ImageAdapter adapter;
    public final String path;
    public final int position;

    public ImageClickListener(DownloadFragment.ImageAdapter imageAdapter, String path, int position) {
        this.adapter = imageAdapter;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final File file = new File(path);
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for this provider authority, and that happens before any dialog is built.
        final Uri uri = FileProvider.getUriForFile(adapter.context, "com.galverel.wallpaper.provider", file);
        // Dialogs
        final Dialog imageDialog = new Dialog(adapter.context);
        imageDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        imageDialog.setContentView(R.layout.dialog_activity);
        imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageView backArrow = imageDialog.findViewById(R.id.backArrow);
        ImageView mainImageview = imageDialog.findViewById(R.id.mainImageview);
        // Buttons
        LinearLayout delete = imageDialog.findViewById(R.id.delete);
        LinearLayout set = imageDialog.findViewById(R.id.setLL);
        LinearLayout share = imageDialog.findViewById(R.id.shareLL);
        // The viewer loads from the raw path, while the share and set actions use the content Uri
        // built above.
        mainImageview.setImageURI(Uri.parse(path));
        // Exit Image Viewer Mode
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
                // Refreshes the grid from the adapter's current list when the viewer is closed
                // without deleting.
                adapter.notifyDataSetChanged();
            }
        });
        // Delete Image
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog deleteDialog = new Dialog(adapter.context);
                // requestWindowFeature has to come before setContentView, otherwise Android throws
                // at runtime.
                deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                deleteDialog.setContentView(R.layout.delete_dialog);
                deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                deleteDialog.setCanceledOnTouchOutside(true);
                FrameLayout frameLayout = deleteDialog.findViewById(R.id.banner_300_250);
                TextView txtv = deleteDialog.findViewById(R.id.alertTxtv);
                txtv.setText("Are you sure you want to Delete ?");
                Button cancel = deleteDialog.findViewById(R.id.btnCancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                Button delete = deleteDialog.findViewById(R.id.btnDelete);
                delete.setText("Delete");
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer closes at once, even if the file turns out to be missing and
                        // nothing else happens; in that case the confirmation dialog stays open.
                        imageDialog.dismiss();
                        // delete the image file from the local storage
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                            Toast.makeText(adapter.context, "Image deleted Successfully", Toast.LENGTH_SHORT).show();
                            // deletion completed
                            deleteDialog.dismiss();
                            // reloading downloaded images
                            adapter.imagePaths.remove(position);
                            // loadDownloads clears the same list the removal above edited and
                            // rescans the folder, so the grid ends up matching the files left on
                            // disk.
                            adapter.fragment.loadDownloads();
                        }
                    }
                });
                deleteDialog.show();
            }
        });
        // Set Image as Wallpaper
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The read and write grants let the app picked in the chooser open the content Uri
                // without its own storage access.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("mimeType", "image/*");
                // Wrapping the intent in a chooser makes the user pick the target app each time
                // rather than using a default.
                adapter.context.startActivity(Intent.createChooser(intent, "Set as:"));
            }
        });
        // Share Image and Shareable Text
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi! check out this new photo from 4k HD Wallpaper App : https://play.google.com/store/apps/details?id=com.example.wallpaper&hl=en");
                // The image goes as a content Uri stream, with the text line sent alongside it.
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                adapter.context.startActivity(Intent.createChooser(shareIntent, "Share Image using"));
            }
        });
        imageDialog.show();
        final Window window = imageDialog.getWindow();
        // The size is set after show(), stretching the dialog window to fill the screen in both
        // directions.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
