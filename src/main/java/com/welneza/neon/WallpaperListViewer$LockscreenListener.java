/*
 * Click handler for the dialog's lock-screen button. It closes the dialog and lets
 * WallpaperListViewer.ensureDownloaded make sure the current wallpaper is on disk. Then it hands a
 * LockscreenAction built from this listener to MainActivity.showInterstitialThen.
 */
package com.welneza.neon;

import android.app.Dialog;

import callbacks.Action;
import models.ImageItem;

public final class WallpaperListViewer$LockscreenListener implements android.view.View.OnClickListener {

    /**
     * Public final so the LockscreenAction, which receives the whole listener, can reach the
     * dialog, activity and path.
     */
    public final Dialog d;
    public final WallpaperListViewer context;
    public final String path;

    public WallpaperListViewer$LockscreenListener(Dialog d, WallpaperListViewer context, String path) {
        this.context = context;
        this.d = d;
        this.path = path;
    }

    @Override
    public void onClick(android.view.View view) {
        d.dismiss();
        final ImageItem wallpaper = WallpaperListViewer.currentWallpaper;


        Action onReadyCallback = new Action() {
            @Override
            public void run() {
                MainActivity.showInterstitialThen(new LockscreenAction(WallpaperListViewer$LockscreenListener.this));
            }
        };

        WallpaperListViewer.ensureDownloaded(context, wallpaper, onReadyCallback);

    }
}
