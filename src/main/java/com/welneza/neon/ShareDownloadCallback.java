package com.welneza.neon;

import callbacks.Action;
import callbacks.DownloadCallback;
import data.WallpaperRepository;
import models.ImageItem;

/**
 * Answer of the download prompt before sharing; the loading dialog is already showing. Agreed: the
 * wallpaper is downloaded and then shared. Refused: the loading dialog closes.
 */
public class ShareDownloadCallback implements DownloadCallback {
    public final WallpaperListViewer viewer;

    public ShareDownloadCallback(WallpaperListViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onDone(Object result) {
        final ImageItem wallpaper = WallpaperListViewer.currentWallpaper;
        WallpaperRepository.download(wallpaper, new DownloadFinishedCallback(viewer, new Action() {
            @Override
            public void run() {
                viewer.shareImage(wallpaper.getLocalPath());
            }
        }));
    }

    @Override
    public void onError(int code) {
        viewer.dismissLoadingDialog();
    }
}
