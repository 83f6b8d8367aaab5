package com.main.minimal_wallpaper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * The application: holds the process-wide instance, the interstitial and the ad timing, and sends
 * the app's in-process actions as broadcasts.
 */
public class App extends Application {
    public static App instance;

    /** Fragments load their data themselves when false; nothing hosts a lazy load. */
    public boolean lazyLoad;
    public boolean isLowRamDevice;
    public long lastAdShownTime;

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Sends action to this app's receivers, with the wallpaper id as the "id" extra. */
    public void sendAction(int id, String action) {
        sendBroadcast(new Intent(action).setPackage(getPackageName()).putExtra("id", id));
    }
}
