/*
 * Click handler for the action dialog's adjust button. It closes the dialog and waits, through
 * WallpaperListViewer.ensureDownloaded, until the current wallpaper is on disk. It then opens
 * UCropActivity on the file at path with an aspect ratio locked to the screen. The crop result
 * comes back to WallpaperListViewer.onActivityResult under UCrop.REQUEST_CROP, which reopens the
 * dialog in cropped mode.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

import callbacks.Action;
import models.ImageItem;
import models.PathUtils;
import utils.AppUtils;

public final class WallpaperListViewer$CropWallpaperListener implements android.view.View.OnClickListener {

    public final Dialog d;
    public final WallpaperListViewer context;
    public final String path;

    public WallpaperListViewer$CropWallpaperListener(Dialog d, WallpaperListViewer context, String path) {
        this.context = context;
        this.d = d;
        this.path = path;
    }

    @Override
    public void onClick(android.view.View view) {
        d.dismiss();
        final WallpaperListViewer context = this.context;
        ImageItem wallpaper = WallpaperListViewer.currentWallpaper;

        // Runs only once the file is ready, either at once or after the download finishes, so the
        // source file at path exists when UCrop reads it.
        Action runnable = new Action() {
            public void run() {
                int screenWidth = AppUtils.screenWidth;
                int screenHeight = AppUtils.screenHeight;
                // Reduces the screen sides by their greatest common divisor, always putting the
                // longer side first. Example: a 1080x2340 screen gives gcd 180, so w = 2340 / 180
                // = 13 and h = 1080 / 180 = 6, making s "13:6"; a 2340x1080 screen gives the same
                // string.
                int gcd = WallpaperListViewer.gcd(screenWidth, screenHeight);
                String w, h;
                if (screenWidth > screenHeight) {
                    w = screenWidth / gcd + "";
                    h = screenHeight / gcd + "";
                } else {
                    w = screenHeight / gcd + "";
                    h = screenWidth / gcd + "";
                }
                String s = w + ":" + h;


                // The second part becomes X and the first becomes Y, so the shorter side is the
                // width. "13:6" gives X 6 and Y 13, a portrait crop whatever the screen
                // orientation.
                String[] split = s.split(":");
                float aspecsRatioX = Integer.parseInt(split[1]);
                float aspectRatioY = Integer.parseInt(split[0]);

                Uri sourceUri = Uri.fromFile(new File(path));
                ImageItem wlp = WallpaperListViewer.currentWallpaper;
                StringBuilder path1 = new StringBuilder();
                // The output goes to a folder under the public Pictures directory, named by the
                // save_folder_name string; PathUtils.uniqueName builds the file name from the
                // title path, the item id and the "_croped.jpg" suffix.
                String path0 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), App.instance.getString(R.string.save_folder_name)).getPath();
                path1.append(path0).append("/");

                path1.append(wlp.title);
                String s1 = PathUtils.uniqueName(path1, wlp.id, "_croped.jpg");
                Uri destinationUri = Uri.fromFile(new File(s1));


                // These extras carry the source, destination and fixed ratio that UCropActivity
                // reads; startActivityForResult with UCrop.REQUEST_CROP is what routes the answer
                // back to onActivityResult.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioX", aspecsRatioX);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioY", aspectRatioY);

                intent.setClass(context, UCropActivity.class);
                intent.putExtras(bundle);
                context.startActivityForResult(intent, UCrop.REQUEST_CROP);
            }
        };

        WallpaperListViewer.ensureDownloaded(context, wallpaper,runnable);
    }

}
