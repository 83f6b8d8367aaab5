package com.welneza.neon;

import callbacks.Action;

/** Sets the listener's file as the home and lock screen wallpaper. */
public class BothScreensAction implements Action {
    public final WallpaperListViewer$BothScreensListener listener;

    public BothScreensAction(WallpaperListViewer$BothScreensListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        WallpaperListViewer.setWallpaperAsync(listener.context, listener.path, 2);
    }
}
