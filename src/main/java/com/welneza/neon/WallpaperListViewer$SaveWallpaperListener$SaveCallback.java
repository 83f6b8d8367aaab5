/*
 * DownloadCallback given to WallpaperSaver when a cropped image is saved. On success it shows the
 * wallpaper_downloaded toast through the owning listener's activity; errors are ignored without
 * any message.
 */
package com.welneza.neon;

import android.content.Context;
import android.widget.Toast;

import callbacks.DownloadCallback;

public final class WallpaperListViewer$SaveWallpaperListener$SaveCallback implements DownloadCallback {

    public final WallpaperListViewer$SaveWallpaperListener listener;

    public WallpaperListViewer$SaveWallpaperListener$SaveCallback(WallpaperListViewer$SaveWallpaperListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDone(Object url) {
        Context context = listener.context;

        Toast.makeText(context, context.getString(R.string.wallpaper_downloaded), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int code) {

    }
}
