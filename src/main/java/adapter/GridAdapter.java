/*
 * Shows each ImageItem as a grid cell and loads its url with Glide. A tap passes the whole list
 * and the tapped item to WallpaperListViewer through its static fields, then starts that activity.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

import java.util.List;

import models.ImageItem;

/** A grid of wallpapers; a tap opens the pager on that list at the tapped one. */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.Holder> {
    /**
     * Kept by reference and handed as is to the viewer on a tap.
     */
    public final List<ImageItem> items;
    public final Activity activity;

    public GridAdapter(List<ImageItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.neon_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageItem item = items.get(position);
        // Glide tied to the activity, so the request follows that activity's lifecycle.
        Glide.with(activity).load(item.url).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list and the item travel in static fields, not in the intent, so these
                // assignments must come before startActivity.
                WallpaperListViewer.wallpapers = items;
                WallpaperListViewer.currentWallpaper = item;
                activity.startActivity(new Intent(activity, WallpaperListViewer.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the image view lookup so each rebind skips findViewById.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }
}
