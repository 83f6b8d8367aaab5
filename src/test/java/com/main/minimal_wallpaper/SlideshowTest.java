package com.main.minimal_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.main.Utils.Constants;
import com.main.Utils.FavoritesManager;
import com.main.Utils.Image;

import java.io.File;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import testsupport.StandIn;

/** M7-M14: the slideshow and its actions, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowTest {
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    static Image nature(int n) {
        return new Image(100 + n, "walls/nature", "nature-0" + n, "jpg", 1080, 1920, "", 0, 0);
    }

    static SlideShowActivity open(int position) throws Exception {
        // A new process: the files path that FileUtils keeps is this test's.
        java.lang.reflect.Field delegate = com.main.Utils.FileUtils.class.getDeclaredField("privateFolderPath$delegate");
        delegate.setAccessible(true);
        java.lang.reflect.Field lazy = lazy.SynchronizedLazy.class.getDeclaredField("lazy");
        lazy.setAccessible(true);
        lazy.set(delegate.get(null), kotlin.LazyKt.lazy(() -> RuntimeEnvironment.getApplication().getFilesDir().getPath()));
        ArrayList<Image> list = new ArrayList<>();
        list.add(nature(1));
        list.add(nature(2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideShowActivity.class)
                .putParcelableArrayListExtra("wallpapers", list).putExtra("wlp_pos", position).putExtra("cat_id", 1);
        SlideShowActivity activity = Robolectric.buildActivity(SlideShowActivity.class, intent).setup().get();
        Ui.idle(100);
        return activity;
    }

    @Test
    public void pagesShowTheImageTitleAndPostTheViewAction() throws Exception {
        SlideShowActivity activity = open(1);
        assertEquals("nature-02", activity.title.getText().toString());
        assertEquals(1, activity.viewPager.getCurrentItem());
        Ui.waitFor(() -> StandInServer.start().actions().contains("0:102"));
        app.ui.WallpaperDetailFragment page = (app.ui.WallpaperDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        Ui.waitFor(() -> page.thumbnail.getDrawable() != null && activity.blurredView.getDrawable() != null);
        activity.viewPager.setCurrentItem(0);
        Ui.idle(100);
        assertEquals(101, activity.image.getId());
        assertEquals("nature-01", activity.title.getText().toString());
    }

    static int imageRes(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void likeTogglesTheFavourite() throws Exception {
        SlideShowActivity activity = open(0);
        FavoritesManager favorites = FavoritesManager.Companion.getInstance(activity);
        activity.likeButton.performClick();
        assertTrue(favorites.isFavoriteById(101));
        assertEquals(2131165363, imageRes(activity.likeButton));
        activity.likeButton.performClick();
        assertFalse(favorites.isFavoriteById(101));
        assertEquals(2131165364, imageRes(activity.likeButton));
    }

    @Test
    public void downloadThenSetSaveAndShare() throws Exception {
        SlideShowActivity activity = open(1);
        activity.actionView.performClick();
        View options = activity.bottomSheet.findViewById(2131230864);
        assertEquals(View.VISIBLE, activity.bottomSheet.findViewById(2131230996).getVisibility());
        Ui.waitFor(() -> options.getVisibility() == View.VISIBLE);
        File file = new File(Constants.INSTANCE.getDownloadPath(activity.image));
        assertEquals(new File(activity.getFilesDir(), "wallpapers/102.jpg"), file);
        assertTrue(file.length() > 0);
        Ui.waitFor(() -> StandInServer.start().actions().contains("1:102"));
        app.ui.WallpaperDetailFragment page = (app.ui.WallpaperDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        Ui.waitFor(() -> page.fullImage.getDrawable() != null);

        // M10: set on the home screen, after the interstitial
        App app = App.instance;
        activity.bottomSheet.findViewById(2131231169).performClick();
        assertTrue(app.lastAdShownTime > 0);
        Ui.waitFor(() -> activity.getString(2131755277).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertNotNull(shadowOf(android.app.WallpaperManager.getInstance(activity)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM));
        assertEquals(View.VISIBLE, activity.buttonsLayout.getVisibility());

        // M11: save to the gallery (no interstitial within its delay)
        activity.actionView.performClick();
        activity.bottomSheet.findViewById(2131231143).performClick();
        Ui.waitFor(() -> activity.getString(2131755281).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // M12: share through the FileProvider
        activity.actionView.performClick();
        activity.bottomSheet.findViewById(2131231170).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content://com.main.minimal_wallpaper.provider/files/wallpapers/102.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void cancellingTheSheetCancelsTheDownload() throws Exception {
        SlideShowActivity activity = open(0);
        activity.actionView.performClick();
        assertNotNull(activity.downloader);
        activity.bottomSheet.cancel();
        Ui.idle(0);
        assertNull(activity.downloader);
        assertNull(activity.bottomSheet);
    }

    @Test
    public void rateDialogShowsOnceFromTheFourthActionUnlessAnAdWasDue() throws Exception {
        SlideShowActivity activity = open(0);
        for (int i = 0; i < 3; i++) {
            activity.showRateDialogIfNeeded();
        }
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        activity.suppressRateUs = true;
        activity.showRateDialogIfNeeded();
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        activity.showRateDialogIfNeeded();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(2131231140).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(2131755274), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.robolectric.shadows.ShadowDialog.reset();
        activity.showRateDialogIfNeeded();
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void fiveStarsOpenTheStorePage() throws Exception {
        SlideShowActivity activity = open(0);
        com.main.Utils.prefloader.SavePref("downloadOrSet", "3", activity);
        activity.showRateDialogIfNeeded();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(2131231142).performClick();
        Ui.idle(600);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith("id=com.main.minimal_wallpaper"));
    }

    @Test
    public void interstitialGatesEachActionOnceAndBackFinishes() throws Exception {
        SlideShowActivity activity = open(0);
        App app = App.instance;
        assertTrue(app.willShowInterstitial(activity));
        int[] runs = new int[1];
        app.showInterstitial(activity, result -> runs[0]++);
        assertEquals(1, runs[0]);
        assertNotNull(app.interstitial.getMInterstitialAd()); // reloaded after the ad closed
        assertFalse(app.willShowInterstitial(activity));
        app.showInterstitial(activity, result -> runs[0]++);
        assertEquals(2, runs[0]);
        app.lastAdShownTime -= Constants.INTERSTITIAL_DELAY_SECONDS * 1000L;
        assertTrue(app.willShowInterstitial(activity));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageParcelKeepsNullNumbers() {
        Image image = new Image(5, "p", null, "png", null, 3, null, 0, null);
        Parcel parcel = Parcel.obtain();
        image.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(image, Image.CREATOR.createFromParcel(parcel));
    }
}
