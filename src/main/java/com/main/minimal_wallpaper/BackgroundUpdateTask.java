/*
 * Runnable that applies a bitmap to the slideshow background, either blurring it (kind 0) or
 * swapping in the blurred background (kind 1).
 */
package com.main.minimal_wallpaper;

import android.graphics.Bitmap;

public final class BackgroundUpdateTask implements Runnable {
    public final int kind;
    public final Bitmap bitmap;
    public final SlideShowActivity activity;

    /**
     * The constructor is picked by argument order: bitmap first makes kind 0, activity first
     * (below) makes kind 1.
     */
    public BackgroundUpdateTask(Bitmap bitmap, SlideShowActivity slideShowActivity) {
        this.kind = 0;
        this.bitmap = bitmap;
        this.activity = slideShowActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SlideShowActivity$updateBackground$1.blurBackground(this.bitmap, this.activity);
                return;
            default:
                SlideShowActivity$updateBackground$1.swapBlurredBackground(this.bitmap, this.activity);
                return;
        }
    }

    public BackgroundUpdateTask(SlideShowActivity slideShowActivity, Bitmap bitmap) {
        this.kind = 1;
        this.activity = slideShowActivity;
        this.bitmap = bitmap;
    }
}
