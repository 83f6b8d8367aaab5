/*
 * Share button of the cropped-image dialog: it shares the file at path through shareImage and then
 * dismisses the dialog, with no download check or interstitial first.
 */
package com.welneza.neon;

import android.app.Dialog;

public final class WallpaperListViewer$ShareCroppedListener implements android.view.View.OnClickListener {

    public final Dialog d;
    public final WallpaperListViewer context;
    public final String path;

    public WallpaperListViewer$ShareCroppedListener(Dialog d, WallpaperListViewer context, String path) {

        this.d = d;
        this.context = context;
        this.path = path;
    }

    @Override
    public void onClick(android.view.View view) {

        context.shareImage(path);
        d.dismiss();
    }
}
