package com.welneza.neon;

import callbacks.Action;
import callbacks.DownloadCallback;

/** Answer of the download prompt before a crop: once agreed, the wallpaper is downloaded and the crop sheet opens. */
public class CropDownloadCallback implements DownloadCallback {
    public final WallpaperListViewer viewer;

    public CropDownloadCallback(WallpaperListViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onDone(Object result) {
        WallpaperListViewer.ensureDownloaded(viewer, WallpaperListViewer.currentWallpaper, new Action() {
            @Override
            public void run() {
                viewer.showCropDialog(WallpaperListViewer.currentWallpaper.getLocalPath(), false);
            }
        });
    }

    @Override
    public void onError(int code) {
    }
}
