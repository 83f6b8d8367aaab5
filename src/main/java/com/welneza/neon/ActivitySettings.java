/*
 * Settings screen with a notification switch, five rating stars, a rate-us link, and buttons that
 * clear the cache or all app data. The switch's starting state comes from PrefsStore, and changes
 * to it go through NotificationSwitchListener. Tapping a star dims the stars above the chosen
 * rating. A low rating opens MainActivity's feedback dialog, and a high one opens the store
 * through openPlayStore. Both clear buttons then start ActivitySplash and close this screen.
 */
package com.welneza.neon;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import java.io.File;

import data.PrefsStore;
import activity.BaseActivity;

public class ActivitySettings extends BaseActivity {
    public static final int defaultValue = 0;
    public Switch notificationSwitch;
    public ImageView ratingStar1, ratingStar2, ratingStar3, ratingStar4, ratingStar5;

    /**
     * The star views must already be bound by onCreate. Stars above the rating are dimmed to 0.4
     * and the rest stay opaque, and star 1 is never dimmed. For a rating of 3, stars 4 and 5 dim
     * and the feedback dialog opens; a rating of 4 or 5 opens the store instead.
     */
    public static void setRating(ActivitySettings activity, int rating) {
        activity.ratingStar1.setAlpha(1.0f);
        activity.ratingStar2.setAlpha(1.0f);
        activity.ratingStar3.setAlpha(1.0f);
        activity.ratingStar4.setAlpha(1.0f);
        activity.ratingStar5.setAlpha(1.0f);

        if(rating < 5) activity.ratingStar5.setAlpha(0.4f);
        if(rating < 4) activity.ratingStar4.setAlpha(0.4f);
        if(rating < 3) activity.ratingStar3.setAlpha(0.4f);
        if(rating < 2) activity.ratingStar2.setAlpha(0.4f);

        if(rating <= 3) {
            MainActivity.showFeedbackDialog(activity);
        } else {
            activity.openPlayStore();
        }
    }

    /**
     * Deletes depth-first, removing each child before its directory. The first child that fails
     * stops the walk and returns false, leaving the rest in place. Null, or a path that is neither
     * a directory nor a file, returns false. Otherwise the result is the final delete() of the
     * path itself.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory!=null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i=0; i<children.length; i++) {
                if (!(deleteRecursive(new File(fileOrDirectory, children[i]))))
                    return false;
            }
        }
        else if (fileOrDirectory!=null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else return false;
        return fileOrDirectory.delete();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle(R.string.settings);


        notificationSwitch = findViewById(R.id.notificationSwitch);

        // Checks the preferences to get the state of the switch
        if(PrefsStore.getInt("notificationDiasbled") == 0) {
            notificationSwitch.setChecked(true);
        } else {
            notificationSwitch.setChecked(false);
        }

        notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener());

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ratingStar1 = findViewById(R.id.s1);
        ratingStar2 = findViewById(R.id.s2);
        ratingStar3 = findViewById(R.id.s3);
        ratingStar4 = findViewById(R.id.s4);
        ratingStar5 = findViewById(R.id.s5);

        // One listener serves all five stars and maps the clicked view to its rating by identity.
        View.OnClickListener listener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == ratingStar1) {
                    setRating(ActivitySettings.this, 1);
                } else if(v == ratingStar2) {
                    setRating(ActivitySettings.this, 2);
                } else if(v == ratingStar3) {
                    setRating(ActivitySettings.this, 3);
                } else if(v == ratingStar4) {
                    setRating(ActivitySettings.this, 4);
                } else if(v == ratingStar5) {
                    setRating(ActivitySettings.this, 5);
                }
            }
        };

        ratingStar1.setOnClickListener(listener);
        ratingStar2.setOnClickListener(listener);
        ratingStar3.setOnClickListener(listener);
        ratingStar4.setOnClickListener(listener);
        ratingStar5.setOnClickListener(listener);

        findViewById(R.id.rateUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore();
            }
        });

        View clearCacheButton = findViewById(R.id.clearCache);
        clearCacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The cache directory itself is passed in, so it is removed along with its
                    // contents. Any failure is swallowed, and the toast and restart run either
                    // way.
                    deleteRecursive(getCacheDir());
                } catch (Exception e) {}

                try {
                    Toast.makeText(ActivitySettings.this,"App cache is cleared",Toast.LENGTH_SHORT).show();
                    // ActivitySplash creates a new Initializer when it starts, so the app sets
                    // itself up again after the cache is gone.
                    startActivity(new Intent(ActivitySettings.this,ActivitySplash.class));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        View clearDataButton = findViewById(R.id.clearData);
        clearDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When clearApplicationUserData succeeds, the system also stops the app's process.
                try {
                    ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).clearApplicationUserData(); // note: it has a return value!
                    Toast.makeText(ActivitySettings.this,"App data is cleared",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ActivitySettings.this,ActivitySplash.class));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tries the market: scheme first. If no app handles it, falls back to the web store page.
     * FLAG_ACTIVITY_NEW_TASK is set only on the first intent.
     */
    public final void openPlayStore() {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName()));
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException anfe1) {
            // we didn't find app on market
            String link = "http://play.google.com/store/apps/details?id=" + getPackageName();
            Intent rateIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(rateIntent2);
        }
    }
}
