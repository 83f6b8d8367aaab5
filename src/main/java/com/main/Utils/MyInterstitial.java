/*
 * Loads and shows one full-screen interstitial ad at a time, keeping the loaded ad, a loading flag
 * and the id and callback of the last load. A shown ad is discarded, and unless useOneOnly is set
 * a new load starts with the stored id and callback, both when the ad closes and when it fails to
 * show. load must be called once before show can do anything but report notLoaded.
 */
package com.main.Utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import ads.AdError;
import ads.AdRequest;
import ads.FullScreenContentCallback;
import ads.InterstitialAd;
import ads.InterstitialAdLoadCallback;
import ads.LoadAdError;

import runtime.NullChecks;


public final class MyInterstitial {
    private InterstitialAd mInterstitialAd;

    /**
     * When true, no automatic reload happens after showing or after a show request finds no ad.
     */
    private boolean useOneOnly;
    /**
     * Blocks a second request while one is pending; set before the request and cleared in both
     * load results.
     */
    private boolean interLoading;

    String id;
    MyInterCallback callback;

    public final InterstitialAd getMInterstitialAd() {
        return this.mInterstitialAd;
    }

    public final void setMInterstitialAd(InterstitialAd interstitialAd) {
        this.mInterstitialAd = interstitialAd;
    }

    public final boolean getUseOneOnly() {
        return this.useOneOnly;
    }

    public final void setUseOneOnly(boolean useOneOnly) {
        this.useOneOnly = useOneOnly;
    }



    public final MyInterstitial load(Context context, String id, MyInterCallback callback) {
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(id, "id");
        NullChecks.checkNotNullParameter(callback, "callback");

        // A call made while loading returns at once and keeps the earlier id and callback, so the
        // new callback is never told of the result.
        if (this.interLoading) {
            return this;
        }
        this.callback = callback;
        this.id = id;

        AdRequest adRequest = new AdRequest.Builder().build();
        this.interLoading = true;

        InterstitialAd.load(context, id, adRequest, new InterstitialAdLoadCallback() {
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                NullChecks.checkNotNullParameter(loadAdError, "loadAdError");
                MyInterstitial.this.interLoading = false;
                Log.d("tag1", loadAdError.toString());
                // The ad is cleared on failure so that show reports notLoaded and tries a reload.
                MyInterstitial.this.setMInterstitialAd(null);
                callback.faildToLoad(loadAdError);
            }

            public void onAdLoaded(InterstitialAd requestedAd) {
                NullChecks.checkNotNullParameter(requestedAd, "interstitialAd");
                MyInterstitial.this.setMInterstitialAd(requestedAd);
                MyInterstitial.this.interLoading = false;
                callback.loaded(requestedAd);
            }
        });
        return this;
    }

    public final void show(Activity activity, MyInterShowCallback showCallback) {
        NullChecks.checkNotNullParameter(activity, "activity");
        NullChecks.checkNotNullParameter(showCallback, "showCallback");

        InterstitialAd requestedAd = this.mInterstitialAd;
        if (requestedAd != null) {
            // After the ad closes or fails to show, a new one is loaded unless only one ad is used.
            FullScreenContentCallback callback = new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    showCallback.closed();
                    // closed is reported before the ad is cleared and before the reload starts, so
                    // getMInterstitialAd still returns the old ad inside that callback.
                    MyInterstitial.this.setMInterstitialAd(null);
                    if (!MyInterstitial.this.getUseOneOnly()) {
                        String adId = MyInterstitial.this.id;
                        if (adId != null) {
                            MyInterstitial interstitial = MyInterstitial.this;
                            Activity reloadActivity = activity;
                            MyInterCallback callback = interstitial.callback;
                            NullChecks.checkNotNull(callback);
                            // The activity passed to show serves as the context for the reload.
                            interstitial.load(reloadActivity, adId, callback);
                        }
                    }
                }

                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    NullChecks.checkNotNullParameter(adError, "adError");
                    showCallback.failedToShow(adError);
                    MyInterstitial.this.setMInterstitialAd(null);
                    if (!MyInterstitial.this.getUseOneOnly()) {
                        String adId = MyInterstitial.this.id;
                        if (adId != null) {
                            MyInterstitial interstitial = MyInterstitial.this;
                            Activity reloadActivity = activity;
                            MyInterCallback callback = interstitial.callback;
                            NullChecks.checkNotNull(callback);
                            interstitial.load(reloadActivity, adId, callback);
                        }
                    }
                }
            };

            // The callback is attached before show so that dismissal and show-failure events reach
            // it.
            requestedAd.setFullScreenContentCallback(callback);
            requestedAd.show(activity);
        } else {
            // No ad is ready: a reload starts only if none is pending, automatic reloading is
            // allowed and an id is known, and notLoaded is reported right away without waiting for
            // that load.
            if (!this.interLoading && !this.useOneOnly) {
                String adId = this.id;
                if (adId != null) {
                    MyInterCallback adCallback = this.callback;
                    NullChecks.checkNotNull(adCallback);
                    load(activity, adId, adCallback);
                }
            }
            showCallback.notLoaded();
        }
    }

    public interface MyInterCallback {
        void faildToLoad(LoadAdError loadAdError);

        void loaded(InterstitialAd interstitialAd);
    }

    public interface MyInterShowCallback {
        void closed();

        void failedToShow(AdError adError);

        void notLoaded();
    }
}
