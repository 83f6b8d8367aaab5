package callbacks;

import java.util.Collection;
import java.util.List;

import app.ui.WallpaperListFragment;
import app.wallpaper.ui.WallpaperAdapter;

import kotlin.collections.CollectionsKt;

import listeners.CategoryScrollListener;

/**
 * Runs on the UI thread with one page of a wallpaper list: appends it to the grid (made with its
 * scroll listener on the first page); an empty page ends the paging, and shows the empty view when
 * the list has nothing.
 */
public final class PayloadRunnable implements Runnable {
    public final WallpaperListFragment fragment;
    public final int kind;
    public final List page;

    public PayloadRunnable(WallpaperListFragment fragment, int kind, List page) {
        this.fragment = fragment;
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void run() {
        WallpaperListFragment fragment = this.fragment;
        fragment.isFetching = false;
        if (!fragment.isAdded()) {
            return;
        }
        if (this.page.isEmpty()) {
            fragment.isEndReached = true;
            if (fragment.wallpaperAdapter == null) {
                fragment.emptyView.setVisibility(0);
            }
            return;
        }
        fragment.emptyView.setVisibility(8);
        fragment.wallpapers = CollectionsKt.plus((Collection) fragment.wallpapers, (Iterable) this.page);
        if (fragment.wallpaperAdapter == null) {
            fragment.wallpaperAdapter = new WallpaperAdapter((List) fragment.wallpapers, fragment.requireActivity(), fragment.categoryId);
            fragment.recyclerView.setAdapter(fragment.wallpaperAdapter);
            fragment.recyclerView.addOnScrollListener(new CategoryScrollListener(fragment, this.kind));
        } else {
            fragment.wallpaperAdapter.wallpapers = (List) fragment.wallpapers;
            fragment.wallpaperAdapter.notifyDataSetChanged();
        }
    }
}
