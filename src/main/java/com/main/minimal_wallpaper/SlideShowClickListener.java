/*
 * Dispatches the slideshow screen's button taps by an action code fixed at construction. The codes
 * start a download, save to the gallery behind an interstitial, open the download sheet, toggle
 * the favorite, forward a click to the action view or go back. Any other code closes the sheet and
 * continues with the downloaded image. Each action reads the activity's current image when tapped,
 * so one listener follows whichever image is shown.
 */
package com.main.minimal_wallpaper;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.main.Utils.Constants;
import com.main.Utils.FavoritesManager;
import com.main.Utils.Image;
import com.main.Utils.WlpDownloader;

public final class SlideShowClickListener implements View.OnClickListener {
    public final int action;
    public final SlideShowActivity activity;

    public SlideShowClickListener(SlideShowActivity slideShowActivity, int action) {
        this.action = action;
        this.activity = slideShowActivity;
    }

    @Override
    public final void onClick(View view) {
        SlideShowActivity slideShowActivity = this.activity;
        switch (this.action) {
            case 0:
                if (slideShowActivity.image != null) {
                    // The downloader is stored on the activity before downloading so
                    // DownloadCancelListener can cancel it; DownloadCallback.onSuccess clears it
                    // again.
                    WlpDownloader downloader = slideShowActivity.downloader = new WlpDownloader();
                    Image image = slideShowActivity.image;
                    if (image != null) {
                        downloader.download(image, new DownloadCallback(slideShowActivity));
                    }
                }
                return;
            case 1: {
                AppCompatDialog dialog = slideShowActivity.bottomSheet;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Same ad pattern as the wallpaper options: the ad decision is recorded first,
                // then ResultCallback kind 2 saves to the gallery once the ad step ends.
                slideShowActivity.suppressRateUs = App.instance.willShowInterstitial(slideShowActivity);
                App.instance.showInterstitial(slideShowActivity, new ResultCallback(slideShowActivity, 2));
                return;
            }
            case 2: {
                Image image = slideShowActivity.image;
                if (image != null) {
                    boolean imageDownloaded = Constants.INSTANCE.isImageDownloaded(image);
                    Log.e("tag1", "actin clicked and image download is :  " + imageDownloaded);
                    // The sheet is told whether Constants reports this image as already
                    // downloaded.
                    slideShowActivity.showDownloadSheet(image, imageDownloaded);
                }
                return;
            }
            case 3: {
                Image image = slideShowActivity.image;
                if (image != null) {
                    FavoritesManager.Companion companion = FavoritesManager.Companion;
                    // Toggles the favorite: an image not yet a favorite is added, otherwise it is
                    // removed; the like button is refreshed either way.
                    if (!companion.getInstance(slideShowActivity).isFavoriteById(image.getId())) {
                        companion.getInstance(slideShowActivity).addFavorite(image);
                    } else {
                        companion.getInstance(slideShowActivity).removeFavorite(image);
                    }
                    slideShowActivity.updateLikeButton(true);
                }
                return;
            }
            case 4: {
                View actionView = slideShowActivity.actionView;
                // Reuses whatever listener the action view has, so this button behaves exactly
                // like tapping that view.
                actionView.performClick();
                return;
            }
            case 5:
                slideShowActivity.onBackPressed();
                return;
            default: {
                AppCompatDialog dialog = slideShowActivity.bottomSheet;
                if (dialog != null) {
                    dialog.dismiss();
                }
                slideShowActivity.handleDownloadedImage();
                return;
            }
        }
    }
}
