package com.main.minimal_wallpaper

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.internal.ads.Ca
import com.google.android.gms.internal.ads.K7
import com.google.android.gms.internal.ads.i8
import com.google.android.gms.internal.ads.ml
import com.google.firebase.analytics.FirebaseAnalytics
import com.main.Utils.MyInterstitial
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import provider.ContextProvider
import s1.A0_2
import s1.z0_2

class AppInitializer(private val app: App) {

    /**
     * The interstitial is loaded first. The 2000 ms delay then pushes the SDK setup after it, so
     * both do not compete at startup.
     */
    suspend fun initialize() {
        val adManager =  MyInterstitial().load(ContextProvider.getApp(), app.getString(R.string.default_interstitial), DefaultInterstitialCallback())
        app.interstitial = adManager
        kotlinx.coroutines.delay(2000)


        Log.e("tag1","initializing sdks")

        V3.d_2.a.value.initWithContext(app, app.getString(R.string.onesignal_app_id))
        V3.d_2.a.value.notifications.addClickListener(NotificationClickHandler(app))

        // The permission request suspends until the user answers, so it runs in its own coroutine
        // and does not hold up the rest of initialization.
        CoroutineScope(Dispatchers.IO).launch {
            NotificationPermissionRequester().requestPermission()
        }

        val completionListener = EmptyPlaceholder()

        val mobileAdsSettingManager  = A0_2.e()
        // Decides under the lock whether this call starts ad SDK initialization. If a start is
        // already in progress, the listener is queued. If initialization has already finished,
        // only d() is called. Otherwise the in-progress flag is set and this call does the work,
        // so the SDK is started at most once.
        val shouldInitializeMobileAds = synchronized(mobileAdsSettingManager.a) {
            if (mobileAdsSettingManager.c) {
                mobileAdsSettingManager.b.add(completionListener)
                false
            } else {
                if (mobileAdsSettingManager.d) {
                    mobileAdsSettingManager.d()
                    false
                } else {
                    mobileAdsSettingManager.c = true
                    mobileAdsSettingManager.b.add(completionListener)
                    true
                }
            }
        }

        if (shouldInitializeMobileAds) {
            // The RemoteException is logged and swallowed. Setup then continues to the
            // thread-selection step below.
            synchronized(mobileAdsSettingManager.e) {
                try {
                    mobileAdsSettingManager.c(app)
                    mobileAdsSettingManager.f.P0(ml(mobileAdsSettingManager, 1))
                    mobileAdsSettingManager.f.v3(Ca())
                } catch (remoteException: RemoteException) {
                    w1.h_2.j("MobileAdsSettingManager initialization failed", remoteException)
                }
                K7.a(app)
                // Flag checks choose where b(app) runs: a background executor, another executor,
                // or the calling thread, which is the fallback when neither flag is set.
                if (i8.a.p() as Boolean && s1.r_2.d.c.a(K7.Wa) as Boolean) {
                    w1.h_2.d("Initializing on bg thread")
                    w1.a_2.a.execute(z0_2(mobileAdsSettingManager, app, 0))
                } else if (i8.b.p() as Boolean) {
                    if (s1.r_2.d.c.a(K7.Wa) as Boolean) {
                        w1.a_2.b.execute(
                            z0_2(
                                mobileAdsSettingManager,
                                app,
                                1
                            )
                        )
                    } else {
                        w1.h_2.d("Initializing on calling thread")
                        mobileAdsSettingManager.b(app)
                    }
                } else {
                    w1.h_2.d("Initializing on calling thread")
                    mobileAdsSettingManager.b(app)
                }
            }
        }


        // Firebase services are touched only when the availability check returns 0.
        if (com.google.android.gms.common.d_2.d.c(app, com.google.android.gms.common.e_2.a) == 0) {
            val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memInfo)
            // totalMem is in bytes. For example, 2147483648 / 1024^3 = 2.0 GB, which is within the
            // 2.3 limit, so the device is marked low-RAM and the Firebase block is skipped.
            val totalRamGb = memInfo.totalMem / (1024.0 * 1024.0 * 1024.0)

            if (totalRamGb <= 2.3) {
                app.isLowRamDevice = true
                Log.e("App", "Low RAM device detected, skipping heavy Firebase services")
            } else {
                FirebaseAnalytics.getInstance(app)
                val c = E2.g_2.c().b(N2.c_2::class.java)
                if (c == null) {
                    throw NullPointerException("FirebaseCrashlytics component is not present.")
                }
                val firebaseCrashlytics = c.a
                val bool = true
                val collectionSettings = firebaseCrashlytics.b
                synchronized(collectionSettings) {
                    collectionSettings.b = false
                    collectionSettings.h = bool
                    val edit = (collectionSettings.c as SharedPreferences).edit()
                    // Collection is persisted as enabled, so the setting also holds on later
                    // launches.
                    edit.putBoolean("firebase_crashlytics_collection_enabled", true)
                    edit.apply()
                    synchronized(collectionSettings.e) {
                        // The pending task is completed only on the transition to enabled, and
                        // replaced only on the transition to disabled, so repeated calls are
                        // no-ops.
                        if (collectionSettings.f()) {
                            if (!collectionSettings.a) {
                                (collectionSettings.f as f2.h_2).d(null)
                                collectionSettings.a = true
                            }
                        } else if (collectionSettings.a) {
                            collectionSettings.f = f2.h_2()
                            collectionSettings.a = false
                        }
                    }
                }

                (E2.g_2.c().b(u3.b_2::class.java) as u3.b_2).a()
            }
        }else{
            Log.e("App", "Google Play Services not available, skipping Firebase init")
        }

    }
}
