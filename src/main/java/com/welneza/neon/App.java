package com.welneza.neon;

import android.util.Log;

import data.Initializer;
import utils.AppUtils;

/**
 * The one Application of both versions: the program's App, plus what the neon screens read (their
 * own instance, the shared items Initializer, download tracking).
 */
public class App extends com.main.minimal_wallpaper.App {
    public static App instance;
    public Initializer initializer;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Dialogs read the screen size before any screen has measured it.
        AppUtils.measureScreen(this);
    }

    /** Records a download; the tracking server is not known, so it is logged. */
    public void trackDownload(String id, int action) {
        Log.i("App", "download " + id + " action " + action);
    }
}
