package com.welneza.neon;

import callbacks.Action;
import callbacks.DownloadCallback;

/** Ends a download started by the pager: the loading dialog closes, and on success the action runs. */
public class DownloadFinishedCallback implements DownloadCallback {
    public final WallpaperListViewer viewer;
    public final Action action;

    public DownloadFinishedCallback(WallpaperListViewer viewer, Action action) {
        this.viewer = viewer;
        this.action = action;
    }

    @Override
    public void onDone(Object path) {
        viewer.dismissLoadingDialog();
        action.run();
    }

    @Override
    public void onError(int code) {
        viewer.dismissLoadingDialog();
    }
}
