package app.ui;

import android.app.Activity;
import android.util.Log;

import actions.WallpapersFetchFailedAction;

import checks.NullChecks;

import com.main.Utils.ApiHelper;

import callbacks.PayloadRunnable;

import java.util.List;

/**
 * Receives one page of wallpapers and hands it to the UI thread.
 */
public final class WallpapersCallback implements ApiHelper.ApiCallback {
    public final WallpapersFragment fragment;

    public WallpapersCallback(WallpapersFragment wallpapersFragment) {
        this.fragment = wallpapersFragment;
    }

    @Override
    public final void onError(String errorMessage) {
        NullChecks.checkParameter(errorMessage, "errorMessage");
        WallpapersFragment wallpapersFragment = this.fragment;
        // Clearing fetching lets a later call to fetchWallpapers try again.
        wallpapersFragment.fetching = false;
        Log.e("wallpapersFragment", "Error loading wallpapers: " + errorMessage);
        Activity activity = wallpapersFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new WallpapersFetchFailedAction(wallpapersFragment));
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        NullChecks.checkParameter(list, "result");
        WallpapersFragment wallpapersFragment = this.fragment;
        Activity activity = wallpapersFragment.getActivity();
        if (activity != null) {
            // The page advances before the list is posted; PayloadRunnable clears fetching, so the
            // next page can load.
            wallpapersFragment.page++;
            activity.runOnUiThread(new PayloadRunnable(wallpapersFragment, 10, list));
        } else {
            // Without an activity the result is dropped: the page stays, and a later fetch asks
            // for it again.
            wallpapersFragment.fetching = false;
        }
    }
}
