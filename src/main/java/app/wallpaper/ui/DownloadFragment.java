/*
 * Scans the 4KHDWallpaper folder at the root of external storage and shows each image found there
 * in a two-column grid, highest name first. loadDownloads rebuilds the shared imagePaths list,
 * switches between the grid and an empty-state layout, and attaches a new ImageAdapter over that
 * same list. Each cell opens an ImageClickListener, which may delete a file and call loadDownloads
 * again through the adapter's fragment reference. Pull to refresh also reloads the list and hides
 * the two hint texts.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galverel.wallpaper.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists images saved under 4KHDWallpaper on external storage in a two-column grid.
 */
public class DownloadFragment extends Fragment {
    public RecyclerView recyclerView;
    public ImageAdapter adapter;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public NestedScrollView scrollLayout;
    public Context context;
    public SwipeRefreshLayout swipeRefresh;
    public TextView firstHintText;
    public TextView secondHintText;
    public LinearLayout emptyLayout;

    public DownloadFragment(Context context) {
        this.context = context;
    }

    /**
     * Needs the views from onCreateView to be set already, since it touches scrollLayout,
     * emptyLayout, recyclerView and swipeRefresh.
     */
    public void loadDownloads() {
        imagePaths.clear();
        String path = Environment.getExternalStorageDirectory().getPath()+"/4KHDWallpaper/";
        File directory = new File(path);
        // listFiles returns null when the folder is missing or unreadable, and the else branch
        // then reports it as empty.
        File[] files = directory.listFiles();
        if (files != null) {
            // Walks the array from its last entry back to the first; the direction does not change
            // the result because the list is sorted afterwards.
            for (int i = files.length - 1; i >= 0; i--) {
                final String _file = files[i].toString();
                File test = new File(_file);
                Log.d(test.length() + "", test.length() + "");
                if (test.length() <= 1024) { // files of 1 KB or less are skipped
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    // The extension test uses contains on the whole path, so the text may appear
                    // anywhere in it rather than only at the end.
                    if (test.toString().contains(".jpg") || test.toString().contains(".png") || test.toString().contains(".jpeg") || test.toString().contains(".webp")) {
                        imagePaths.add(_file);
                        // Sorting after every add keeps the list in ascending string order, giving
                        // the same final order as one sort at the end.
                        Collections.sort(imagePaths); // sorting ArrayList
                    }
                }
                System.out.println(_file);
            }
        } else {
            System.out.println("Empty Folder");
        }
        if (imagePaths.isEmpty()) {
            scrollLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            scrollLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        // Turns ascending into descending order: for paths ending a.jpg, b.jpg and c.jpg the grid
        // shows c.jpg, b.jpg, a.jpg.
        Collections.reverse(imagePaths); // reverse the sorted order
        // The adapter keeps a reference to imagePaths itself, so the next loadDownloads clears the
        // list this adapter reads before a new adapter replaces it.
        adapter = new ImageAdapter(context, imagePaths);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Also runs when called from onCreateView, where the indicator was never started.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_download, container, false);

        recyclerView = v.findViewById(R.id.categoryRcv);
        scrollLayout = v.findViewById(R.id.mainScrollLayout);
        emptyLayout = v.findViewById(R.id.noDownload);
        swipeRefresh = v.findViewById(R.id.swiperefresh);
        firstHintText = v.findViewById(R.id.txtvswipe);
        secondHintText = v.findViewById(R.id.txtvswipe2);

      // Runs only after every view above has been found.
      loadDownloads(); // loading downloaded images from the storage

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true); // shows the refresh indicator
                loadDownloads(); // loading download images
                // The hints disappear after the first pull and stay hidden until the view is built
                // again.
                firstHintText.setVisibility(View.GONE);
                secondHintText.setVisibility(View.GONE);
            }
        });

        return v;
    }

    /**
     * Binds each path to a card; the position given to the click listener is the one current at
     * bind time.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        public ArrayList<String> imagePaths;
        public Context context;
        // the enclosing fragment, reloaded after an image is deleted
        final DownloadFragment fragment = DownloadFragment.this;

        public ImageAdapter(Context context, ArrayList<String> imagePaths) {
            this.imagePaths = imagePaths;
            this.context = context;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_adptr, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageAdapter.ImageViewHolder holder, int position) {
            String path = imagePaths.get(position);
            // The plain file path is parsed as a Uri and loaded by the ImageView.
            holder.imageView.setImageURI(Uri.parse(path)); // loading the image from the local storage
            holder.cardView.setOnClickListener(new ImageClickListener(this, path, position));
        }

        @Override
        public int getItemCount() {
            return imagePaths.size(); // total number of images available
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public CardView cardView;

            public ImageViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView);
                cardView = itemView.findViewById(R.id.cardView);
            }
        }
    }
}
