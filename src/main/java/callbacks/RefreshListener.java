package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.CategoriesFragment;
import app.ui.WallpapersFragment;

import kotlin.collections.EmptyList;

import com.main.Utils.SeedManager;

/**
 * Pull-to-refresh of a tab; kind picks the tab: 13 reloads the categories, 14 takes a new seed for
 * the random wallpapers and loads them again from the first page.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object owner;
    public final int kind;

    public RefreshListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        if (this.kind == 13) {
            ((CategoriesFragment) this.owner).loadCategories();
            return;
        }
        WallpapersFragment fragment = (WallpapersFragment) this.owner;
        fragment.seed = SeedManager.INSTANCE.forceRefreshSeed(fragment.requireContext(), "randomWallpapersFragment");
        fragment.page = 1;
        fragment.wallpapers = EmptyList.INSTANCE;
        fragment.loading = false;
        fragment.fetchWallpapers();
    }
}
