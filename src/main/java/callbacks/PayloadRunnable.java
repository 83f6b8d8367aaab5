package callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

import app.ui.WallpaperListFragment;
import app.ui.WallpapersFragment;
import app.wallpaper.ui.WallpaperAdapter;

import kotlin.collections.CollectionsKt;

import listeners.CategoryScrollListener;

/**
 * Runs on the UI thread with one page of a wallpaper grid; kind picks the owner: 10 the random
 * wallpapers (the loading view and the refresh spinner stop), 11 a wallpaper list. The page is
 * appended to the grid (made with its scroll listener on the first page); an empty page ends the
 * paging, and a wallpaper list with nothing shows its empty view.
 */
public final class PayloadRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final List page;

    public PayloadRunnable(Object owner, int kind, List page) {
        this.owner = owner;
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void run() {
        if (this.kind == 10) {
            WallpapersFragment fragment = (WallpapersFragment) this.owner;
            fragment.fetching = false;
            if (!fragment.isAdded()) {
                return;
            }
            fragment.loadingView.setVisibility(View.GONE);
            fragment.swipeRefreshLayout.setRefreshing(false);
            if (this.page.isEmpty()) {
                fragment.loading = true;
                return;
            }
            fragment.wallpapers = CollectionsKt.plus((Collection) fragment.wallpapers, (Iterable) this.page);
            fragment.adapter = show(fragment, fragment.adapter, (List) fragment.wallpapers, fragment.recyclerView, fragment.categoryId);
            return;
        }
        WallpaperListFragment fragment = (WallpaperListFragment) this.owner;
        fragment.isFetching = false;
        if (!fragment.isAdded()) {
            return;
        }
        if (this.page.isEmpty()) {
            fragment.isEndReached = true;
            if (fragment.wallpaperAdapter == null) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }
        fragment.emptyView.setVisibility(View.GONE);
        fragment.wallpapers = CollectionsKt.plus((Collection) fragment.wallpapers, (Iterable) this.page);
        fragment.wallpaperAdapter = show(fragment, fragment.wallpaperAdapter, (List) fragment.wallpapers, fragment.recyclerView, fragment.categoryId);
    }

    private WallpaperAdapter show(Fragment fragment, WallpaperAdapter adapter, List wallpapers, RecyclerView recyclerView, int categoryId) {
        if (adapter == null) {
            adapter = new WallpaperAdapter(wallpapers, fragment.requireActivity(), categoryId);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new CategoryScrollListener(fragment, this.kind));
        } else {
            adapter.wallpapers = wallpapers;
            adapter.notifyDataSetChanged();
        }
        return adapter;
    }
}
