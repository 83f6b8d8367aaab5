/*
 * Exercises the wallpaper pager's share, set, save and crop actions under Robolectric, against the
 * local server that StandIn.start() points the app at. open() loads the first tab's wallpapers
 * through Initializer, places them in WallpaperListViewer's static fields and builds the activity.
 * Each test then clicks views or dialog buttons and uses Ui.waitFor to run the main looper until
 * the background work shows a result. Results are checked in WallpaperRepository, in files on
 * disk, in started intents and in Robolectric's shadows of toasts, dialogs and WallpaperManager.
 * The last two tests call SetWallpaperTask.doInBackground, gcd and PathUtils.uniqueName directly.
 */
package com.welneza.neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import data.Initializer;
import data.Item;
import data.WallpaperRepository;
import interfaces.DataCallback;
import models.ImageItem;
import models.PathUtils;
import testsupport.StandIn;
import testsupport.Ui;
import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActionsTest {
    /** Opens the pager on the first tab's wallpapers from the stand-in server, as GridAdapter does. */
    static WallpaperListViewer open() throws Exception {
        StandIn.start();
        // As on a device, the public folders lie in external storage (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        MainActivity.instance = null;
        // A one-element array lets the anonymous callback hand its answer out, since it may only
        // capture effectively final locals. onSuccess stores the list and onError stores the
        // Integer code, so either one ends the wait below.
        Object[] answer = new Object[1];
        new Initializer().start(new DataCallback() {
            @Override
            public void onSuccess(Object result) {
                answer[0] = result;
            }

            @Override
            public void onError(int error) {
                answer[0] = error;
            }
        });
        // Ui.waitFor polls up to 500 rounds of about 20 ms each, then throws AssertionError("timed
        // out").
        Ui.waitFor(() -> answer[0] != null);
        // If Initializer reported an error, answer[0] is an Integer and this cast throws
        // ClassCastException, so the test fails here rather than later.
        @SuppressWarnings("unchecked") List<ImageItem> images = ((List<Item>) answer[0]).get(0).images;
        // These statics are assigned before the activity is built, because buildActivity gets no
        // Intent to carry the list or the starting wallpaper.
        WallpaperListViewer.wallpapers = images;
        WallpaperListViewer.currentWallpaper = images.get(0);
        // setup() runs create, start, resume and makes the activity visible, so its views can be
        // clicked at once.
        return Robolectric.buildActivity(WallpaperListViewer.class).setup().get();
    }

    static void click(Dialog dialog, int id) {
        // performClick runs the listener synchronously; if the dialog has no view with this id,
        // findViewById returns null and this throws NullPointerException.
        dialog.findViewById(id).performClick();
    }

    static Dialog actionDialog(WallpaperListViewer viewer) throws Exception {
        viewer.mainActionButton.performClick();
        // The sheet may appear only after queued main-looper work, so the test waits until the
        // latest dialog is showing.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void shareAsksBeforeDownloading_cancelStoresNothing_thenSharesTheStoredFile() throws Exception {
        WallpaperListViewer viewer = open();
        ImageItem first = WallpaperListViewer.currentWallpaper;
        viewer.findViewById(R.id.share).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The loading dialog is already up while the question is open; cancelling must set the
        // field back to null.
        assertTrue(viewer.loadingDialog.isShowing());
        click(ask, R.id.cancel);
        assertNull(viewer.loadingDialog);
        assertFalse(ask.isShowing());
        // An empty repository shows that the cancelled share downloaded and recorded nothing.
        assertTrue(WallpaperRepository.getAll().isEmpty());

        viewer.findViewById(R.id.share).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.checkBox);
        Intent chooser = nextShare();
        assertTrue(new File(first.getLocalPath()).exists());
        // The chooser wraps the real send intent in EXTRA_INTENT; the stream Uri must be a content
        // Uri whose authority is the package name.
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).startsWith("Download more wallpapers here: http"));
        assertEquals(viewer.getPackageName(), uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/Pictures/NeonWallpapers/" + new File(first.getLocalPath()).getName()));

        // Never ask is stored: the next wallpaper downloads and shares without the question.
        viewer.viewPager.setCurrentItem(1);
        viewer.findViewById(R.id.share).performClick();
        nextShare();
        assertTrue(WallpaperRepository.isDownloaded(WallpaperListViewer.currentWallpaper));
        assertNotSame(first, WallpaperListViewer.currentWallpaper);
        int asked = 0;
        // Only dialogs holding a checkBox count as questions. Two means the cancelled share and
        // the ticked one, so the share on page 1 asked nothing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) asked += dialog.findViewById(R.id.checkBox) != null ? 1 : 0;
        assertEquals(2, asked);
    }

    static Intent nextShare() throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the || stops polling once
        // started[0] is set; polling again would lose it.
        Ui.waitFor(() -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        return started[0];
    }

    @Test
    public void setsHomeLockAndBothWallpapers() throws Exception {
        WallpaperListViewer viewer = open();
        WallpaperManager manager = WallpaperManager.getInstance(viewer);
        click(actionDialog(viewer), R.id.wallpaper);
        Ui.waitFor(() -> "Wallpaper set".equals(ShadowToast.getTextOfLatestToast()));
        // The home option sets only FLAG_SYSTEM, so the lock bitmap must still be null.
        Bitmap home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(home);
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));

        ShadowToast.reset();
        click(actionDialog(viewer), R.id.lockscreen);
        Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        Bitmap lock = shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK);
        assertNotNull(lock);
        // Identity (==) checks that setting the lock screen left the home bitmap object untouched.
        assertTrue(home == shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));

        ShadowToast.reset();
        // Moving to page 2 gives a different image, so "both" must replace both bitmaps with new
        // objects.
        viewer.viewPager.setCurrentItem(2);
        click(actionDialog(viewer), R.id.both);
        Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        assertNotSame(home, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotSame(lock, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(viewer.loadingDialog);
    }

    @Test
    public void saveStoresTheWallpaperAndReopensWithoutSave() throws Exception {
        WallpaperListViewer viewer = open();
        Dialog sheet = actionDialog(viewer);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.save).getVisibility());
        click(sheet, R.id.save);
        // Waits for a dialog that is not the first sheet but has a save view, which means the
        // sheet was reopened after saving. There the save option is GONE because the wallpaper is
        // now stored.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().findViewById(R.id.save) != null);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.save).getVisibility());
        List<ImageItem> all = WallpaperRepository.getAll();
        assertEquals(1, all.size());
        assertEquals(WallpaperListViewer.currentWallpaper.id, all.get(0).id);
        // A non-empty file shows that the bytes were written, not only the repository entry.
        assertTrue(new File(all.get(0).getLocalPath()).length() > 0);
    }

    @Test
    public void cropWritesTheScreenRatioAndReopensTheCroppedDialog() throws Exception {
        WallpaperListViewer viewer = open();
        viewer.findViewById(R.id.more).performClick();
        // Triggers the crop menu item directly, without drawing the popup. The first dialog asks
        // to download and the next one offers adjust.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.crop, 0);
        click(ShadowDialog.getLatestDialog(), R.id.download);
        Ui.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.adjust) != null);
        click(ShadowDialog.getLatestDialog(), R.id.adjust);
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // The same one-shot polling as nextShare, here for startActivityForResult; the request
        // code must be UCrop.REQUEST_CROP.
        Ui.waitFor(() -> request[0] != null || (request[0] = shadowOf(viewer).getNextStartedActivityForResult()) != null);
        assertEquals(UCrop.REQUEST_CROP, request[0].requestCode);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request[0].intent).setup().get();
        ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        Bitmap out = BitmapFactory.decodeFile(UCrop.getOutput(result).getPath());
        float x = request[0].intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float y = request[0].intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        // y/x must match the screen's height/width within 0.01. For example, a 1080x1920 screen
        // gives about 1.78.
        assertEquals((float) viewer.getResources().getDisplayMetrics().heightPixels / viewer.getResources().getDisplayMetrics().widthPixels, y / x, 0.01f);
        assertEquals(y / x, (float) out.getHeight() / out.getWidth(), 0.01f);

        // Hands the crop result back to the viewer. Its reopened dialog must show the holder and
        // hide adjust, since the image is already cropped.
        shadowOf(viewer).receiveResult(request[0].intent, Activity.RESULT_OK, result);
        Dialog cropped = ShadowDialog.getLatestDialog();
        assertNotNull(cropped.findViewById(R.id.holder));
        assertEquals(View.GONE, cropped.findViewById(R.id.adjust).getVisibility());
        click(cropped, R.id.save);
        Ui.waitFor(() -> "Wallpaper saved".equals(ShadowToast.getTextOfLatestToast()));
        // Equal heights show that saving replaced the stored file with the cropped image.
        assertEquals(out.getHeight(), BitmapFactory.decodeFile(WallpaperListViewer.currentWallpaper.getLocalPath()).getHeight());
    }

    @Test
    public void setWallpaperCropsTallAndWideImagesToTheScreenRatio() throws Exception {
        WallpaperListViewer viewer = open();
        // These overwrite the static screen size, giving a 1:2 target ratio (width:height).
        AppUtils.screenWidth = 100;
        AppUtils.screenHeight = 200;
        // Each row is {image width, image height, expected width, expected height}. 100x400 is too
        // tall and keeps width 100 with height 100*200/100 = 200. 400x100 is too wide and keeps
        // height 100 with width 100*100/200 = 50. 100x200 already fits and stays as it is.
        int[][] sizesAndCrops = {{100, 400, 100, 200}, {400, 100, 50, 100}, {100, 200, 100, 200}};
        for (int[] size : sizesAndCrops) {
            File file = new File(viewer.getCacheDir(), size[0] + "x" + size[1] + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // doInBackground runs here on the test thread, so the result can be checked without
            // waiting for the looper.
            Bitmap cropped = (Bitmap) viewer.new SetWallpaperTask(file.getPath(), 0).doInBackground(new Object[0]);
            assertEquals(size[2], cropped.getWidth());
            assertEquals(size[3], cropped.getHeight());
            assertFalse(cropped.isRecycled());
        }
        // A path with no file makes doInBackground return null instead of throwing.
        assertNull(viewer.new SetWallpaperTask(new File(viewer.getCacheDir(), "none.jpg").getPath(), 2).doInBackground(new Object[0]));
    }

    @Test
    public void gcdReducesTheScreenSize_uniqueNamesSkipExistingFiles() throws Exception {
        // gcd(1080, 1920) = 120 reduces a 1080x1920 screen to 9:16. The order of the arguments
        // does not matter, and a zero second argument gives back the first.
        assertEquals(120, WallpaperListViewer.gcd(1080, 1920));
        assertEquals(120, WallpaperListViewer.gcd(1920, 1080));
        assertEquals(7, WallpaperListViewer.gcd(7, 0));
        String base = RuntimeEnvironment.getApplication().getCacheDir() + "/crops/sky";
        String first = PathUtils.uniqueName(new StringBuilder(base), 5, "_croped.jpg");
        assertEquals(base + "5_croped.jpg", first);
        // Once the first name exists on disk, the next call must pick a new name that keeps the
        // same prefix and suffix.
        assertTrue(new File(first).createNewFile());
        String second = PathUtils.uniqueName(new StringBuilder(base), 5, "_croped.jpg");
        assertFalse(new File(second).exists());
        assertTrue(second.startsWith(base + "5") && second.endsWith("_croped.jpg"));
    }
}
