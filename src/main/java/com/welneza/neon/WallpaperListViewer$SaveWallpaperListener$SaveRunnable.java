/*
 * Runs after ensureDownloaded has the current wallpaper on disk and reopens the crop dialog with
 * the listener's path and cropped flag.
 */
package com.welneza.neon;

import callbacks.Action;

public final class WallpaperListViewer$SaveWallpaperListener$SaveRunnable implements Action {

    public final WallpaperListViewer$SaveWallpaperListener listener;

    public WallpaperListViewer$SaveWallpaperListener$SaveRunnable(WallpaperListViewer$SaveWallpaperListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.context.showCropDialog(listener.path, listener.cropped);

    }
}
