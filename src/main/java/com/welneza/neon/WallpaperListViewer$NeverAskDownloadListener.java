/*
 * Checkbox handler in the confirmDownload dialog. It stores "1" under NeverAskToDownload, the key
 * confirmDownload checks to skip asking later. Then it goes on as if Download was pressed and
 * closes the dialog.
 */
package com.welneza.neon;

import android.app.Dialog;

import callbacks.DownloadCallback;
import data.PrefsStore;

public final class WallpaperListViewer$NeverAskDownloadListener implements android.view.View.OnClickListener {

    public final DownloadCallback callback;
    public final Dialog d;

    public WallpaperListViewer$NeverAskDownloadListener(DownloadCallback callback, Dialog d) {
        this.callback = callback;
        this.d = d;
    }

    @Override
    public void onClick(android.view.View view) {
        PrefsStore.putString("NeverAskToDownload", "1");
        callback.onDone(null);
        d.dismiss();
    }
}
