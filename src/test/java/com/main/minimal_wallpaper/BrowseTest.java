/*
 * Robolectric tests of browsing against the server from StandIn.start. They cover the categories
 * grid and its click into CategoryViewerActivity, and paging in that viewer up to its last page
 * and on into SlideShowActivity. They also cover an empty album and failed requests, paging and
 * the seed refresh on the random tab, and the latest tab's first page. The rest covers the
 * favourites tab with its id-based rules and how long a SeedManager seed lasts. mainOnTab and grid
 * wait for the UI to settle before anything is checked.
 */
package com.main.minimal_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.CategoriesFragment;
import app.ui.WallpaperFetchCallback;
import app.ui.WallpaperListFragment;
import app.ui.WallpapersCallback;
import app.ui.WallpapersFragment;

import com.main.Utils.Category;
import com.main.Utils.DelegateInitializer;
import com.main.Utils.FavoritesManager;
import com.main.Utils.Image;
import com.main.Utils.RetrofitClient;
import com.main.Utils.SeedManager;
import com.main.Utils.prefloader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;



import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.StandIn;
import testsupport.Ui;

/** The categories, the category viewer, the wallpaper tabs, the favourites, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    /**
     * Runs MainActivity through its full lifecycle and lets start-up work run, then selects the
     * given tab and lets the switch settle; the index must be one of the five tabs.
     */
    static MainActivity mainOnTab(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle(200);
        activity.tabLayout.getTabAt(tab).select();
        Ui.idle(0);
        return activity;
    }

    /**
     * Polls until a view with this id exists and has an adapter holding at least one item; the
     * one-element array lets the lambda hand the found view back out.
     */
    static RecyclerView grid(MainActivity activity, int id) throws InterruptedException {
        RecyclerView[] grid = new RecyclerView[1];
        Ui.waitFor(() -> (grid[0] = activity.findViewById(id)) != null && grid[0].getAdapter() != null && grid[0].getAdapter().getItemCount() > 0);
        return grid[0];
    }

    @Test
    public void categoriesTabShowsTheAlbumsAndOpensOne() throws Exception {
        MainActivity activity = mainOnTab(0);
        RecyclerView grid = grid(activity, 2131231127);
        assertEquals(4, grid.getAdapter().getItemCount());
        // The extra idle lets the rows lay out before their titles are read: child 0 must show
        // "Nature" and child 3 "abstract".
        Ui.idle(100);
        assertEquals("Nature", ((TextView) grid.getChildAt(0).findViewById(R.id.category_title)).getText().toString());
        assertEquals("abstract", ((TextView) grid.getChildAt(3).findViewById(R.id.category_title)).getText().toString());
        // Clicking the second cell must start CategoryViewerActivity with that album's Category,
        // whose id is 2.
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, ((Category) started.getParcelableExtra("category")).getId());
    }

    /**
     * Starts CategoryViewerActivity the way the grid does, with a Category parcelable under
     * "category"; only the album id changes between tests.
     */
    static CategoryViewerActivity viewer(int albumId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryViewerActivity.class)
                .putExtra("category", new Category(albumId, "Nature", "nature", "nature.jpg", 18));
        return Robolectric.buildActivity(CategoryViewerActivity.class, intent).setup().get();
    }

    @Test
    public void categoryViewerPagesToTheEndAndOpensTheSlideshow() throws Exception {
        CategoryViewerActivity activity = viewer(1);
        // Page 2 with no load in progress means the first page has arrived and page 2 is the next
        // to request.
        Ui.waitFor(() -> activity.page == 2 && !activity.isLoading);
        assertEquals("Nature", activity.titleView.getText().toString());
        assertEquals(18, activity.recyclerView.getAdapter().getItemCount());
        // Scrolling to the last item asks for more; no more arrive, so the viewer marks the last
        // page and the count stays at 18.
        activity.recyclerView.scrollToPosition(17);
        Ui.waitFor(() -> activity.isLastPage && !activity.isLoading);
        assertEquals(18, activity.recyclerView.getAdapter().getItemCount());
        Ui.idle(100);
        activity.recyclerView.findViewHolderForAdapterPosition(17).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SlideShowActivity.class.getName(), started.getComponent().getClassName());
        // The slideshow receives the clicked position and the whole loaded list.
        assertEquals(17, started.getIntExtra("wlp_pos", -1));
        assertEquals(18, started.getParcelableArrayListExtra("wallpapers").size());
    }

    @Test
    public void categoryViewerOfAnEmptyAlbumFinishesWithAToast() throws Exception {
        // Album 99 returns no images, so the viewer shows the catviewer_nocaterr string as a toast
        // and finishes itself.
        CategoryViewerActivity activity = viewer(99);
        Ui.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.catviewer_nocaterr), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestsHideTheCategoriesLoadingAndCloseTheViewer() throws Exception {
        // the API client is built again under a base whose paths the server does not know (404)
        Field delegate = RetrofitClient.class.getDeclaredField("apiService$delegate");
        delegate.setAccessible(true);
        Object lazy = delegate.get(null);
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        Object client = value.get(lazy);
        // With the base property pointing under /gone and the lazy reset, the next API call builds
        // a client on that base.
        System.setProperty("wallpaper.base.url", StandIn.start() + "/gone");
        SlideShowActivityTest.resetLazy(lazy, new DelegateInitializer(1));
        try {
            // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its item id, so
            // "f0" is the categories page.
            CategoriesFragment categories = (CategoriesFragment) mainOnTab(0).getSupportFragmentManager().findFragmentByTag("f0");
            Ui.waitFor(() -> categories.loadingView.getVisibility() == View.GONE);
            assertNull(categories.recyclerView.getAdapter());
            CategoryViewerActivity viewer = viewer(1);
            Ui.waitFor(viewer::isFinishing);
            assertEquals(viewer.getString(R.string.apphelper_noresponse), ShadowToast.getTextOfLatestToast());
        } finally {
            // Restores the earlier state: StandIn.start runs again, and the saved client goes back
            // into the lazy's _value, so later tests use the client from before.
            StandIn.start();
            value.set(lazy, client);
        }
    }

    @Test
    public void randomTabPagesWithItsSeedAndRefreshTakesANewOne() throws Exception {
        MainActivity activity = mainOnTab(1);
        WallpapersFragment fragment = (WallpapersFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        Ui.waitFor(() -> fragment.adapter != null);
        RecyclerView grid = fragment.recyclerView;
        // The random tab's fragment uses category id -3, and its seed must be the one SeedManager
        // keeps under "randomWallpapersFragment".
        assertEquals(-3, fragment.categoryId);
        assertEquals(SeedManager.INSTANCE.getSeed(activity, "randomWallpapersFragment"), fragment.seed);
        // The first page holds 50 images. Reaching item 49 brings a second page of 14, for 64 in
        // all, and scrolling to item 63 sets loading again.
        assertEquals(50, grid.getAdapter().getItemCount());
        List<Image> first = new ArrayList<>((List<Image>) fragment.wallpapers);
        grid.scrollToPosition(49);
        Ui.waitFor(() -> grid.getAdapter().getItemCount() == 64);
        grid.scrollToPosition(63);
        Ui.waitFor(() -> fragment.loading);
        assertEquals(64, grid.getAdapter().getItemCount());
        int seed = fragment.seed;
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly, as a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // the one the fragment registered
        listener.setAccessible(true);
        fragment.swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.swipeRefreshLayout)).onRefresh();
        Ui.waitFor(() -> !fragment.fetching && !fragment.swipeRefreshLayout.isRefreshing());
        // A refresh must draw a new seed and start over from a single 50-image page with a
        // different list.
        assertNotEquals(seed, fragment.seed);
        assertEquals(50, grid.getAdapter().getItemCount());
        assertNotEquals(first, fragment.wallpapers);
        // A fresh fragment that was never attached plays one that has lost its activity: a page
        // arriving there must leave page at 1 and clear fetching.
        WallpapersFragment detached = new WallpapersFragment(); // a page that arrives during rotation
        detached.fetching = true;
        new WallpapersCallback(detached).onSuccess(new ArrayList<Image>());
        assertEquals(1, detached.page);
        assertFalse(detached.fetching);
    }

    @Test
    public void latestTabShowsItsFirstPage() throws Exception {
        MainActivity activity = mainOnTab(3);
        WallpaperListFragment fragment = (WallpaperListFragment) activity.getSupportFragmentManager().findFragmentByTag("f3");
        Ui.waitFor(() -> fragment.wallpaperAdapter != null);
        // The latest tab uses category id -2; after its first 50-image page, currentPage has moved
        // on to 2.
        assertEquals(-2, fragment.categoryId);
        assertEquals(50, ((List<Image>) fragment.wallpapers).size());
        assertEquals(2, fragment.currentPage);
        // a page that arrives while the fragment has no activity (rotation) is asked for again
        WallpaperListFragment detached = new WallpaperListFragment();
        detached.isFetching = true;
        new WallpaperFetchCallback(detached).onSuccess(new ArrayList<Image>());
        assertEquals(1, detached.currentPage);
        assertFalse(detached.isFetching);
    }

    @Test
    public void favouritesTabShowsTheFavouritesOrItsEmptyView() throws Exception {
        FavoritesManager favorites = FavoritesManager.Companion.getInstance(RuntimeEnvironment.getApplication());
        // The list is emptied first because FavoritesManager is a singleton kept across tests in
        // the same class loader.
        favorites.saveFavorites(new ArrayList<>()); // the manager outlives a test's app
        MainActivity activity = mainOnTab(4);
        Ui.idle(100);
        // The view with this id is visible while there are no favourites and gone once there are
        // some.
        assertEquals(View.VISIBLE, activity.findViewById(2131230916).getVisibility());
        Image image = new Image(7, "walls/x", "x", "jpg", null, null, null, null, null);
        favorites.addFavorite(image);
        // The second image with id 7 is not added, so after three adds the manager holds two
        // favourites.
        favorites.addFavorite(new Image(7, "walls/y", "y", "jpg", 1, 1, "", 0, 0));
        favorites.addFavorite(new Image(8, "walls/z", "z", "jpg", 1, 1, "", 0, 0));
        assertTrue(favorites.isFavoriteById(7));
        // The tab is left and reopened before the grid is read, so the page shows the favourites
        // added above.
        activity.tabLayout.getTabAt(0).select();
        Ui.idle(100);
        activity.tabLayout.getTabAt(4).select();
        Ui.idle(100);
        RecyclerView grid = activity.findViewById(2131231127);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(2131230916).getVisibility());
        // Removal goes by id: an image with id 7 but different other fields still removes the
        // stored one, leaving one favourite.
        favorites.removeFavorite(new Image(7, "other", "other", "png", null, null, null, null, null));
        assertEquals(1, favorites.loadFavorites().size());
    }

    @Test
    public void seedIsKeptForADayThenReplaced() {
        SeedManager seeds = SeedManager.INSTANCE;
        android.content.Context context = RuntimeEnvironment.getApplication();
        int seed = seeds.getSeed(context, "k");
        assertEquals(seed, seeds.getSeed(context, "k"));
        // The stored time is moved back by 86,400,000 ms, which is 24 hours, and seed 12345678 is
        // planted; the next getSeed must replace it rather than return it.
        prefloader.SavePref("seed_time_k", String.valueOf(System.currentTimeMillis() - 86_400_000L), context);
        prefloader.SavePref("seed_k", "12345678", context);
        assertNotEquals(12345678, seeds.getSeed(context, "k"));
    }
}
