/*
 * Covers the wallpaper timer sheet opened from WallpaperListViewer, then ActivitySettings and
 * ActivityAbout. Helpers download wallpapers one at a time through WallpaperRepository, open the
 * sheet and return it as the latest dialog, and build the started myTimerService from its recorded
 * intent. The timer tests check the refusal when nothing is stored, the interval saved in
 * preferences, and the WallpaperManager home and lock bitmaps as whole intervals of time are
 * idled; stopping clears the running instance. The settings test round-trips the notification
 * switch, star ratings and cache clearing, and the about test checks the version text and the back
 * button.
 */
package com.welneza.neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import callbacks.DownloadCallback;
import data.PrefsStore;
import data.WallpaperRepository;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class TimerSettingsAboutTest {
    /** Stores the first count wallpapers of the pager's list. */
    static void store(int count) throws Exception {
        // Each download is waited on until the repository holds i + 1 entries, so a count of 2
        // waits for size 1, then size 2; the count must not exceed the size of
        // WallpaperListViewer.wallpapers.
        for (int i = 0; i < count; i++) {
            WallpaperRepository.download(WallpaperListViewer.wallpapers.get(i), new DownloadCallback() {
            });
            // A final copy of i, because the lambda cannot capture the changing loop variable.
            int stored = i + 1;
            Ui.waitFor(() -> WallpaperRepository.getAll().size() == stored);
        }
    }

    static Dialog timerSheet(WallpaperListViewer viewer) {
        WallpaperListViewer.showTimerDialog(viewer);
        return ShadowDialog.getLatestDialog();
    }

    static myTimerService startedService() {
        // Robolectric only records the start request, so the service is built by hand from the
        // same intent, and its start command is run with flags 0 and start id 1.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(myTimerService.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(myTimerService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void timerSheetStartsTheChangerOnTheChosenScreen_stopEndsIt() throws Exception {
        WallpaperListViewer viewer = WallpaperActionsTest.open();
        WallpaperListViewer.showTimerDialog(viewer);
        assertEquals("Download some Wallpaper first!", ShadowToast.getTextOfLatestToast());
        store(2);

        Dialog sheet = timerSheet(viewer);
        // This picks one hour and the home screen; activate then stores 60 minutes under "timer"
        // and starts the service.
        sheet.findViewById(R.id.h1).performClick();
        sheet.findViewById(R.id.home).performClick();
        sheet.findViewById(R.id.activate).performClick();
        assertEquals(60, PrefsStore.getInt("timer"));
        myTimerService service = startedService();
        assertSame(service, myTimerService.runningInstance);

        WallpaperManager manager = WallpaperManager.getInstance(viewer);
        // After 59 idled minutes no home bitmap is set yet; the next minute completes the first
        // 60-minute interval.
        Ui.idle(59 * 60_000L);
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        Ui.idle(60_000L);
        Ui.waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        Bitmap first = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        Ui.idle(60 * 60_000L);
        // The wait for a different bitmap object shows that a second change happened; the lock
        // bitmap stays null because only home was chosen.
        Ui.waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != first);
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));

        sheet = timerSheet(viewer);
        // While the service runs, the sheet's button reads "Stop", and clicking it stops the
        // service.
        assertEquals("Stop", ((TextView) sheet.findViewById(R.id.activate)).getText().toString());
        sheet.findViewById(R.id.activate).performClick();
        assertNull(myTimerService.runningInstance);
        assertTrue(shadowOf(service).isStoppedBySelf());
        Bitmap last = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Two more hours of idled time plus a real 200 ms pause must leave the very same bitmap,
        // so no tick fires after the stop.
        Ui.idle(120 * 60_000L);
        Thread.sleep(200);
        assertSame(last, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void intervalFromPresetsAndCustom_targetScreenFromScreen() throws Exception {
        WallpaperListViewer viewer = WallpaperActionsTest.open();
        store(1);
        Dialog sheet = timerSheet(viewer);
        int[][] presets = {{R.id.h12, 12}, {R.id.h6, 6}, {R.id.h3, 3}, {R.id.h24, 24}};
        // "minutes" is seeded with "15" so that the loop can check that each preset resets it to 0
        // while writing its hours to "time".
        PrefsStore.putString("minutes", "15");
        for (int[] preset : presets) {
            sheet.findViewById(preset[0]).performClick();
            assertEquals(preset[1], PrefsStore.getInt("time"));
            assertEquals(0, PrefsStore.getInt("minutes"));
        }

        timerSheet(viewer).findViewById(R.id.custom).performClick();
        Dialog custom = ShadowDialog.getLatestDialog();
        EditText hours = custom.findViewById(R.id.input), minutes = custom.findViewById(R.id.input2);
        // The custom dialog is prefilled with 24 hours, the last preset picked in the loop above.
        assertEquals("24", hours.getText().toString());
        // All three are refused: 0 h 0 min is zero, empty hours with 5 minutes is refused, and 1 h
        // with -90 min totals -30 minutes; each keeps the dialog open and starts no service.
        String[][] refused = {{"0", "0"}, {"", "5"}, {"1", "-90"}};
        for (String[] entry : refused) {
            hours.setText(entry[0]);
            minutes.setText(entry[1]);
            custom.findViewById(R.id.apply).performClick();
            assertTrue(custom.isShowing());
            assertEquals("Enter a time of at least one minute", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        }
        hours.setText("1");
        minutes.setText("30");
        custom.findViewById(R.id.apply).performClick();
        assertFalse(custom.isShowing());
        // 1 h 30 min gives 1 × 60 + 30 = 90 minutes under "timer", and the 30 is kept under
        // "minutes".
        assertEquals(90, PrefsStore.getInt("timer"));
        assertEquals(30, PrefsStore.getInt("minutes"));
        myTimerService service = startedService();
        assertEquals(90, service.minutes);

        // "screen": 0 sets home and lock, 2 lock only.
        WallpaperManager manager = WallpaperManager.getInstance(viewer);
        PrefsStore.putString("screen", "0");
        // "screen" is changed while the service is already running, so the service is expected to
        // read it again at each change.
        Ui.idle(90 * 60_000L);
        Ui.waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        Bitmap home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Both screens hold the same bitmap object, so one image is set on both.
        assertSame(home, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        PrefsStore.putString("screen", "2");
        Ui.idle(90 * 60_000L);
        Ui.waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) != home);
        // Only the lock bitmap changed and home kept the earlier object, which is the lock-only
        // case.
        assertSame(home, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Ends the repeating timer directly on the service before the test returns.
        service.stopTimer();
    }

    @Test
    public void settingsSwitchRoundTrips_starsLeadToFeedbackOrStore_clearCacheRestartsAtSplash() throws Exception {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        assertTrue(settings.notificationSwitch.isChecked());
        // The switch starts checked, clicking it stores 1 under "notificationDiasbled", and a new
        // activity reads that back as unchecked.
        settings.notificationSwitch.performClick();
        assertEquals(1, PrefsStore.getInt("notificationDiasbled"));
        settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        assertFalse(settings.notificationSwitch.isChecked());

        settings.findViewById(R.id.s2).performClick();
        // The second star lights the stars up to itself at alpha 1 and dims the ones above to 0.4;
        // a 2-star choice opens the feedback dialog, while 4 stars open the store link.
        assertEquals(1f, settings.ratingStar2.getAlpha(), 0);
        assertEquals(0.4f, settings.ratingStar3.getAlpha(), 0);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.post));
        settings.findViewById(R.id.s4).performClick();
        assertEquals(1f, settings.ratingStar4.getAlpha(), 0);
        assertEquals(0.4f, settings.ratingStar5.getAlpha(), 0);
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
        settings.findViewById(R.id.rateUs).performClick();
        // The rateUs row opens the same store link as the 4-star choice.
        assertEquals(store.getDataString(), shadowOf(settings).getNextStartedActivity().getDataString());

        File cached = new File(settings.getCacheDir(), "images/a.jpg");
        // Both calls return true only on a fresh cache directory; the nested file shows that
        // clearCache removes subfolders too.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        settings.findViewById(R.id.clearCache).performClick();
        assertFalse(cached.exists());
        // After clearing, the app restarts at ActivitySplash and the settings activity finishes.
        assertEquals(ActivitySplash.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheVersion_backCloses() {
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.myversionName)).getText().toString());
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
    }
}
