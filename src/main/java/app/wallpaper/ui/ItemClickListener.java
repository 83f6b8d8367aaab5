/*
 * Handles a tap on a wallpaper or category card by starting the matching activity from the owning
 * adapter's activity. The mode fixes how owner and item are cast: mode 0 expects a
 * WallpaperAdapter and an Image, and any other mode expects a CategoryAdapter and a Category. A
 * mismatched pair fails with ClassCastException on click.
 */
package app.wallpaper.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import runtime.NullChecks;

import com.main.Utils.Category;
import com.main.Utils.Image;
import com.main.minimal_wallpaper.CategoryViewerActivity;
import com.main.minimal_wallpaper.SlideShowActivity;

import java.util.ArrayList;
import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter owner;
    public final Parcelable item;
    // 0 opens the wallpaper slideshow, anything else opens a category
    public final int mode;

    public ItemClickListener(RecyclerView.Adapter adapter, Parcelable item, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                final WallpaperAdapter adapter = (WallpaperAdapter) this.owner;
                final Activity activity = adapter.activity;
                Intent intent = new Intent(activity, SlideShowActivity.class);
                // The slideshow receives a copy of the whole current list plus the category id, so
                // it can page through every wallpaper and not just the tapped one.
                intent.putParcelableArrayListExtra("wallpapers", new ArrayList(adapter.wallpapers));
                intent.putExtra("cat_id", adapter.categoryId);
                final Parcelable wallpaper = (Image) this.item;
                final List wallpapers = adapter.wallpapers;
                NullChecks.checkNotNull(wallpapers);
                // The starting position is the tapped item's index in the list; if the item is no
                // longer in it, indexOf gives -1.
                intent.putExtra("wlp_pos", wallpapers.indexOf(wallpaper));
                activity.startActivity(intent);
                return;
            }
            default:
                final CategoryAdapter categoryAdapter = (CategoryAdapter) this.owner;
                final Activity host = categoryAdapter.host;
                Intent intent2 = new Intent(host, CategoryViewerActivity.class);
                final Parcelable category = (Category) this.item;
                Log.e("tag1", "category clicked " + category);
                intent2.putExtra("category", (Parcelable) category);
                host.startActivity(intent2);
                return;
        }
    }
}
