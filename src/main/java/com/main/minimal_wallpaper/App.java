package com.main.minimal_wallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import callbacks.ResultHandler;

import com.main.Utils.ApiHelper;
import com.main.Utils.Constants;
import com.main.Utils.MyInterstitial;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The application: holds the process-wide instance, the interstitial and its timing, runs the
 * SDK setup (AppInitializer) and sends the app's in-process actions as broadcasts.
 */
public class App extends Application {
    public static App instance;

    public MyInterstitial interstitial;
    /** Fragments load their data themselves when false; nothing hosts a lazy load. */
    public boolean lazyLoad;
    public boolean isLowRamDevice;
    public long lastAdShownTime;

    /** The given URL; when the system property wallpaper.base.url is set, with that scheme and host. */
    public static String link(String url) {
        String base = System.getProperty("wallpaper.base.url");
        return base == null ? url : url.replaceFirst("^[a-z]+://[^/]+", base);
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
                    @Override
                    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                        return new AppInitializer(App.this).initialize(continuation);
                    }
                });
    }

    /**
     * Sends action to this app's receivers, with the wallpaper id as the "id" extra; a download is
     * also reported to the API.
     */
    public void sendAction(int id, String action) {
        sendBroadcast(new Intent(action).setPackage(getPackageName()).putExtra("id", id));
        if ("ACTION_WALLPAPER_DOWNLOADED".equals(action)) {
            new ApiHelper().postWallpaperDownloadAction(id);
        }
    }

    /** Whether showInterstitial would show an ad now: one is loaded and the delay has passed. */
    public boolean willShowInterstitial(Activity activity) {
        return interstitial != null && interstitial.getMInterstitialAd() != null
                && System.currentTimeMillis() - lastAdShownTime >= Constants.INTERSTITIAL_DELAY_SECONDS * 1000L;
    }

    /**
     * Shows the interstitial when one is due, then runs callback once with null; with none due,
     * runs it at once.
     */
    public void showInterstitial(Activity activity, ResultHandler callback) {
        if (interstitial != null && System.currentTimeMillis() - lastAdShownTime >= Constants.INTERSTITIAL_DELAY_SECONDS * 1000L) {
            interstitial.show(activity, new InterstitialShowCallback(this, callback));
        } else {
            callback.onResult(null);
        }
    }
}
