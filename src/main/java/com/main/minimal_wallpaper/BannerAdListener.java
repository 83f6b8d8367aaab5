/*
 * Listens to the banner ad of a BaseAdActivity: on load it makes the activity's adView visible,
 * and on failure it only logs the error message.
 */
package com.main.minimal_wallpaper;

import android.util.Log;
import android.view.View;

public final class BannerAdListener extends ads.AdListener {
    public final BaseAdActivity activity;

    public BannerAdListener(BaseAdActivity baseAdActivity) {
        this.activity = baseAdActivity;
    }

    @Override
    public final void onAdFailedToLoad(ads.LoadAdError loadAdError) {
        Log.e("tag1", "banner failed: " + loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded() {
        // adView is null when no ad container was found, so this check skips that case.
        View bannerView = this.activity.adView;
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
        Log.e("tag1", "banner loaded");
    }
}
