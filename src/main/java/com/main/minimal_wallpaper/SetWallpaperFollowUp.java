package com.main.minimal_wallpaper;

import android.view.View;

import callbacks.ResultHandler;

import com.main.Utils.Constants;
import com.main.Utils.Image;

/**
 * Runs after the interstitial gate when a set-wallpaper option was chosen: sets the downloaded file
 * as wallpaper (target 0 home, 1 lock, 2 both) behind the wait view, and counts the action for the
 * rate dialog.
 */
public final class SetWallpaperFollowUp implements ResultHandler {
    public final SlideShowActivity activity;
    public final Image image;
    public final int target;

    public SetWallpaperFollowUp(SlideShowActivity activity, Image image, int target) {
        this.activity = activity;
        this.image = image;
        this.target = target;
    }

    @Override
    public final void onResult(Boolean result) {
        this.activity.loadingView.setVisibility(View.VISIBLE);
        this.activity.buttonsLayout.setVisibility(View.INVISIBLE);
        SlideShowActivity.setWallpaper(this.activity, Constants.INSTANCE.getDownloadPath(this.image), this.target);
        this.activity.showRateDialogIfNeeded();
    }
}
