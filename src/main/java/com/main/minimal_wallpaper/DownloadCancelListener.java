/*
 * Cancel listener for a dialog: for kind 0 it cancels the slideshow's running download and forgets
 * both the downloader and the bottom sheet, and it does nothing for other kinds.
 */
package com.main.minimal_wallpaper;

import android.content.DialogInterface;

import com.main.Utils.WlpDownloader;

public final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object owner;

    public DownloadCancelListener(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Kind 0 cancels a slideshow download; no other kind is made.
        switch (this.kind) {
            case 0: {
                SlideShowActivity activity = (SlideShowActivity) this.owner;
                WlpDownloader downloader = activity.downloader;
                if (downloader != null) {
                    downloader.cancel();
                }
                // Both references are cleared even when no download was running, so the activity
                // holds nothing from the cancelled download or the closed sheet.
                activity.downloader = null;
                activity.bottomSheet = null;
                return;
            }
            default:
                return;
        }
    }
}
