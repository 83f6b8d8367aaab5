package com.main.minimal_wallpaper;

import android.view.View;

import androidx.appcompat.app.D_2;

import com.main.Utils.Image;

/**
 * Click listener for the action options dialog; kind picks the option.
 */
public final class ActionOptionsListener implements View.OnClickListener {
    public final int kind;
    public final SlideShowActivity activity;
    public final Image image;

    public ActionOptionsListener(SlideShowActivity slideShowActivity, Image image, int kind) {
        this.kind = kind;
        this.activity = slideShowActivity;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        Image image2 = this.image;
        SlideShowActivity slideShowActivity = this.activity;
        // Kinds 0 to 2 each dismiss the dialog, store the ad result, then register a different
        // follow-up for the image once the ad is done.
        switch (this.kind) {
            case 0: {
                D_2 dialog = slideShowActivity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                slideShowActivity.adResult = a.a_2.s().b(slideShowActivity);
                a.a_2.s().c(slideShowActivity, new S0.e_2(slideShowActivity, 14, image2));
                return;
            }
            case 1: {
                D_2 dialog = slideShowActivity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                slideShowActivity.adResult = a.a_2.s().b(slideShowActivity);
                a.a_2.s().c(slideShowActivity, new S0.l_2(slideShowActivity, 14, image2));
                return;
            }
            case 2: {
                D_2 dialog = slideShowActivity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                slideShowActivity.adResult = a.a_2.s().b(slideShowActivity);
                a.a_2.s().c(slideShowActivity, new S0.s_2(slideShowActivity, 12, image2));
                return;
            }
            // Any other kind reopens the options as though the image were not downloaded.
            default: {
                D_2 dialog = slideShowActivity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                slideShowActivity.showActionOptions(image2, false);
                return;
            }
        }
    }
}
