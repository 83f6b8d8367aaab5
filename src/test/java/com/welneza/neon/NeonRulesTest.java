/*
 * Pins three behaviours. showInterstitialThen runs its action on every call: the first call keeps
 * the current interstitial, the second replaces it, and the action still runs when no MainActivity
 * instance exists. On SDK 28, computeBannerSize logs the window width in dp under the tag "tag63".
 * Initializer reports error 1 when a load fails, then a four-item list once the base URL works,
 * and after that the same list without loading again, even with a failing URL.
 */
package com.welneza.neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import data.Initializer;
import interfaces.DataCallback;
import testsupport.StandIn;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class NeonRulesTest {
    @Test
    public void interstitialShowsFromTheSecondCallOn() {
        StandIn.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the lambdas increment a counter they capture.
        int[] runs = {0};
        ads.InterstitialAd first = activity.interstitialAd;
        assertNotNull(first);
        MainActivity.showInterstitialThen(() -> runs[0]++);
        assertEquals(1, runs[0]);
        assertSame(first, activity.interstitialAd);
        MainActivity.showInterstitialThen(() -> runs[0]++);
        assertEquals(2, runs[0]);
        assertNotSame(first, activity.interstitialAd);
        // Clearing the static instance covers the path with no activity, where the action must
        // still run.
        MainActivity.instance = null;
        MainActivity.showInterstitialThen(() -> runs[0]++);
        assertEquals(3, runs[0]);
    }

    @Test
    public void bannerBelowAndroidRTakesTheWindowWidthBeforeLayout() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            MainActivity.computeBannerSize(new FrameLayout(activity), activity);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("tag63");
        // The expected text is the width in pixels divided by density and truncated; for example,
        // 1080 px at density 2.625 gives 411.4, which is logged as 411.
        assertEquals("banner width : " + (int) (metrics.widthPixels / metrics.density), logs.get(logs.size() - 1).msg);
    }

    @Test
    public void initializerRetriesAfterFailureThenAnswersFromLoadedItems() throws Exception {
        String base = StandIn.start();
        List<Object> answers = new ArrayList<>();
        DataCallback callback = new DataCallback() {
            @Override
            public void onSuccess(Object result) {
                answers.add(result);
            }

            @Override
            public void onError(int error) {
                answers.add(error);
            }
        };
        Initializer initializer = new Initializer();
        System.setProperty("wallpaper.base.url", "http://127.0.0.1:9");
        try {
            initializer.start(callback);
            Ui.waitFor(() -> answers.size() == 1);
            assertEquals(1, answers.get(0));
            System.setProperty("wallpaper.base.url", base);
            initializer.start(callback);
            Ui.waitFor(() -> answers.size() == 2);
            assertEquals(4, ((List<?>) answers.get(1)).size());
            System.setProperty("wallpaper.base.url", "http://127.0.0.1:9");
            initializer.start(callback);
            // There is no waitFor here, so the third answer must arrive synchronously; assertSame
            // requires the very same list object as the second answer.
            assertSame(answers.get(1), answers.get(2));
        } finally {
            System.setProperty("wallpaper.base.url", base);
        }
    }
}
