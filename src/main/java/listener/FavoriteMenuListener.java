/*
 * Dispatches the favourites viewer's popup menu the same way as the category viewer's. Shuffle
 * goes to the viewer's static shuffle, auto changer to the common timer dialog in
 * WallpaperListViewer, and other ids return false as unhandled.
 */
package listener;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welneza.neon.ActivityFavoriteViewer;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

/** The favourites viewer's options: shuffle, auto changer. */
public class FavoriteMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ActivityFavoriteViewer activity;

    public FavoriteMenuListener(ActivityFavoriteViewer activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.shuffle) ActivityFavoriteViewer.shuffle(activity);
        else if (item.getItemId() == R.id.auto_changer) WallpaperListViewer.showTimerDialog(activity);
        else return false;
        return true;
    }
}
