package updates;

import java.util.Collection;
import java.util.List;

import app.ui.WallpapersFragment;
import app.wallpaper.ui.WallpaperAdapter;

import kotlin.collections.CollectionsKt;

import listeners.CategoryScrollListener;

/**
 * Runs on the UI thread with one page of random wallpapers: appends it to the grid (made with its
 * scroll listener on the first page); an empty page ends the paging.
 */
public final class ListAction implements Runnable {
    public final WallpapersFragment fragment;
    public final int kind;
    public final List page;

    public ListAction(WallpapersFragment fragment, int kind, List page) {
        this.fragment = fragment;
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void run() {
        WallpapersFragment fragment = this.fragment;
        fragment.fetching = false;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.loadingView.setVisibility(8);
        fragment.swipeRefreshLayout.setRefreshing(false);
        if (this.page.isEmpty()) {
            fragment.loading = true;
            return;
        }
        fragment.wallpapers = CollectionsKt.plus((Collection) fragment.wallpapers, (Iterable) this.page);
        if (fragment.adapter == null) {
            fragment.adapter = new WallpaperAdapter((List) fragment.wallpapers, fragment.requireActivity(), fragment.categoryId);
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.recyclerView.addOnScrollListener(new CategoryScrollListener(fragment, this.kind));
        } else {
            fragment.adapter.wallpapers = (List) fragment.wallpapers;
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
