package app.wallpaper.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * root and thumbnail stay null until WallpaperAdapter.onCreateViewHolder assigns them.
 */
public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public View root;
    public ImageView thumbnail;

    public WallpaperViewHolder(View view) {
        super(view);
    }
}
