/*
 * Download button of the confirmDownload dialog: it calls the waiting callback's onDone with null
 * to signal consent, then dismisses the dialog.
 */
package com.welneza.neon;

import android.app.Dialog;

import callbacks.DownloadCallback;

public final class WallpaperListViewer$ConfirmDownloadListener implements android.view.View.OnClickListener {

    public final DownloadCallback callback;
    public final Dialog d;

    public WallpaperListViewer$ConfirmDownloadListener(DownloadCallback callback, Dialog d) {
        this.callback = callback;
        this.d = d;
    }

    @Override
    public void onClick(android.view.View view) {
        callback.onDone(null);
        d.dismiss();
    }
}
