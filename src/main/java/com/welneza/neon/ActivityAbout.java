/*
 * Shows an about screen with the installed app's version name, read from the package manager, and
 * a back control that acts like the system back action.
 */
package com.welneza.neon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import activity.BaseActivity;

public class ActivityAbout extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView versionTextView = findViewById(R.id.myversionName);

        Context context = getApplicationContext();
        PackageManager packageManager = context.getPackageManager();
        String versionName;
        try {
            // Flag 0 asks for no extra package data, since only versionName is read. If the lookup
            // for the app's own package fails, a fixed fallback label is shown instead.
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "Unknown-01";
        }

        versionTextView.setText(getString(R.string.version) + versionName);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
