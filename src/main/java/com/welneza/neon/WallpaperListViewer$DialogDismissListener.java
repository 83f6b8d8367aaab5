/*
 * Attached to the background view of every dialog from showCropDialog, so a tap on the background
 * dismisses the dialog.
 */
package com.welneza.neon;

import android.app.Dialog;

public final class WallpaperListViewer$DialogDismissListener implements android.view.View.OnClickListener {

    public final Dialog d;

    public WallpaperListViewer$DialogDismissListener(Dialog d) {

        this.d = d;
    }

    @Override
    public void onClick(android.view.View view) {
        d.dismiss();
    }
}
