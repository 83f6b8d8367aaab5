/*
 * Glide listener that turns each loaded thumbnail into the slideshow's blurred backdrop.
 * onResourceReady hands the bitmap to a BackgroundUpdateTask on a fresh single-thread executor, so
 * the blur and scale through ImageHelper, using the activity's RenderScript, run off the UI
 * thread. The blurred result is posted back to the UI thread, where it fades in on one of two
 * image views while the other fades out. The activity's activeBlurLayer is the shared state that
 * picks the receiving view and is flipped on each swap.
 */
package com.main.minimal_wallpaper;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.main.Utils.ImageHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SlideShowActivity$updateBackground$1 implements RequestListener<Bitmap> {
   final SlideShowActivity activity;

   public SlideShowActivity$updateBackground$1(SlideShowActivity activity) {
      this.activity = activity;
   }

   /**
    * Public wrapper of the private cross-fade step; it touches views, so it must run on the UI
    * thread.
    */
   public static void swapBlurredBackground(Bitmap bitmap, SlideShowActivity activity) {
      onResourceReady$lambda$2$lambda$1$lambda$0(activity, bitmap);
   }

   /**
    * Public wrapper of the private blur step; it blurs on the calling thread and relies on
    * activity.rs, which onDestroy destroys.
    */
   public static void blurBackground(Bitmap bitmap, SlideShowActivity activity) {
      onResourceReady$lambda$2$lambda$1(bitmap, activity);
   }

   // Blurs off the main thread, then swaps the layers on the UI thread.
   private static final void onResourceReady$lambda$2$lambda$1(Bitmap bitmap, SlideShowActivity activity) {
      Bitmap blurred = ImageHelper.blurAndScale(bitmap, 5.0F, 0.2F, activity.rs);
      activity.runOnUiThread(new BackgroundUpdateTask(activity, blurred));
   }

   // Cross-fades between the two blurred background layers.
   private static final void onResourceReady$lambda$2$lambda$1$lambda$0(SlideShowActivity activity, Bitmap bitmap) {
      // 0 means blurredView takes the new bitmap and becomes visible; the value then flips, so the
      // next image goes to blurredView2 and the two views alternate.
      if (activity.activeBlurLayer == 0) {
         activity.blurredView.setImageBitmap(bitmap);
         activity.blurredView.clearAnimation();
         activity.blurredView.animate().alpha(1.0F).setDuration(500L).start();
         activity.blurredView2.clearAnimation();
         activity.activeBlurLayer = 1;
         activity.blurredView2.animate().alpha(0.0F).setDuration(500L).start();
         return;
      }

      activity.blurredView2.setImageBitmap(bitmap);
      activity.blurredView2.clearAnimation();
      activity.blurredView2.animate().alpha(1.0F).setDuration(500L).start();
      activity.activeBlurLayer = 0;
      activity.blurredView.clearAnimation();
      activity.blurredView.animate().alpha(0.0F).setDuration(500L).start();
   }

   @Override
   public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
      SlideShowActivity slideShowActivity = this.activity;
      // Each image gets its own single-thread executor, shut down once its one task is queued so
      // that its thread ends after the blur.
      ExecutorService executor = Executors.newSingleThreadExecutor();
      executor.execute(new BackgroundUpdateTask(resource, slideShowActivity));
      executor.shutdown();
      // Returning false lets Glide go on with its normal handling of the bitmap.
      return false;
   }

   @Override
   public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
      // Returning false leaves the failure to Glide; the current background stays as it is.
      return false;
   }
}
