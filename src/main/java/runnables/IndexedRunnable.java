package runnables;

import android.view.View;

import app.ui.WallpaperListFragment;

/**
 * Runs on the UI thread after a page request of a wallpaper list failed: with nothing shown yet
 * the empty view appears.
 */
public final class IndexedRunnable implements Runnable {
    public final WallpaperListFragment fragment;
    public final int kind;

    public IndexedRunnable(WallpaperListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.fragment.isAdded() && this.fragment.wallpaperAdapter == null) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
