/*
 * Handles taps on the wallpaper options in the slideshow's bottom sheet. Each instance is bound to
 * one activity, one image and a kind chosen when the sheet is built. Kinds 0, 1 and 2 close the
 * sheet and route through an interstitial ad step whose follow-up is a SetWallpaperFollowUp with
 * the same kind. Any other kind closes the sheet and reopens the download sheet for the image.
 */
package com.main.minimal_wallpaper;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.main.Utils.Image;

public final class ActionOptionsListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0, 1 and 2 are passed on unchanged to SetWallpaperFollowUp,
     * and any other value reopens the download sheet.
     */
    public final int kind;
    public final SlideShowActivity activity;
    public final Image image;

    public ActionOptionsListener(SlideShowActivity slideShowActivity, Image image, int kind) {
        this.kind = kind;
        this.activity = slideShowActivity;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        Image image2 = this.image;
        SlideShowActivity slideShowActivity = this.activity;
        switch (this.kind) {
            case 0: {
                AppCompatDialog dialog = slideShowActivity.bottomSheet;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Whether an ad is about to appear is stored in suppressRateUs before
                // showInterstitial is called, so the flag describes the state before the ad step
                // starts.
                slideShowActivity.suppressRateUs = App.instance.willShowInterstitial(slideShowActivity);
                App.instance.showInterstitial(slideShowActivity, new SetWallpaperFollowUp(slideShowActivity, image2, 0));
                return;
            }
            case 1: {
                AppCompatDialog dialog = slideShowActivity.bottomSheet;
                if (dialog != null) {
                    dialog.dismiss();
                }
                slideShowActivity.suppressRateUs = App.instance.willShowInterstitial(slideShowActivity);
                App.instance.showInterstitial(slideShowActivity, new SetWallpaperFollowUp(slideShowActivity, image2, 1));
                return;
            }
            case 2: {
                AppCompatDialog dialog = slideShowActivity.bottomSheet;
                if (dialog != null) {
                    dialog.dismiss();
                }
                slideShowActivity.suppressRateUs = App.instance.willShowInterstitial(slideShowActivity);
                App.instance.showInterstitial(slideShowActivity, new SetWallpaperFollowUp(slideShowActivity, image2, 2));
                return;
            }
            default: {
                AppCompatDialog dialog = slideShowActivity.bottomSheet;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The second argument is the same flag SlideShowClickListener fills from
                // Constants.isImageDownloaded; here it is always false.
                slideShowActivity.showDownloadSheet(image2, false);
                return;
            }
        }
    }
}
