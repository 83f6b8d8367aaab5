package com.welneza.neon;

import data.BitmapHolder;

/** Shows the current page's bitmap behind the pager, unless a newer page has replaced it. */
public class BitmapHolderCallback {
    public final WallpaperListViewer viewer;

    public BitmapHolderCallback(WallpaperListViewer viewer) {
        this.viewer = viewer;
    }

    /** Runs on the main thread. */
    public void onReady(BitmapHolder holder) {
        if (holder.cancelled || viewer.isDestroyed()) return;
        viewer.blurredImage2.setImageDrawable(viewer.blurredImage.getDrawable());
        viewer.blurredImage.setImageBitmap(holder.bitmap);
    }
}
