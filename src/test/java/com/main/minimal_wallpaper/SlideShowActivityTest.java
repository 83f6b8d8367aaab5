/*
 * Robolectric tests of SlideShowActivity started the way a grid starts it. start reads album 1's
 * first page from the server, passes it along with a position, and waits for the blurred
 * background. The tests check page display and recorded views, the like button, and the download
 * into the options sheet and its cancel. They also cover setting the home, lock or both
 * wallpapers, saving, sharing, the rate dialog's counting, the interstitial gate, failures, and
 * Image parceling. freshCaches clears process-wide caches before each test, and controller keeps
 * the last activity's controller so tests can recreate it or tear it down.
 */
package com.main.minimal_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import app.ui.WallpaperDetailFragment;

import com.google.gson.Gson;
import com.main.Utils.Constants;
import com.main.Utils.FavoritesManager;
import com.main.Utils.Image;
import com.main.Utils.ImageResponse;

import androidx.core.content.FileProvider;

import com.main.Utils.DelegateInitializer;
import com.main.Utils.FileUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;


import standin.StandInServer;
import testsupport.StandIn;
import testsupport.Ui;

/** The slideshow started as a grid starts it, fed from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SlideShowActivityTest {
    /**
     * Robolectric keeps one class loader for all tests, each with a new app and data folder: the
     * process-wide caches of the files path, the file provider's roots and the favourites go.
     */
    @Before
    public void freshCaches() throws Exception {
        // The three static fields are looked up by name: the lazy delegate behind FileUtils'
        // private folder path, FileProvider's root cache and FavoritesManager's singleton.
        Field path = FileUtils.class.getDeclaredField("privateFolderPath$delegate");
        Field roots = FileProvider.class.getDeclaredField("sCache");
        Field favorites = FavoritesManager.class.getDeclaredField("instance");
        for (Field field : new Field[]{path, roots, favorites}) {
            field.setAccessible(true);
        }
        // The folder-path lazy gets DelegateInitializer(0) and is cleared, so it is worked out
        // again for this test's data folder; the roots map is emptied and the favourites singleton
        // is set to null.
        resetLazy(path.get(null), new DelegateInitializer(0));
        ((Map<?, ?>) roots.get(null)).clear();
        favorites.set(null, null);
    }

    /** Makes Kotlin's lazy value compute again from the initializer on its next read. */
    public static void resetLazy(Object lazy, Function0<?> initializer) throws Exception {
        // Works on the lazy implementation's private fields by reflection: _value holds the cached
        // result, and initializer holds the function that computes it.
        Field value = lazy.getClass().getDeclaredField("_value");
        Field function = lazy.getClass().getDeclaredField("initializer");
        value.setAccessible(true);
        function.setAccessible(true);
        // The initializer is swapped in before _value goes back to UNINITIALIZED_VALUE, the marker
        // the lazy checks, so the next read calls the new function.
        function.set(lazy, initializer);
        value.set(lazy, UNINITIALIZED_VALUE.INSTANCE);
    }

    /**
     * Static so that tests can recreate or destroy the activity that start built.
     */
    static ActivityController<SlideShowActivity> controller;

    /** The album's first page from the server, opened at pos with the extras a grid puts in. */
    static SlideShowActivity start(int pos) throws Exception {
        String base = StandIn.start();
        ImageResponse page;
        // Asks the server for album 1, page 1 with a limit of 50, and Gson parses the JSON body
        // into an ImageResponse.
        try (InputStreamReader in = new InputStreamReader(new URL(base + "/api/index.php?endpoint=images&album_id=1&page=1&limit=50").openStream(), StandardCharsets.UTF_8)) {
            page = new Gson().fromJson(in, ImageResponse.class);
        }
        Intent intent = new Intent(App.instance, SlideShowActivity.class)
                .putParcelableArrayListExtra("wallpapers", new ArrayList<Image>(page.getImages()))
                .putExtra("cat_id", 1).putExtra("wlp_pos", pos);
        controller = Robolectric.buildActivity(SlideShowActivity.class, intent).setup();
        SlideShowActivity activity = controller.get();
        // A drawable on the blurred background means the first page has been shown.
        Ui.waitFor(() -> activity.blurredView.getDrawable() != null);
        return activity;
    }

    static WallpaperDetailFragment page(SlideShowActivity activity, int pos) {
        // FragmentStateAdapter tags each page "f" plus its position.
        return (WallpaperDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + pos);
    }

    /** The view shows a loaded image, not the placeholder or the error image. */
    static boolean loaded(ImageView view) {
        // No drawable counts as the loading placeholder; otherwise the drawable's source resource
        // must be neither the placeholder nor the error image.
        int from = view.getDrawable() == null ? R.drawable.loading : shadowOf(view.getDrawable()).getCreatedFromResId();
        return from != R.drawable.loading && from != R.drawable.img_error;
    }

    static boolean shown(SlideShowActivity activity, int sheetViewId) {
        View view = activity.bottomSheet.findViewById(sheetViewId);
        return view.getVisibility() == View.VISIBLE;
    }

    /** Opens the options sheet from the page (as a tap on the image does) and waits for the file. */
    static Image download(SlideShowActivity activity) throws InterruptedException {
        // The sheet held before the tap is kept so the wait can tell a new sheet from the old one.
        Dialog before = activity.bottomSheet;
        page(activity, activity.currentPosition).fullImage.performClick();
        Ui.waitFor(() -> activity.bottomSheet != before && shown(activity, R.id.options));
        return activity.image;
    }

    @Test
    public void pagesShowPreviewBlurredBackgroundTitleAndPostViews() throws Exception {
        SlideShowActivity activity = start(2);
        List<Image> list = (List<Image>) activity.wallpapers;
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(list.get(2).getName(), activity.title.getText().toString());
        // For a page that has only been viewed, only the thumbnail loads; the full image stays
        // empty until a download.
        Ui.waitFor(() -> loaded(page(activity, 2).thumbnail));
        assertNull(page(activity, 2).fullImage.getDrawable());
        // Viewing the page must make the server record a "0:"-prefixed action carrying the image
        // id.
        assertTrue(StandInServer.start().actions().contains("0:" + list.get(2).getId()));

        activity.viewPager.setCurrentItem(3, false);
        Ui.waitFor(() -> page(activity, 3) != null && loaded(page(activity, 3).thumbnail));
        assertEquals(list.get(3), activity.image);
        assertEquals(list.get(3).getName(), activity.title.getText().toString());
        Ui.waitFor(() -> StandInServer.start().actions().contains("0:" + list.get(3).getId()));
        // Moving on one more page must switch which blur layer is active.
        int layer = activity.activeBlurLayer;
        activity.viewPager.setCurrentItem(4, false);
        Ui.waitFor(() -> activity.activeBlurLayer != layer);
        // The recreated instance comes from the same controller, so the checks below read the new
        // activity, not the old one.
        SlideShowActivity recreated = controller.recreate().get(); // rotation keeps the page
        assertEquals(4, recreated.viewPager.getCurrentItem());
        assertEquals(list.get(4).getName(), recreated.title.getText().toString());
    }

    @Test
    public void likeTogglesTheFavouriteAndItsIcon() throws Exception {
        SlideShowActivity activity = start(1);
        FavoritesManager favorites = FavoritesManager.Companion.getInstance(activity);
        // Two clicks must toggle the same image into and then out of the favourites, with the icon
        // going from like_filled back to like_outline.
        activity.likeButton.performClick();
        assertTrue(favorites.isFavoriteById(activity.image.getId()));
        assertEquals(R.drawable.like_filled, shadowOf(activity.likeButton.getDrawable()).getCreatedFromResId());
        activity.likeButton.performClick();
        assertFalse(favorites.isFavoriteById(activity.image.getId()));
        assertEquals(R.drawable.like_outline, shadowOf(activity.likeButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void downloadFillsThePageAndShowsTheOptions() throws Exception {
        SlideShowActivity activity = start(0);
        activity.actionView.performClick();
        // Right after the tap the sheet shows only its loading view; the options take its place
        // once the download ends.
        assertTrue(shown(activity, R.id.sheetLoading));
        assertFalse(shown(activity, R.id.options));
        Ui.waitFor(() -> shown(activity, R.id.options));
        assertFalse(shown(activity, R.id.sheetLoading));
        Image image = activity.image;
        // The file lands at wallpapers/<id>.jpg under the files folder, and the activity drops its
        // downloader when the download is done.
        File file = new File(activity.getFilesDir(), "wallpapers/" + image.getId() + ".jpg");
        assertTrue(file.length() > 0);
        assertNull(activity.downloader);
        // A finished download must be recorded as a "1:"-prefixed action, and the page's full
        // image must then be filled.
        Ui.waitFor(() -> StandInServer.start().actions().contains("1:" + image.getId()));
        Ui.waitFor(() -> page(activity, 0).fullImage.getDrawable() != null);
    }

    @Test
    public void cancellingTheSheetCancelsTheDownload() throws Exception {
        SlideShowActivity activity = start(9);
        // the image host takes the request and does not answer yet, so the download runs at the cancel
        try (ServerSocket host = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("wallpaper.base.url", "http://" + host.getInetAddress().getHostAddress() + ":" + host.getLocalPort());
            activity.actionView.performClick();
            StandIn.start();
            com.main.Utils.WlpDownloader downloader = activity.downloader;
            // Cancelling the sheet must cancel the running download and clear both the downloader
            // and the sheet.
            activity.bottomSheet.cancel();
            Ui.idle(0);
            assertTrue(downloader.getCanceled());
            assertNull(activity.downloader);
            assertNull(activity.bottomSheet);
        }
    }

    @Test
    public void setWallpaperHomeLockAndBoth() throws Exception {
        SlideShowActivity activity = start(3);
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        int[] buttons = {R.id.setHome, R.id.setLock, R.id.setBoth};
        // Targets 0, 1 and 2 press setHome, setLock and setBoth on pages 3, 4 and 5.
        for (int target = 0; target < 3; target++) {
            ShadowToast.reset();
            activity.viewPager.setCurrentItem(target + 3, false);
            Ui.waitFor(() -> page(activity, activity.currentPosition) != null);
            download(activity);
            // The bitmaps from before the press are kept so they can be compared by identity
            // afterwards.
            Object home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
            Object lock = shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK);
            activity.bottomSheet.findViewById(buttons[target]).performClick();
            assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
            // Setting a wallpaper goes through the interstitial gate, which must have stamped
            // lastAdShownTime.
            assertTrue(App.instance.lastAdShownTime > 0);
            Ui.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(activity.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.loadingView.getVisibility());
            // The home bitmap must change unless target is 1 (setLock), and the lock bitmap unless
            // target is 0 (setHome); setBoth changes both.
            assertEquals(target != 1, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != home);
            assertEquals(target != 0, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) != lock);
        }
    }

    @Test
    public void saveToGallery() throws Exception {
        SlideShowActivity activity = start(2);
        download(activity);
        activity.bottomSheet.findViewById(R.id.save).performClick();
        Ui.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        // The first MediaStore insert must give the file the name <id>.jpg.
        ContentValues row = shadowOf(App.instance.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(activity.image.getId() + ".jpg", row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    @Test
    public void shareSendsTheDownloadedFile() throws Exception {
        SlideShowActivity activity = start(1);
        activity.findViewById(R.id.share).performClick();
        Ui.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a FileProvider content URI for the downloaded file, and reading it must
        // return data.
        assertEquals("content://com.main.minimal_wallpaper.provider/files/wallpapers/" + activity.image.getId() + ".jpg", uri.toString());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Look at this wallpaper, from https://"));
        assertTrue(activity.getContentResolver().openInputStream(uri).read() >= 0);
    }

    @Test
    public void rateDialogAfterTheFourthActionOnceAndStoreForFourStars() throws Exception {
        SlideShowActivity activity = start(0);
        // The first three calls show nothing. The fourth is held back by suppressRateUs and clears
        // that flag, and the fifth shows the dialog.
        for (int i = 0; i < 3; i++) {
            activity.showRateDialogIfNeeded();
        }
        assertNull(ShadowDialog.getLatestDialog());
        activity.suppressRateUs = true;
        activity.showRateDialogIfNeeded();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.suppressRateUs);
        activity.showRateDialogIfNeeded();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Four stars light star4 but not star5; after 600 ms the dialog closes and a store page
        // for this package opens.
        dialog.findViewById(R.id.star4).performClick();
        assertEquals(R.drawable.star_selected, shadowOf(((ImageView) dialog.findViewById(R.id.star4)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.star_unselected, shadowOf(((ImageView) dialog.findViewById(R.id.star5)).getDrawable()).getCreatedFromResId());
        Ui.idle(600);
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=" + activity.getPackageName()));
        // After a rating the dialog is not shown again, so only one dialog has ever been shown.
        activity.showRateDialogIfNeeded();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rateBelowFourStarsThanksAndCloses() throws Exception {
        SlideShowActivity activity = start(0);
        // Storing "3" under downloadOrSet lets the very next call show the dialog.
        com.main.Utils.prefloader.SavePref("downloadOrSet", "3", activity);
        activity.showRateDialogIfNeeded();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Below four stars, the dialog closes at once with the thanks_feedback toast and no store
        // page opens.
        dialog.findViewById(R.id.star3).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.thanks_feedback), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void interstitialGateRunsEachFollowUpOnceAndBackFinishes() throws Exception {
        SlideShowActivity activity = start(0);
        App app = App.instance;
        assertNotNull(app.interstitial.getMInterstitialAd());
        // A loaded interstitial makes the gate willing; a show runs the follow-up once and stamps
        // lastAdShownTime.
        assertTrue(app.willShowInterstitial(activity));
        int[] runs = new int[1];
        app.showInterstitial(activity, result -> runs[0]++);
        assertEquals(1, runs[0]);
        assertTrue(System.currentTimeMillis() - app.lastAdShownTime < 5000);
        assertNotNull(app.interstitial.getMInterstitialAd());
        // Right after a show the gate refuses, yet the follow-up still runs once and the stamp
        // stays the same.
        assertFalse(app.willShowInterstitial(activity));
        long shownAt = app.lastAdShownTime;
        app.showInterstitial(activity, result -> runs[0]++);
        assertEquals(2, runs[0]);
        assertEquals(shownAt, app.lastAdShownTime);

        // With no ad loaded, show still runs the follow-up and an ad gets loaded again; a failed
        // show also runs the follow-up without stamping the time.
        app.interstitial.setMInterstitialAd(null);
        app.interstitial.show(activity, new InterstitialShowCallback(app, result -> runs[0]++));
        assertEquals(3, runs[0]);
        assertNotNull(app.interstitial.getMInterstitialAd());
        new InterstitialShowCallback(app, result -> runs[0]++).failedToShow(new ads.AdError(0, "not shown"));
        assertEquals(4, runs[0]);
        assertEquals(shownAt, app.lastAdShownTime);

        // Back must finish the activity through the gate, which stamps lastAdShownTime again after
        // it has been zeroed.
        app.lastAdShownTime = 0;
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(app.lastAdShownTime > 0);
        activity.actionView.performClick();
        // Destroying the activity in the middle of a download must cancel the downloader and close
        // the sheet.
        controller.pause().stop().destroy();
        assertTrue(activity.downloader.getCanceled());
        assertFalse(activity.bottomSheet.isShowing());
    }

    @Test
    public void failedDownloadShowsTheSheetInfoAndFailedSetTellsSo() throws Exception {
        SlideShowActivity activity = start(0);
        // Swapping in image 999 means the sheet and the later set call both refer to an image
        // whose file never arrives.
        activity.image = new Image(999, "walls/none", "missing", "jpg", null, null, null, null, null);
        // the image host drops the connection once the sheet is laid out
        try (ServerSocket host = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("wallpaper.base.url", "http://127.0.0.1:" + host.getLocalPort());
            activity.actionView.performClick();
            StandIn.start();
            Ui.idle(100);
            // The single connection is accepted and closed at once, so the download fails without
            // any data.
            host.accept().close();
        }
        Ui.waitFor(() -> shown(activity, R.id.sheetInfo));
        assertFalse(shown(activity, R.id.sheetLoading));
        assertFalse(shown(activity, R.id.options));
        // Setting the wallpaper from the path where image 999 would be saved must fail with the
        // set_failed toast.
        SlideShowActivity.setWallpaper(activity, Constants.INSTANCE.getDownloadPath(activity.image), 0);
        Ui.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.set_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageParcelKeepsNullNumbers() {
        // The nulls among the Image's number arguments must come back as nulls, so the image read
        // back equals the one written.
        Image image = new Image(7, "walls/x", null, "png", null, 1920, null, null, 0);
        Parcel parcel = Parcel.obtain();
        image.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(image, Image.CREATOR.createFromParcel(parcel));
    }
}
