/*
 * Follows MainActivity's back handling. Back from page 2 returns to page 1, and back there opens a
 * rating dialog. A 2-star rating closes it with a toast and opens a feedback dialog, which refuses
 * empty text and posts filled text to NeonEndpoints.outbox. Back again with 5 stars stores
 * "rateUsNever" as 1, opens a market link and finishes the activity.
 */
package com.welneza.neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import data.PrefsStore;
import standin.NeonEndpoints;
import testsupport.StandIn;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class RateFeedbackTest {
    @Test
    public void backOnHomeOffersRating_lowRatingOpensFeedback_mailReachesServer() throws Exception {
        StandIn.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.waitFor(() -> activity.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        activity.viewPager.setCurrentItem(2);
        activity.onBackPressed();
        // The first back only moves the pager to page 1, so it takes a second back to reach the
        // rating dialog.
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);
        // Idling with zero time runs the work posted by the rating change, which dismisses the
        // dialog.
        Ui.idle(0);
        assertFalse(rate.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.feedback_apperciated), ShadowToast.getTextOfLatestToast());

        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.post).performClick();
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());
        ((TextView) feedback.findViewById(R.id.text)).setText("More neon please");
        feedback.findViewById(R.id.post).performClick();
        assertFalse(feedback.isShowing());
        // Posting completes in the background, so the test waits until a mail ending with the
        // typed text reaches the outbox.
        Ui.waitFor(() -> NeonEndpoints.outbox.stream().anyMatch(mail -> mail.endsWith("More neon please")));

        activity.onBackPressed();
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(5);
        // This is checked before idling: the preference and the store intent are expected right
        // after the rating, while finishing only comes after the looper runs.
        assertEquals(1, PrefsStore.getInt("rateUsNever"));
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("market://details?id="));
        Ui.idle(0);
        assertTrue(activity.isFinishing());
    }
}
