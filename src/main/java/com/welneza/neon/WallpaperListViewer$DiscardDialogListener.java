/*
 * Discard button of the cropped-image dialog; it only dismisses the dialog and does nothing to the
 * cropped file.
 */
package com.welneza.neon;

import android.app.Dialog;

public final class WallpaperListViewer$DiscardDialogListener implements android.view.View.OnClickListener {

    public final Dialog d;

    public WallpaperListViewer$DiscardDialogListener(Dialog d) {

        this.d = d;
    }

    @Override
    public void onClick(android.view.View view) {
        d.dismiss();
    }
}
