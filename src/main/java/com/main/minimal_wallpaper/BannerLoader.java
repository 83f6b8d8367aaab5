/*
 * A global-layout listener on the ad container. It waits until the activity has an AdView and the
 * container a nonzero width, then removes itself and sets up and loads the banner once.
 */
package com.main.minimal_wallpaper;

import android.view.View;
import android.view.ViewTreeObserver;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;

/**
 * Loads the banner once the ad container has been measured: a full-width banner, hidden until it
 * loads.
 */
public final class BannerLoader implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseAdActivity activity;

    public BannerLoader(BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        BaseAdActivity activity = this.activity;
        AdView banner = activity.adView;
        int width = activity.adContainer.getWidth();
        // Passes before measurement report width 0. Returning keeps the listener registered for
        // the next pass.
        if (banner == null || width == 0) {
            return;
        }
        // Removed before loading, so a later layout pass cannot load a second ad.
        activity.adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        banner.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        // Pixels to dp, truncated. For example, 1080 px at density 2.625 gives 411 dp wide by 50
        // dp tall.
        banner.setAdSize(new AdSize((int) (width / activity.getResources().getDisplayMetrics().density), 50));
        banner.setVisibility(View.GONE);
        banner.setAdListener(new BannerAdListener(activity));
        banner.loadAd(new AdRequest.Builder().build());
    }
}
