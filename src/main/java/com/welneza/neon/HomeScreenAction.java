package com.welneza.neon;

import callbacks.Action;

/** Sets the listener's file as the home screen wallpaper. */
public class HomeScreenAction implements Action {
    public final WallpaperListViewer$SetWallpaperListener listener;

    public HomeScreenAction(WallpaperListViewer$SetWallpaperListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        WallpaperListViewer.setWallpaperAsync(listener.context, listener.path, 0);
    }
}
