/*
 * Binds a list of HomeImageItem to grid cards. onCreateViewHolder inflates the layout that
 * itemLayout names. onBindViewHolder loads the item's image with Picasso, sets the name where the
 * layout has a name view, and wires a tap to start the Intent from openIntent. A subclass changes
 * a grid by overriding those two hooks alone.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galverel.wallpaper.Activity.ViewWallpaper;
import com.galverel.wallpaper.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import model.HomeImageItem;

/**
 * A card per wallpaper, its image loaded by Picasso. A tap opens the wallpaper in ViewWallpaper.
 */
public class HomeImageAdapter extends RecyclerView.Adapter<HomeImageAdapter.ItemHolder> {
    public final Context context;
    /**
     * This is the caller's list itself, not a copy. getItemCount and onBindViewHolder read it
     * live, so a change to it needs a notify call before the grid shows it.
     */
    public final List<? extends HomeImageItem> items;

    public HomeImageAdapter(Context context, List<? extends HomeImageItem> items) {
        this.context = context;
        this.items = items;
    }

    public int itemLayout() {
        return R.layout.home_fragment_adptr;
    }

    public Intent openIntent(HomeImageItem item) {
        return new Intent(context, ViewWallpaper.class)
                .putExtra("ImageUrl", item.imageUrl)
                .putExtra("ImageName", item.name);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches each card itself. The parent is
        // still passed so the layout's params are read.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final HomeImageItem item = items.get(position);
        // Holders are recycled, so every bind loads again, and Picasso cancels the earlier request
        // for the same ImageView.
        Picasso.get().load(item.imageUrl).into(holder.imageView);
        if (holder.nameView != null) {
            holder.nameView.setText(item.name);
        }
        // The listener is set on every bind so that a recycled holder opens the item it now shows,
        // not the item it was built for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(openIntent(item));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;

        public ItemHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            // findViewById gives null when the layout has no view with this id, which the null
            // check in onBindViewHolder allows for.
            nameView = itemView.findViewById(R.id.categoryName);
        }
    }
}
