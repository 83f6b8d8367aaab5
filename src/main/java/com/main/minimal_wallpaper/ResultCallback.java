/*
 * Callback whose kind picks the reaction to a result. Kind 0 closes the activity. Kind 1 toasts
 * whether setting the wallpaper worked and dismisses progress. Any other kind saves the current
 * image to the gallery, first asking for storage permission where needed.
 */
package com.main.minimal_wallpaper;

import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.main.Utils.Constants;
import com.main.Utils.Image;
import com.main.Utils.saveToGalleryTask;

public final class ResultCallback implements callbacks.WallpaperCallback {
    public final int kind;
    public final SlideShowActivity activity;

    public ResultCallback(SlideShowActivity slideShowActivity, int kind) {
        this.kind = kind;
        this.activity = slideShowActivity;
    }

    @Override
    public final void onResult(Boolean bool) {
        SlideShowActivity slideShowActivity = this.activity;
        switch (this.kind) {
            case 0:
                slideShowActivity.finish();
                return;
            case 1: {
                String message = slideShowActivity.getString(bool.booleanValue() ? R.string.wallpaper_set : R.string.set_failed);
                Toast.makeText(slideShowActivity, message, Toast.LENGTH_LONG).show();
                slideShowActivity.dismissProgress();
                return;
            }
            default: {
                // Before Android 10 saving to the gallery needs the storage permission.
                if (Build.VERSION.SDK_INT < 29) {
                    // After requesting the permission the method returns, so nothing is saved on
                    // this call; request code 1 identifies the answer in the activity's permission
                    // callback.
                    if (ContextCompat.checkSelfPermission(slideShowActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        ActivityCompat.requestPermissions(slideShowActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                        return;
                    }
                }
                Image image = slideShowActivity.image;
                if (image != null) {
                    // Works on the image's download path, and DownloadCallback.onResult then shows
                    // the saved or failed toast and dismisses progress.
                    new saveToGalleryTask(Constants.INSTANCE.getDownloadPath(image), new DownloadCallback(slideShowActivity));
                }
                return;
            }
        }
    }
}
