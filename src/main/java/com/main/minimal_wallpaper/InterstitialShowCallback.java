/*
 * Reports the end of an interstitial attempt to a result handler, passing a null result whether
 * the ad was closed, was not loaded or failed to show.
 */
package com.main.minimal_wallpaper;

import ads.AdError;
import callbacks.ResultHandler;

import com.main.Utils.MyInterstitial;

public final class InterstitialShowCallback implements MyInterstitial.MyInterShowCallback {
   public final App app;
   public final ResultHandler callback;

   public InterstitialShowCallback(App app, ResultHandler callback) {
      this.app = app;
      this.callback = callback;
   }

   @Override
   public final void closed() {
      // Only a closed ad counts as shown, so only this path updates the app's last-shown time.
      this.app.lastAdShownTime = System.currentTimeMillis();
      this.callback.onResult(null);
   }

   @Override
   public final void notLoaded() {
      this.callback.onResult(null);
   }

   @Override
   public final void failedToShow(AdError adError) {
      this.callback.onResult(null);
   }
}
