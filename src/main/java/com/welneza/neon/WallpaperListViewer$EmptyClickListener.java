/*
 * Does nothing on click; showCropDialog sets it on the cropped preview, which makes that image
 * clickable.
 */
package com.welneza.neon;

public final class WallpaperListViewer$EmptyClickListener implements android.view.View.OnClickListener {

    public WallpaperListViewer$EmptyClickListener() {
    }

    @Override
    public void onClick(android.view.View v) {

    }
}
