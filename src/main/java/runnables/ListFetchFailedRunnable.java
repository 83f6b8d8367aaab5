package runnables;

import android.view.View;

import app.ui.WallpaperListFragment;

/**
 * Runs on the UI thread after a page request of a wallpaper list failed: with nothing shown yet
 * the empty view appears.
 */
public final class ListFetchFailedRunnable implements Runnable {
    public final WallpaperListFragment fragment;

    public ListFetchFailedRunnable(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.isAdded() && this.fragment.wallpaperAdapter == null) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
