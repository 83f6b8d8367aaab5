package app.ui;

import android.app.Activity;
import android.util.Log;

import com.main.Utils.ApiHelper;

import java.util.List;

import callbacks.PayloadRunnable;
import runnables.IndexedRunnable;

/**
 * Receives one page of wallpapers for WallpaperListFragment. It clears or advances the fragment's
 * paging state.
 */
public final class WallpaperFetchCallback implements ApiHelper.ApiCallback {

    public final WallpaperListFragment fragment;

    @Override
    public final void onError(String errorMessage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        WallpaperListFragment fragment = this.fragment;
        // Clearing isFetching lets loadWallpapers try again after a failure. currentPage is left
        // unchanged, so the retry requests the same page.
        fragment.isFetching = false;
        Log.e("wallpapersFragment", "Error loading wallpapers: ".concat(errorMessage));
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new IndexedRunnable(fragment, 4));
        }
    }

    @Override
    public final void onSuccess(Object result) {
        List list = (List) result;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "result");
        WallpaperListFragment fragment = this.fragment;

        Activity activity = fragment.getActivity();
        if (activity != null) {
            // The list is handed to the UI thread. If the fragment has no activity, the result is
            // dropped.
            activity.runOnUiThread(new PayloadRunnable(fragment, 11, list));
        }
        // This runs on the callback's thread, before the posted runnable, and even when the result
        // was dropped.
        fragment.currentPage++;
    }

    public WallpaperFetchCallback(WallpaperListFragment wallpaperListFragment) {

        this.fragment = wallpaperListFragment;
    }
}
