/*
 * Caches the thumbnail image, title text and root view of an inflated category card so
 * CategoryAdapter can bind each row without repeated view lookups; the root view receives the
 * click listener.
 */
package app.wallpaper.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.main.minimal_wallpaper.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView title;
    public final View root;

    public CategoryViewHolder(View view) {
        super(view);
        final View thumbnail0 = view.findViewById(R.id.wallpaper_thumbnail);
        this.thumbnail = (ImageView)thumbnail0;
        this.title = (TextView)view.findViewById(R.id.category_title);
        this.root = view;
    }
}
