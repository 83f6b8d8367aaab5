/*
 * Click handler for the dialog's both-screens button. It closes the dialog and has
 * WallpaperListViewer.ensureDownloaded put the current wallpaper on disk. Only then does it pass a
 * BothScreensAction, built from this listener, to MainActivity.showInterstitialThen.
 */
package com.welneza.neon;

import android.app.Dialog;

import callbacks.Action;
import models.ImageItem;

public final class WallpaperListViewer$BothScreensListener implements android.view.View.OnClickListener {

    public final Dialog d;
    public final WallpaperListViewer context;
    public final String path;

    public WallpaperListViewer$BothScreensListener(Dialog d, WallpaperListViewer context, String path) {
        this.context = context;
        this.d = d;
        this.path = path;
    }

    @Override
    public void onClick(android.view.View view) {
        d.dismiss();
        // Read from the shared static at click time, not when showCropDialog built this listener.
        final ImageItem wallpaper = WallpaperListViewer.currentWallpaper;


        Action onReadyCallback = new Action() {
            @Override
            public void run() {
                MainActivity.showInterstitialThen(new BothScreensAction(WallpaperListViewer$BothScreensListener.this));
            }
        };


        WallpaperListViewer.ensureDownloaded(context, wallpaper, onReadyCallback);

    }
}
