package app.wallpaper.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.d0_2;

/**
 * root and thumbnail stay null until WallpaperAdapter.f assigns them.
 */
public final class WallpaperViewHolder extends d0_2 {
    public View root;
    public ImageView thumbnail;

    public WallpaperViewHolder(View view) {
        super(view);
    }
}
