/*
 * Click listener for WallpaperDetailFragment. On a click it sends the wallpaper's id with
 * "ACTION_WALLPAPER_FRAGMENT_CLICKED" through App.instance.sendAction, and does nothing when no
 * wallpaper is set.
 */
package app.ui;

import android.view.View;

import com.main.Utils.Image;
import com.main.minimal_wallpaper.App;

public final class WallpaperClickListener implements View.OnClickListener {
    /**
     * Both branches of onClick do the same thing, so the value of mode does not change the
     * behaviour.
     */
    public final int mode;
    public final WallpaperDetailFragment holder;

    public WallpaperClickListener(WallpaperDetailFragment wallpaperDetailFragment, int mode) {
        this.mode = mode;
        this.holder = wallpaperDetailFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                WallpaperDetailFragment detailFragment = this.holder;
                // The wallpaper is read at click time, so the id is that of the fragment's current
                // wallpaper.
                Image image = detailFragment.wallpaper;
                if (image != null) {
                    int id = image.getId();
                    App app = App.instance;
                    app.sendAction(id, "ACTION_WALLPAPER_FRAGMENT_CLICKED");
                    return;
                }
                return;
            default:
                WallpaperDetailFragment detailFragment2 = this.holder;
                Image image2 = detailFragment2.wallpaper;
                if (image2 != null) {
                    int id2 = image2.getId();
                    App app2 = App.instance;
                    app2.sendAction(id2, "ACTION_WALLPAPER_FRAGMENT_CLICKED");
                    return;
                }
                return;
        }
    }
}
