/*
 * Drives MainActivity through one long scenario, switching the system property
 * "wallpaper.base.url" between steps. The first load uses a base URL the test expects to fail and
 * shows the no-content view. A retry with the working base URL shows the container on page 1 with
 * two titled tabs, a got_it dialog and a visible ad view. Tapping a grid cell opens
 * WallpaperListViewer with that page's images. A second MainActivity then shows its container
 * without waiting, and its drawer entries start screens, show toasts or open the rating dialog.
 */
package com.welneza.neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.StandIn;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void loadsItemsIntoTabsAndGrids_retriesAfterFailure_drawerOpensScreens() throws Exception {
        String base = StandIn.start();
        // The property is set after StandIn.start() so that the first load fails; it is switched
        // back only just before the retry click.
        System.setProperty("wallpaper.base.url", "http://127.0.0.1:9");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View noContent = activity.findViewById(R.id.noContent);
        Ui.waitFor(() -> noContent.getVisibility() == View.VISIBLE);

        System.setProperty("wallpaper.base.url", base);
        activity.findViewById(R.id.tryAgain).performClick();
        View container = activity.findViewById(R.id.container);
        Ui.waitFor(() -> container.getVisibility() == View.VISIBLE);
        assertEquals(1, activity.viewPager.getCurrentItem());
        Ui.idle(700);
        // The dialog is expected about 700 ms after the content appears; searching every shown
        // dialog instead of only the latest keeps the check independent of other dialogs.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.findViewById(R.id.got_it) != null));
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertEquals("Nature", ((TextView) activity.tabLayout.getTabAt(0)).getText().toString());
        assertEquals("City", ((TextView) activity.tabLayout.getTabAt(1)).getText().toString());

        RecyclerView grid = null;
        // The page for position 1 is found by its "position" argument, and its root view is the
        // grid.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof adapter.ItemPageFragment && page.requireArguments().getInt("position") == 1) grid = (RecyclerView) page.getView();
        }
        assertEquals(activity.items.get(1).images.size(), grid.getAdapter().getItemCount());
        // The grid has no size until it is measured and laid out, and without that it has no child
        // to click.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperListViewer.class.getName(), started.getComponent().getClassName());
        // The viewer gets its list through the static WallpaperListViewer.wallpapers field, and
        // the test checks it equals the clicked page's images.
        assertEquals(activity.items.get(1).images, WallpaperListViewer.wallpapers);

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, second.findViewById(R.id.container).getVisibility());
        Ui.waitFor(() -> second.recyclerView.getAdapter() != null);
        assertEquals(3, second.recyclerView.getAdapter().getItemCount());
        androidx.appcompat.widget.Toolbar toolbar = second.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        Ui.waitFor(() -> second.drawer.isMenuVisible());
        NavigationView navigation = second.findViewById(R.id.vNavigation);
        // performIdentifierAction runs each drawer item's handler directly, without tapping
        // through the drawer UI.
        navigation.getMenu().performIdentifierAction(R.id.nav_favorites, 0);
        assertEquals(ActivityFavoriteViewer.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        navigation.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(ActivitySettings.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        navigation.getMenu().performIdentifierAction(R.id.nav_about, 0);
        assertEquals(ActivityAbout.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        navigation.getMenu().performIdentifierAction(R.id.nav_auto_changer, 0);
        // No wallpaper has been downloaded, so the auto changer refuses with this toast.
        assertEquals("Download some Wallpaper first!", ShadowToast.getTextOfLatestToast());
        shadowOf(second).clickMenuItem(R.id.auto_changer);
        // The toolbar's auto_changer item gives the same refusal, which makes two toasts in all.
        assertEquals(2, ShadowToast.shownToastCount());
        navigation.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar) != null);
    }
}
