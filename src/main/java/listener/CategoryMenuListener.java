/*
 * Dispatches the category viewer's popup menu. Shuffle goes to the viewer's static shuffle, and
 * auto changer opens the shared timer dialog. Any other item returns false, so it is left
 * unhandled.
 */
package listener;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welneza.neon.ActivityCategoryViewer;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

/** The category viewer's options: shuffle, auto changer. */
public class CategoryMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ActivityCategoryViewer activity;

    public CategoryMenuListener(ActivityCategoryViewer activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.shuffle) ActivityCategoryViewer.shuffle(activity);
        else if (item.getItemId() == R.id.auto_changer) WallpaperListViewer.showTimerDialog(activity);
        else return false;
        return true;
    }
}
