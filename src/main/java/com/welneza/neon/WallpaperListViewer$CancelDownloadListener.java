/*
 * Cancel button of the dialog built by confirmDownload: it reports error code 1 to the waiting
 * DownloadCallback and then dismisses the dialog, which is created non-cancelable.
 */
package com.welneza.neon;

import android.app.Dialog;

import callbacks.DownloadCallback;

public final class WallpaperListViewer$CancelDownloadListener implements android.view.View.OnClickListener {

    public final DownloadCallback callback;
    public final Dialog d;

    public WallpaperListViewer$CancelDownloadListener(DownloadCallback callback, Dialog d) {
        this.callback = callback;
        this.d = d;
    }

    @Override
    public void onClick(android.view.View view) {
        callback.onError(1);
        d.dismiss();
    }
}
