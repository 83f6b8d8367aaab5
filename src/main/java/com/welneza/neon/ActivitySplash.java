/*
 * Splash screen that measures the screen, creates a fresh Initializer on App.instance, and waits
 * one second. After that it goes to MainActivity if storage access is available; otherwise it
 * shows a non-cancellable dialog whose button requests the storage permissions. delayElapsed links
 * the delay to onResume. Once the delay has run, every resume repeats the check, including the one
 * after the permission prompt closes. Granting permission then moves on to MainActivity, and
 * denying it shows the dialog again.
 */
package com.welneza.neon;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import utils.AppUtils;
import data.Initializer;
import activity.BaseActivity;
import androidx.core.content.PermissionChecker;

public class ActivitySplash extends BaseActivity {
    /**
     * Set only by the delayed runnable, so resumes during the first second skip the permission
     * check.
     */
    public boolean delayElapsed = false;
    /** Runs the one-second delay; its pending runnable is dropped when the screen is destroyed. */
    public final Handler handler = new Handler();
    /** The permission dialog on screen, so that a resume does not stack a second one. */
    public Dialog permissionDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before anything else; showPermissionDialog later reads AppUtils.screenWidth.
        AppUtils.measureScreen(this);

        setContentView(R.layout.activity_splash_layout);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayElapsed = true;
                if(!hasStoragePermission()) {
                    Log.e("tag23","check permission returned false, ask permission");
                    showPermissionDialog();
                } else {
                    Log.e("tag23","check permission returned true, next activity");
                    Intent intent = new Intent(ActivitySplash.this, MainActivity.class);
                    // finish() removes the splash screen, so pressing back from MainActivity does
                    // not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    ActivitySplash.this.finish();
                }
            }
        }, 1000);

        // Each time the splash screen is created, the app-wide initializer is replaced, including
        // on the restart after clearing the cache or data in settings.
        App.instance.initializer = new Initializer();
        App.instance.initializer.initialize(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(delayElapsed) {
            if(!hasStoragePermission()) {
                showPermissionDialog();
            } else {
                Intent intent = new Intent(ActivitySplash.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                ActivitySplash.this.finish();
            }
        }
    }

    public final boolean hasStoragePermission() {
        // From API 29 on, access is assumed. Below that, any one of the three grants is enough, so
        // READ_EXTERNAL_STORAGE alone passes.
        if (Build.VERSION.SDK_INT >= 29 ||
                PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
    public final void showPermissionDialog() {
        // Showing a dialog on a destroyed activity would throw, and a resume while the dialog
        // is up keeps that one instead of stacking another.
        if(this.isDestroyed() || (permissionDialog != null && permissionDialog.isShowing())) {
            return;
        }
        final Dialog dialog = permissionDialog = new Dialog(ActivitySplash.this);
        dialog.setContentView(R.layout.permission_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        View mainView = dialog.findViewById(R.id.bg);
        ViewGroup.LayoutParams layoutParams = mainView.getLayoutParams();
        // Sets the width to 80% of the screen width, truncated; for example, 1080 px gives 864.
        // This runs after show(), on the existing layout params object.
        layoutParams.width = (int) ((double) AppUtils.screenWidth * 0.8D);

        dialog.findViewById(R.id.allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Uses request code 1. No permission-result callback is overridden in this class,
                // so the outcome is picked up by the onResume check once the system prompt closes.
                androidx.core.app.ActivityCompat.requestPermissions(ActivitySplash.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES},
                        1);
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
