package actions;

import android.view.View;

import app.ui.WallpapersFragment;

/**
 * Runs on the UI thread after a page request of the random wallpapers failed: the loading view
 * and the refresh spinner stop.
 */
public final class WallpapersFetchFailedAction implements Runnable {
    public final WallpapersFragment fragment;

    public WallpapersFetchFailedAction(WallpapersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.isAdded()) {
            this.fragment.loadingView.setVisibility(View.GONE);
            this.fragment.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
