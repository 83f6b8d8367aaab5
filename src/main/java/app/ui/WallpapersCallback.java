package app.ui;

import android.app.Activity;
import android.util.Log;

import actions.ModeAction;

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
            activity.runOnUiThread(new ModeAction(wallpapersFragment, 3));
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        NullChecks.checkParameter(list, "result");
        WallpapersFragment wallpapersFragment = this.fragment;
        Activity activity = wallpapersFragment.getActivity();
        if (activity != null) {
            // fetching is not cleared here, so PayloadRunnable or other shown code must reset it before
            // the next page can load.
            activity.runOnUiThread(new PayloadRunnable(wallpapersFragment, 10, list));
        }
        // The page advances even if the fragment is detached and nothing was posted.
        wallpapersFragment.page++;
    }
}
