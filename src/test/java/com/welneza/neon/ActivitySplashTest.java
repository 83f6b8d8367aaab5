/*
 * Checks ActivitySplash's delayed hand-off. It builds the app's initializer and, only after one
 * second of idled time, starts MainActivity and finishes. It opens nothing if back is pressed and
 * the activity is destroyed during the wait. On SDK 28 it instead shows a non-cancelable dialog
 * whose allow button requests three permissions.
 */
package com.welneza.neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import testsupport.StandIn;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {
    @Test
    public void opensMainScreenAfterOneSecond() {
        StandIn.start();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The initializer must already exist right after setup, before any time is idled.
        assertNotNull(App.instance.initializer);
        // 900 ms is just short of the one-second delay, so nothing may have started yet; the next
        // 100 ms crosses it.
        Ui.idle(900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Ui.idle(100);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheDelayOpensNothing() {
        StandIn.start();
        ActivityController<ActivitySplash> controller = Robolectric.buildActivity(ActivitySplash.class).setup();
        // Back is pressed and the activity is torn down before the delay ends; idling a full 1000
        // ms afterwards then passes the moment the launch would have happened.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        controller.pause().stop().destroy();
        Ui.idle(1000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void belowApi29WithoutPermissionAsksThroughItsDialog() {
        StandIn.start();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed by reflection, and the finally block puts it back so later tests in
        // the same process see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
            Ui.idle(1000);
            // Even after the full delay nothing has started, because the permission dialog holds
            // the flow until allow is clicked.
            assertNull(shadowOf(splash).getNextStartedActivity());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.findViewById(R.id.allow).performClick();
            assertEquals(3, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
