/*
 * Tests four viewers that pass data through static fields. Helpers build ImageItem wallpapers
 * whose url and imageLink both point at base + "/walls/nature/<name>.jpg", make a list of three,
 * and lay a view out at exactly 1080 by 1920. ActivityCategoryViewer finishes when it has no
 * category, retries a failed fetch, shuffles without changing the set of items, and hands its list
 * to WallpaperListViewer. ActivityFavoriteViewer follows FavoritesStore on each resume, and
 * ActivityImageViewer returns a result. WallpaperListViewer opens on currentWallpaper, blurs the
 * page, cancels the old bitmap holder and toggles favorites.
 */
package com.welneza.neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupMenu;

import data.FavoritesStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import data.BitmapHolder;
import data.Category;
import models.ImageItem;
import testsupport.StandIn;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    static ImageItem wallpaper(String base, int id, String name) {
        ImageItem item = new ImageItem();
        item.id = id;
        item.title = name;
        item.url = item.imageLink = base + "/walls/nature/" + name + ".jpg";
        return item;
    }

    static List<ImageItem> wallpapers(String base) {
        List<ImageItem> list = new ArrayList<>();
        // i from 1 to 3 gives ids 101, 102 and 103 and names nature-01 to nature-03.
        for (int i = 1; i <= 3; i++) list.add(wallpaper(base, 100 + i, "nature-0" + i));
        return list;
    }

    static void layOut(View view) {
        // EXACTLY specs force the full size, so the RecyclerView creates children that can be
        // clicked.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void categoryViewerFetchesRetriesShufflesAndOpensPager() throws Exception {
        String base = StandIn.start();
        ActivityCategoryViewer.category = null;
        // With a null static category, the viewer finishes at once.
        assertTrue(Robolectric.buildActivity(ActivityCategoryViewer.class).setup().get().isFinishing());

        // A category with null images makes the viewer fetch its wallpapers, first from the
        // failing URL and then, after the retry, 16 of them.
        ActivityCategoryViewer.category = new Category("City", null);
        System.setProperty("wallpaper.base.url", "http://127.0.0.1:9");
        ActivityCategoryViewer viewer = Robolectric.buildActivity(ActivityCategoryViewer.class).setup().get();
        Ui.waitFor(() -> viewer.noContentView.getVisibility() == View.VISIBLE);
        System.setProperty("wallpaper.base.url", base);
        viewer.tryAgainButton.performClick();
        Ui.waitFor(() -> viewer.recyclerView.getVisibility() == View.VISIBLE);
        List<ImageItem> images = ActivityCategoryViewer.category.images;
        assertEquals(16, viewer.categoryAdapter.getItemCount());

        // The comparison uses sets, so order is ignored: shuffling may reorder the images but must
        // keep the same items and count.
        HashSet<ImageItem> before = new HashSet<>(images);
        viewer.findViewById(R.id.shuffle).performClick();
        assertEquals(before, new HashSet<>(ActivityCategoryViewer.category.images));
        assertEquals(16, viewer.categoryAdapter.getItemCount());

        viewer.moreButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the auto_changer item; nothing has been
        // downloaded, so the refusal toast appears.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.auto_changer));
        assertEquals("Download some Wallpaper first!", ShadowToast.getTextOfLatestToast());

        layOut(viewer.recyclerView);
        viewer.recyclerView.getChildAt(0).performClick();
        assertEquals(WallpaperListViewer.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        // assertSame shows that the pager receives the category's own list object.
        assertSame(ActivityCategoryViewer.category.images, WallpaperListViewer.wallpapers);

        ActivityCategoryViewer.category = new Category("Mine", wallpapers(base));
        // A category created with images opens with those 3 even while the URL fails, so no fetch
        // is needed.
        System.setProperty("wallpaper.base.url", "http://127.0.0.1:9");
        try {
            assertEquals(3, Robolectric.buildActivity(ActivityCategoryViewer.class).setup().get().categoryAdapter.getItemCount());
        } finally {
            System.setProperty("wallpaper.base.url", base);
        }
    }

    @Test
    public void favoriteViewerShowsStoredFavoritesAndFollowsRemovals() {
        String base = StandIn.start();
        ActivityFavoriteViewer empty = Robolectric.buildActivity(ActivityFavoriteViewer.class).setup().get();
        assertEquals(View.VISIBLE, empty.noContentView.getVisibility());
        empty.exploreButton.performClick();
        assertTrue(empty.isFinishing());

        // Favorites are saved and then cleared in memory, so the viewer must load them back from
        // the saved store.
        FavoritesStore.loadFavorites().addAll(wallpapers(base).subList(0, 2));
        FavoritesStore.save();
        FavoritesStore.favorites.clear();
        org.robolectric.android.controller.ActivityController<ActivityFavoriteViewer> controller =
                Robolectric.buildActivity(ActivityFavoriteViewer.class).setup();
        ActivityFavoriteViewer viewer = controller.get();
        assertEquals(2, viewer.favoriteAdapter.getItemCount());
        FavoritesStore.favorites.remove(0);
        // Editing the in-memory list followed by pause and resume is enough to refresh: 2 items
        // become 1, and an empty list shows the no-content view.
        controller.pause().resume();
        assertEquals(1, viewer.favoriteAdapter.getItemCount());
        FavoritesStore.favorites.clear();
        controller.pause().resume();
        assertEquals(View.VISIBLE, viewer.noContentView.getVisibility());
    }

    @Test
    public void imageViewerShowsImageAndReturnsMore() throws Exception {
        String base = StandIn.start();
        ActivityImageViewer.currentImage = null;
        assertTrue(Robolectric.buildActivity(ActivityImageViewer.class).setup().get().isFinishing());

        List<ImageItem> list = wallpapers(base);
        WallpaperListViewer.wallpapers = list;
        WallpaperListViewer.currentWallpaper = list.get(0);
        WallpaperListViewer pager = Robolectric.buildActivity(WallpaperListViewer.class).setup().get();
        // Clicking page 0 sets the static currentImage and starts the image viewer for result with
        // request code 1.
        pager.viewPager.getChildAt(0).performClick();
        assertSame(list.get(0), ActivityImageViewer.currentImage);
        ShadowActivity.IntentForResult started = shadowOf(pager).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        ActivityImageViewer viewer = Robolectric.buildActivity(ActivityImageViewer.class, started.intent).setup().get();
        assertEquals("nature-01", viewer.titleView.getText().toString());
        Ui.waitFor(() -> viewer.imageView.getDrawable() != null);
        viewer.moreButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // The more button returns RESULT_OK with the extra "result" set to 2, and the viewer
        // finishes.
        assertEquals(2, shadowOf(viewer).getResultIntent().getIntExtra("result", 0));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void pagerOpensOnCurrentWallpaperFollowsPagesAndTogglesFavorite() throws Exception {
        String base = StandIn.start();
        WallpaperListViewer.wallpapers = null;
        assertTrue(Robolectric.buildActivity(WallpaperListViewer.class).setup().get().isFinishing());

        List<ImageItem> list = wallpapers(base);
        WallpaperListViewer.wallpapers = list;
        WallpaperListViewer.currentWallpaper = list.get(1);
        FavoritesStore.loadFavorites().add(list.get(0));
        FavoritesStore.save();
        FavoritesStore.favorites.clear();
        WallpaperListViewer viewer = Robolectric.buildActivity(WallpaperListViewer.class).setup().get();
        // currentWallpaper is list.get(1), so the pager opens on page 1 with title nature-02.
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("nature-02", viewer.titleView.getText().toString());
        Ui.waitFor(() -> viewer.blurredImage.getDrawable() != null);
        // the 135 px wide page, blurred at a fifth of its size
        assertEquals(27, ((BitmapDrawable) viewer.blurredImage.getDrawable()).getBitmap().getWidth());
        BitmapHolder first = viewer.currentBitmapHolder;

        viewer.viewPager.setCurrentItem(2);
        assertEquals("nature-03", viewer.titleView.getText().toString());
        Ui.waitFor(() -> viewer.currentBitmapHolder != first && viewer.currentBitmapHolder != null);
        // Moving to page 2 replaces currentBitmapHolder and marks the previous holder as
        // cancelled.
        assertTrue(first.cancelled);

        viewer.favButton.performClick();
        assertEquals(R.drawable.ic_like, shadowOf(viewer.favButton.getDrawable()).getCreatedFromResId());
        FavoritesStore.favorites.clear();
        // After reloading from the saved store there are 2 favorites: list.get(0), saved earlier,
        // plus list.get(2), just added.
        assertEquals(2, FavoritesStore.loadFavorites().size());
        // This lookup shares only id 103 with list.get(2), while its title and url differ, so find
        // is expected to match on id.
        assertNotNull(FavoritesStore.find(wallpaper(base, 103, "copy")));
        viewer.favButton.performClick();
        assertEquals(R.drawable.ic_like_empty, shadowOf(viewer.favButton.getDrawable()).getCreatedFromResId());
        // A second click removes the favorite again and switches back to the empty icon.
        assertNull(FavoritesStore.find(list.get(2)));

        viewer.findViewById(R.id.close).performClick();
        assertTrue(viewer.isFinishing());
    }
}
