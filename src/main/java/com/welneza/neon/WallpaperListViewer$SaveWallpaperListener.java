/*
 * Save button of the action dialog, handling the two dialog modes differently. A cropped file is
 * decoded and handed to WallpaperSaver with currentWallpaper's local path, and SaveCallback
 * reports success. An uncropped wallpaper is instead downloaded through ensureDownloaded, and
 * SaveRunnable then reopens the dialog.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import callbacks.Action;
import data.WallpaperSaver;
import models.ImageItem;

public final class WallpaperListViewer$SaveWallpaperListener implements android.view.View.OnClickListener {

    public final Dialog d;
    public final WallpaperListViewer context;
    public final boolean cropped;
    public final String path;

    public WallpaperListViewer$SaveWallpaperListener(WallpaperListViewer context, Dialog d, boolean cropped, String path) {
        this.context = context;
        this.d = d;
        this.cropped = cropped;
        this.path = path;
    }

    @Override
    public void onClick(android.view.View view) {
        d.dismiss();

        if (cropped) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            new WallpaperSaver(bitmap, WallpaperListViewer.currentWallpaper.getLocalPath(), new WallpaperListViewer$SaveWallpaperListener$SaveCallback(this));

        } else {
            // Once downloaded, the reopened uncropped dialog hides its save button, since
            // showCropDialog hides it for a stored wallpaper.
            final ImageItem wallpaper = WallpaperListViewer.currentWallpaper;


            Action onReadyCallback = new WallpaperListViewer$SaveWallpaperListener$SaveRunnable(this);
            WallpaperListViewer.ensureDownloaded(context, wallpaper, onReadyCallback);
        }
    }
}
