package com.main.minimal_wallpaper;

import android.util.Log;
import android.view.View;

/**
 * Banner listener that shows the ad view only after a load succeeds.
 */
public final class BannerAdListener extends l1.c_2 {
    public final BaseAdActivity activity;

    public BannerAdListener(BaseAdActivity baseAdActivity) {
        this.activity = baseAdActivity;
    }

    @Override
    public final void b(l1.l_2 loadAdError) {
        Log.e("tag1", "banner failed: " + loadAdError.b);
    }

    @Override
    public final void h() {
        // The banner stays hidden until it loads, so no empty space shows on failure.
        View bannerView = this.activity.adView;
        if (bannerView != null) {
            bannerView.setVisibility(0);
        }
        Log.e("tag1", "banner loaded");
    }
}
