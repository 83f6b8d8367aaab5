/*
 * Dismisses the rate dialog, then asks for this package's page through the market: scheme. When no
 * app handles that, it opens the Play Store web address instead.
 */
package com.main.minimal_wallpaper;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * After a rating of four or five stars: closes the rate dialog and opens the app's store page.
 */
public final class OpenStorePage implements Runnable {
    /**
     * Used to start the store intent; context only supplies the package name.
     */
    public final SlideShowActivity activity;
    public final Context context;
    public final Dialog dialog;

    public OpenStorePage(SlideShowActivity activity, Context context, Dialog dialog) {
        this.activity = activity;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Dismissed before the store opens, so the dialog does not remain when the user comes
        // back.
        this.dialog.dismiss();
        String packageName = this.context.getPackageName();
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
