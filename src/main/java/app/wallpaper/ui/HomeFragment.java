/*
 * Shows a fixed list of twenty-two wallpaper images from app assets in a two-column grid under
 * swipe-to-refresh. onViewCreated finds the views, refills the images list, shows the loading
 * layout and calls loadImages, which attaches a new HomeImageAdapter and hides that layout again.
 * A pull to refresh rebuilds the adapter over the same unchanged list. The context given to the
 * adapter is reassigned across the lifecycle: constructor, then onCreate, then onResume.
 */
package app.wallpaper.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galverel.wallpaper.R;

import java.util.ArrayList;

import adapter.HomeImageAdapter;
import model.HomeImageItem;
import util.StringHelper;

public class HomeFragment extends Fragment {

    public RecyclerView recyclerView;
    public HomeImageAdapter adapter;
    public ArrayList<HomeImageItem> images = new ArrayList<>();
    public SwipeRefreshLayout swipeRefresh;
    public FrameLayout mainLayout;
    public Context context;
    public LinearLayout loadingLayout;

    /**
     * onCreate overwrites this value before any view is built, so on the normal lifecycle path the
     * adapter never receives it.
     */
    public HomeFragment(Context context){

        this.context = context;

    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh after resume builds its adapter with this context rather than the activity set
        // in onCreate.
        context = getContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
       // Any Activity passed in here must also be a FragmentActivity, otherwise this cast throws
       // ClassCastException.
       if(context instanceof Activity) {
            FragmentActivity activity = (FragmentActivity) context;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context is reassigned from getActivity() here and from getContext() in onResume().
        // Whichever ran last is the context loadImages hands to the adapter.
        context = getActivity();
    }

    /**
     * Stops the indicator so it is not left spinning; swipeRefresh is only set in onViewCreated,
     * so this relies on the view having been created.
     */
    @Override
    public void onPause() {
        super.onPause();
       swipeRefresh.setRefreshing(false);
    }

    /**
     * Only inflates; view lookups and data loading happen in onViewCreated, which runs after this
     * returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View v =  inflater.inflate(R.layout.fragment_home, container, false);


        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        // These ids must exist in fragment_home, otherwise findViewById returns null and
        // loadImages fails on the null fields.
        swipeRefresh = view.findViewById(R.id.swiperefreshHome);
        recyclerView = view.findViewById(R.id.rcvAllImages);
        loadingLayout = view.findViewById(R.id.loadingLayout);
        NestedScrollView nestedScrollView = view.findViewById(R.id.nestedScrollView);
        mainLayout = view.findViewById(R.id.mainFlhm);


        // The list is filled anew each time the view is built, so the grid holds each image once.
        images.clear();
        images.add(new HomeImageItem("3animal", StringHelper.assetUrl("//android_asset/Random/3animal.webp")));
        images.add(new HomeImageItem("3fas", StringHelper.assetUrl("//android_asset/Random/3fas.webp")));
        images.add(new HomeImageItem("3pubg", StringHelper.assetUrl("//android_asset/Random/3pubg.webp")));
        images.add(new HomeImageItem("4animal", StringHelper.assetUrl("//android_asset/Random/4animal.webp")));
        images.add(new HomeImageItem("4art", StringHelper.assetUrl("//android_asset/Random/4art.webp")));
        images.add(new HomeImageItem("4tec", StringHelper.assetUrl("//android_asset/Random/4tec.webp")));
        images.add(new HomeImageItem("5flo", StringHelper.assetUrl("//android_asset/Random/5flo.webp")));
        images.add(new HomeImageItem("5love", StringHelper.assetUrl("//android_asset/Random/5love.webp")));
        images.add(new HomeImageItem("5music", StringHelper.assetUrl("//android_asset/Random/5music.webp")));
        images.add(new HomeImageItem("6art", StringHelper.assetUrl("//android_asset/Random/6art.webp")));
        images.add(new HomeImageItem("6fes", StringHelper.assetUrl("//android_asset/Random/6fes.webp")));
        images.add(new HomeImageItem("6love", StringHelper.assetUrl("//android_asset/Random/6love.webp")));
        images.add(new HomeImageItem("7fas", StringHelper.assetUrl("//android_asset/Random/7fas.webp")));
        images.add(new HomeImageItem("8dark", StringHelper.assetUrl("//android_asset/Random/8dark.webp")));
        images.add(new HomeImageItem("8fes", StringHelper.assetUrl("//android_asset/Random/8fes.webp")));
        images.add(new HomeImageItem("9car", StringHelper.assetUrl("//android_asset/Random/9car.webp")));
        images.add(new HomeImageItem("9dark", StringHelper.assetUrl("//android_asset/Random/9dark.webp")));
        images.add(new HomeImageItem("9flo", StringHelper.assetUrl("//android_asset/Random/9flo.webp")));
        images.add(new HomeImageItem("9nat", StringHelper.assetUrl("//android_asset/Random/9nat.webp")));
        images.add(new HomeImageItem("10car", StringHelper.assetUrl("//android_asset/Random/10car.webp")));
        images.add(new HomeImageItem("64k", StringHelper.assetUrl("//android_asset/Random/64k.webp")));
        images.add(new HomeImageItem("74k", StringHelper.assetUrl("//android_asset/Random/74k.webp")));


        // Both layouts are made visible first; loadImages hides the loading layout as soon as the
        // adapter is attached, so it only stays up if the list is empty.
        mainLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);

        // Runs after the list is filled, so its non-empty check passes on the first call.
        loadImages();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Turns the indicator on explicitly, though loadImages turns it off again right
                // after attaching the adapter.
                swipeRefresh.setRefreshing(true);
                swipeRefresh.setColorSchemeResources(R.color.red, R.color.blue, R.color.yellow, R.color.green);
                loadImages();
            }
        });

    }

    /**
     * Does nothing when images is empty, leaving the loading layout and any spinner showing.
     * Otherwise it replaces the adapter on each call with one built from the current context.
     */
    public final void loadImages() {
        if (images.size()!=0) {
            adapter = new HomeImageAdapter(context,  images);
            // A span count of 2 lays the twenty-two images out in eleven rows.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            loadingLayout.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            loadingLayout.setVisibility(View.GONE);
        }
    }
}
