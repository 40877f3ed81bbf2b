/*
 * Reuses HomeImageAdapter's binding for category cards and changes only the two hooks that it
 * calls: the layout each card inflates, and the Intent a tap starts, which carries the category
 * name to ShowCatWiseImage.
 */
package adapter;

import android.content.Context;
import android.content.Intent;

import com.galverel.wallpaper.Activity.ShowCatWiseImage;
import com.galverel.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

import model.CategoryItem;
import model.HomeImageItem;

/**
 * A card per category with its thumbnail and name. A tap opens the category's wallpapers.
 */
public class CategoryAdapter extends HomeImageAdapter {

    public CategoryAdapter(Context context) {
        this(context, new ArrayList<CategoryItem>());
    }

    public CategoryAdapter(Context context, List<CategoryItem> categories) {
        super(context, categories);
    }

    @Override
    public int itemLayout() {
        return R.layout.category_adptr;
    }

    @Override
    public Intent openIntent(HomeImageItem item) {
        // The name is read back under the key "Category". A tap on the second card of the category
        // tab sends "Animal".
        return new Intent(context, ShowCatWiseImage.class).putExtra("Category", item.name);
    }
}
