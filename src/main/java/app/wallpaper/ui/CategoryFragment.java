/*
 * Shows a fixed set of twelve wallpaper categories, each built from a name and an asset image URL,
 * in a one-column grid inside a swipe-to-refresh layout. onCreateView finds the views, refills the
 * shared categories list and calls loadCategories, which binds a fresh CategoryAdapter and hides
 * the loading layout. A pull to refresh runs loadCategories again over the same list, so the shown
 * items do not change. The context handed to the adapter starts as the constructor argument and is
 * replaced in onResume.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galverel.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

import adapter.CategoryAdapter;
import model.CategoryItem;
import util.StringHelper;

public class CategoryFragment extends Fragment {


    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public LinearLayout loadingLayout;
    public SwipeRefreshLayout swipeRefresh;
    public Context context;

    /**
     * On first creation onCreate and onCreateView run before onResume, so this stored context is
     * the one they hand to CategoryAdapter.
     */
    public CategoryFragment(Context context) {
        this.context = context;
    }

    public List<CategoryItem> categories = new ArrayList<>();

    /**
     * context is replaced with getContext() here, so any load after this point uses that value
     * instead of the constructor argument.
     */
    @Override
    public void onResume() {
        super.onResume();
        context = getContext();
    }

    /**
     * Turns the refresh indicator on first, and only a non-empty list turns it off again and hides
     * the loading layout, so with an empty list both stay showing.
     */
    public void loadCategories() {
        swipeRefresh.setRefreshing(true);
        if (categories.size()!=0) {
            adapter = new CategoryAdapter(context, categories);
            // A span count of 1 puts one category per row, so the twelve items fill twelve rows.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            loadingLayout.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category, container, false);

        swipeRefresh = v.findViewById(R.id.swipeRefreshLL);
        recyclerView = v.findViewById(R.id.categoryRcv);
        NestedScrollView scrollView = v.findViewById(R.id.nestedLayouyt);
        loadingLayout = v.findViewById(R.id.loadingLayout);
        FrameLayout mainLayout = v.findViewById(R.id.mainFlcat);
        LinearLayout cannotLoadLayout = v.findViewById(R.id.internetcat);

        // This adapter is built without data and is never attached here; loadCategories replaces
        // the field below.
        adapter = new CategoryAdapter(context);
        loadingLayout.setVisibility(View.VISIBLE);

        // The list is filled anew each time the view is built, so each category shows once.
        categories.clear();
        categories.add(new CategoryItem("4K", StringHelper.assetUrl("//android_asset/category/4K.webp")));
        categories.add(new CategoryItem("Animal", StringHelper.assetUrl("//android_asset/category/animal.webp")));
        categories.add(new CategoryItem("Art", StringHelper.assetUrl("//android_asset/category/Art.webp")));
        categories.add(new CategoryItem("Cars", StringHelper.assetUrl("//android_asset/category/car.webp")));
        categories.add(new CategoryItem("Dark", StringHelper.assetUrl("//android_asset/category/dark.webp")));
        categories.add(new CategoryItem("Fashion", StringHelper.assetUrl("//android_asset/category/fashion.webp")));
        categories.add(new CategoryItem("Festival", StringHelper.assetUrl("//android_asset/category/festival.webp")));
        categories.add(new CategoryItem("Flower", StringHelper.assetUrl("//android_asset/category/flower.webp")));
        categories.add(new CategoryItem("Love", StringHelper.assetUrl("//android_asset/category/love.webp")));
        categories.add(new CategoryItem("Music", StringHelper.assetUrl("//android_asset/category/music.webp")));
        categories.add(new CategoryItem("Nature", StringHelper.assetUrl("//android_asset/category/nature.webp")));
        categories.add(new CategoryItem("Pubg", StringHelper.assetUrl("//android_asset/category/pubg.webp")));

        // Must follow the adds above, because before them the list is empty and loadCategories
        // would leave the spinner running.
        loadCategories();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // The colour scheme is applied inside the listener, so it takes effect from the
                // first pull onward, not before.
                swipeRefresh.setColorSchemeResources(R.color.red, R.color.blue, R.color.yellow, R.color.green);
                loadCategories();
            }
        });
        return v;
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, which overwrites this adapter again before any view
        // uses it.
        adapter = new CategoryAdapter(context);
    }


}
