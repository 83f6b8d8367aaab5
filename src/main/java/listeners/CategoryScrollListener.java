package listeners;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.WallpaperListFragment;
import app.ui.WallpapersFragment;

import com.main.minimal_wallpaper.CategoryViewerActivity;

/**
 * Loads the next page when the grid is scrolled near its end (the last two rows of three); kind
 * picks the owner: 3 the category viewer, 10 the random wallpapers, 11 a wallpaper list.
 */
public final class CategoryScrollListener extends RecyclerView.OnScrollListener {
    public final Object owner;
    public final int kind;

    public CategoryScrollListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null || layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount() - 6) {
            return;
        }
        switch (this.kind) {
            case 3:
                ((CategoryViewerActivity) this.owner).loadWallpapers();
                return;
            case 10:
                ((WallpapersFragment) this.owner).fetchWallpapers();
                return;
            default:
                ((WallpaperListFragment) this.owner).loadWallpapers();
        }
    }
}
