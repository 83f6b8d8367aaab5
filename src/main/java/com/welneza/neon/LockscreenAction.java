package com.welneza.neon;

import callbacks.Action;

/** Sets the listener's file as the lock screen wallpaper. */
public class LockscreenAction implements Action {
    public final WallpaperListViewer$LockscreenListener listener;

    public LockscreenAction(WallpaperListViewer$LockscreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        WallpaperListViewer.setWallpaperAsync(listener.context, listener.path, 1);
    }
}
