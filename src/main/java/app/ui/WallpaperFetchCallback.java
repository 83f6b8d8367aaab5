package app.ui;

import android.app.Activity;
import android.util.Log;

import com.main.Utils.ApiHelper;

import java.util.List;

import callbacks.PayloadRunnable;
import runnables.ListFetchFailedRunnable;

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
            activity.runOnUiThread(new ListFetchFailedRunnable(fragment));
        }
    }

    @Override
    public final void onSuccess(Object result) {
        List list = (List) result;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "result");
        WallpaperListFragment fragment = this.fragment;

        Activity activity = fragment.getActivity();
        if (activity != null) {
            // The page advances before the list is handed to the UI thread, so the next request,
            // allowed once the runnable clears isFetching, asks for the following page.
            fragment.currentPage++;
            activity.runOnUiThread(new PayloadRunnable(fragment, 11, list));
        } else {
            // Without an activity the result is dropped: the page stays, and a later request
            // asks for it again.
            fragment.isFetching = false;
        }
    }

    public WallpaperFetchCallback(WallpaperListFragment wallpaperListFragment) {

        this.fragment = wallpaperListFragment;
    }
}
