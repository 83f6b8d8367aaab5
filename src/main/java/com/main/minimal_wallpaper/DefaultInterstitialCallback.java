/*
 * Implements the interstitial load callback with empty bodies, so a loaded ad and a load error are
 * both ignored.
 */
package com.main.minimal_wallpaper;

import ads.InterstitialAd;
import ads.LoadAdError;

import com.main.Utils.MyInterstitial;

public final class DefaultInterstitialCallback implements MyInterstitial.MyInterCallback {
   @Override
   public final void loaded(InterstitialAd interAd) {
   }

   @Override
   public final void faildToLoad(LoadAdError error) {
   }
}
