/*
 * Click handler for the action dialog's home-screen button. It closes the dialog and makes sure
 * currentWallpaper is on disk through ensureDownloaded. Then it runs a HomeScreenAction, built
 * from this listener, after MainActivity.showInterstitialThen.
 */
package com.welneza.neon;

import android.app.Dialog;

import callbacks.Action;

public final class WallpaperListViewer$SetWallpaperListener implements android.view.View.OnClickListener {

    public final Dialog d;
    public final WallpaperListViewer context;
    public final String path;

    public WallpaperListViewer$SetWallpaperListener(Dialog d, WallpaperListViewer context, String path) {
        this.context = context;
        this.d = d;
        this.path = path;
    }

    @Override
    public void onClick(android.view.View view) {
        d.dismiss();


        // The interstitial step starts only when the file is ready, so the action always finds the
        // wallpaper stored.
        Action onReadyCallback = new Action() {
            @Override
            public void run() {
                MainActivity.showInterstitialThen(new HomeScreenAction(WallpaperListViewer$SetWallpaperListener.this));
            }
        };
        WallpaperListViewer.ensureDownloaded(context, WallpaperListViewer.currentWallpaper, onReadyCallback);
    }
}
