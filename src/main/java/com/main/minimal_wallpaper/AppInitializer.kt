/*
 * Runs app-start setup of ads, push notifications and, on capable devices, Firebase, and stores
 * the results on App. initialize starts loading an interstitial and saves it to app.interstitial,
 * then suspends for two seconds. After that it initializes OneSignal with a click handler,
 * launches the permission request and initializes MobileAds. Firebase analytics and crash
 * reporting are enabled only when Play Services is available and RAM exceeds about 2.3 GB. It must
 * be called from a coroutine.
 */
package com.main.minimal_wallpaper

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.main.Utils.MyInterstitial
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ads.MobileAds
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import onesignal.OneSignal

class AppInitializer(private val app: App) {

    suspend fun initialize() {
        val adManager =  MyInterstitial().load(app, app.getString(R.string.default_interstitial), DefaultInterstitialCallback())
        app.interstitial = adManager
        // delay suspends rather than blocks, and all SDK setup below waits for it.
        kotlinx.coroutines.delay(2000)


        Log.e("tag1","initializing sdks")

        OneSignal.initWithContext(app, app.getString(R.string.onesignal_app_id))
        // The click listener is added after initWithContext so the notifications API is already
        // set up.
        OneSignal.getNotifications().addClickListener(NotificationClickHandler(app))

        // The request runs in its own scope, so initialize continues without waiting for the
        // permission answer.
        CoroutineScope(Dispatchers.IO).launch {
            NotificationPermissionRequester().requestPermission()
        }

        val completionListener = EmptyInitializationListener()

        MobileAds.initialize(app, completionListener)

        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app) == ConnectionResult.SUCCESS) {
            val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memInfo)
            // Converts bytes to GiB, e.g. 2,147,483,648 bytes gives 2.0, which is at most 2.3, so
            // the device is flagged low-RAM.
            val totalRamGb = memInfo.totalMem / (1024.0 * 1024.0 * 1024.0)

            // Low-RAM devices set isLowRamDevice and skip Firebase entirely; without Play
            // Services, neither the flag nor Firebase is set.
            if (totalRamGb <= 2.3) {
                app.isLowRamDevice = true
                Log.e("App", "Low RAM device detected, skipping heavy Firebase services")
            } else {
                FirebaseAnalytics.getInstance(app)
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
            }
        }else{
            Log.e("App", "Google Play Services not available, skipping Firebase init")
        }

    }
}
