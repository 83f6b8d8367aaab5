/*
 * Receives results of image downloads and gallery saves for the slideshow. A finished download
 * clears the activity's downloader, reports the event to App and continues with
 * handleDownloadedImage. A save result shows a saved or failed toast and dismisses the progress
 * indicator.
 */
package com.main.minimal_wallpaper;

import android.widget.Toast;

import com.main.Utils.Image;

public final class DownloadCallback implements callbacks.SaveCallback, callbacks.DownloadCallback {
    public final SlideShowActivity activity;

    public DownloadCallback(SlideShowActivity slideShowActivity) {
        this.activity = slideShowActivity;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onResult(Boolean bool) {
        boolean success = bool;
        SlideShowActivity slideShowActivity = this.activity;
        String message = slideShowActivity.getString(success ? R.string.saved : R.string.save_failed);
        Toast.makeText(slideShowActivity, message, Toast.LENGTH_SHORT).show();
        slideShowActivity.dismissProgress();
    }

    @Override
    public void onSuccess() {
        SlideShowActivity slideShowActivity = this.activity;
        // Cleared first so a later cancel of the download sheet finds no finished downloader to
        // cancel.
        slideShowActivity.downloader = null;
        Image image = slideShowActivity.image;
        if (image != null) {
            App.instance.sendAction(image.getId(), "ACTION_WALLPAPER_DOWNLOADED");
            slideShowActivity.handleDownloadedImage();
        }
    }
}
