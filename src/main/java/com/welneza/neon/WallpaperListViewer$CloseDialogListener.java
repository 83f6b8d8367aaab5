/*
 * Close button of the cropped-image dialog from showCropDialog; a click only dismisses the dialog
 * this listener was built with.
 */
package com.welneza.neon;

import android.app.Dialog;

public final class WallpaperListViewer$CloseDialogListener implements android.view.View.OnClickListener {

    public final Dialog d;

    public WallpaperListViewer$CloseDialogListener(Dialog d) {

        this.d = d;
    }

    @Override
    public void onClick(android.view.View view) {
        d.dismiss();
    }
}
