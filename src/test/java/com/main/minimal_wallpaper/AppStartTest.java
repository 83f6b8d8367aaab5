/*
 * Robolectric tests of start-up. The application built from the manifest becomes App.instance and
 * sets up its interstitial, its low-RAM flag and OneSignal click handling. MainActivity opens with
 * five tabs over a five-page pager, on tab 1. A OneSignal click with action "latest" starts
 * MainActivity on tab 3. The server from StandIn.start is brought up once for the whole class.
 */
package com.main.minimal_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.idle;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.StandIn;

/** The app start, the main screen and a notification click. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void server() {
        // The returned base URL is dropped; the call is there only so the server is up before any
        // test runs.
        StandIn.start();
    }

    @Test
    public void appFromTheManifestRunsTheInitializer() {
        App app = (App) RuntimeEnvironment.getApplication();
        // RuntimeEnvironment gives the application Robolectric built from the manifest, and it
        // must be the same object App.instance points at.
        assertSame(app, App.instance);
        idle(0);
        assertNotNull(app.interstitial.getMInterstitialAd());
        // 2 GB would mark a low-RAM device, but with no signed Play services package installed the
        // real availability check answers "not available" and the Firebase block is skipped.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2L << 30 is 2,147,483,648 bytes, that is, 2 GiB.
        memory.totalMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        idle(2500);
        assertFalse(app.isLowRamDevice);
        // The cast assumes every registered click listener is a NotificationClickHandler; the
        // check needs at least one of them to be bound to this app.
        assertTrue(OneSignal.getNotifications().getClickListeners().stream().anyMatch(l -> ((NotificationClickHandler) l).app == app));
        assertEquals(app.getString(R.string.onesignal_app_id), OneSignal.getAppId());
    }

    @Test
    public void mainScreenShowsFiveTabsOverThePager() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(200);
        assertEquals(5, activity.tabLayout.getTabCount());
        // Tab 1, not tab 0, is selected at start, and the pager shows the matching page.
        assertEquals(1, activity.tabLayout.getSelectedTabPosition());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(5, activity.getPagerAdapter().getItemCount());
        assertEquals(android.view.View.VISIBLE, activity.adView.getVisibility());
        // Selecting a tab must move the pager to that page once queued work has run.
        activity.tabLayout.getTabAt(4).select();
        idle(0);
        assertEquals(4, activity.viewPager.getCurrentItem());
    }

    @Test
    public void notificationClickOpensTheLatestTab() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        idle(2500);
        // The action travels in the notification's additional data. "latest" must start
        // MainActivity, and an activity built from that same intent must select tab 3.
        OneSignal.getNotifications().click(new JSONObject().put("action", "latest"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        idle(200);
        assertEquals(3, activity.tabLayout.getSelectedTabPosition());
        assertEquals(3, activity.viewPager.getCurrentItem());
    }
}
