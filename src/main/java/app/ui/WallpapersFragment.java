/*
 * Shows one category's wallpapers in a three-column grid and fetches them a page at a time.
 * fetchWallpapers launches a FetchWallpapersCoroutine on the IO dispatcher, which reads
 * categoryId, page and seed and passes the result to WallpapersCallback. The fetching flag keeps
 * requests from overlapping. categoryId is kept through saved state, and the retained instance
 * keeps page and the other fields across configuration changes.
 */
package app.ui;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.wallpaper.ui.WallpaperAdapter;

import kotlin.collections.EmptyList;

import com.main.Utils.SeedManager;
import com.main.minimal_wallpaper.App;

import callbacks.RefreshListener;

import checks.NullChecks;
import com.main.minimal_wallpaper.R;

public final class WallpapersFragment extends BaseFragment {
    public WallpaperAdapter adapter;
    public int categoryId;
    /**
     * Set by fetchWallpapers and reset by WallpapersCallback. While it is true, further fetch
     * calls are ignored.
     */
    public boolean fetching;
    public boolean loading;
    public View loadingView;
    public RecyclerView recyclerView;
    public View rootView;
    public int seed;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts as an empty list, never null.
     */
    public Object wallpapers = EmptyList.INSTANCE;
    /**
     * Page numbering starts at 1, and WallpapersCallback advances it after a successful fetch.
     */
    public int page = 1;

    @Override
    public final void loadData() {
        if (!this.loaded) {
            // `loaded` is set before fetching, so any later call to loadData does nothing.
            this.loaded = true;
            fetchWallpapers();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SeedManager instance = SeedManager.INSTANCE;
        FragmentActivity requireActivity = requireActivity();
        NullChecks.checkExpression(requireActivity, "requireActivity(...)");
        // The seed comes from SeedManager under the key "randomWallpapersFragment" and is passed
        // with every page request.
        this.seed = instance.getSeed(requireActivity, "randomWallpapersFragment");
        // Saved state wins over the arguments, and with neither the id is 0. For example,
        // arguments holding category_id 5 and no saved state give 5. A bundle without the key also
        // gives 0 through getInt.
        if (savedInstanceState != null || (savedInstanceState = getArguments()) != null) {
            this.categoryId = savedInstanceState.getInt("category_id");
        } else {
            this.categoryId = 0;
        }
        // Retaining the instance keeps page, seed and the fetch flags when the views are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_grid, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        this.recyclerView = view.findViewById(R.id.recyclerView);
        View view2 = this.rootView;
        if (view2 != null) {
            this.loadingView = view2.findViewById(R.id.loading);
            View view3 = this.rootView;
            if (view3 != null) {
                this.swipeRefreshLayout = view3.findViewById(R.id.swipeRefreshLayout);
                RecyclerView recyclerView2 = this.recyclerView;
                if (recyclerView2 != null) {
                    // The layout manager is set before loadData so that a grid exists when the
                    // first page arrives.
                    recyclerView2.setLayoutManager(new GridLayoutManager(requireContext(), 3));
                    App app = App.instance;
                    // With lazyLoad false the first page is fetched here. Otherwise it waits for
                    // an outside call to loadData.
                    if (!app.lazyLoad) {
                        loadData();
                    }
                    SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefreshLayout;
                    if (swipeRefreshLayout2 != null) {
                        swipeRefreshLayout2.setEnabled(true);
                        SwipeRefreshLayout swipeRefreshLayout3 = this.swipeRefreshLayout;
                        if (swipeRefreshLayout3 != null) {
                            swipeRefreshLayout3.setOnRefreshListener(new RefreshListener(this, 14));
                        } else {
                            NullChecks.throwUninitialized("swipeRefreshLayout");
                            throw null;
                        }
                    } else {
                        NullChecks.throwUninitialized("swipeRefreshLayout");
                        throw null;
                    }
                } else {
                    NullChecks.throwUninitialized("recyclerView");
                    throw null;
                }
            } else {
                NullChecks.throwUninitialized("parent");
                throw null;
            }
        } else {
            NullChecks.throwUninitialized("parent");
            throw null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        NullChecks.checkParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Saving the id lets a recreated fragment restore it in onCreate even without arguments.
        outState.putInt("category_id", this.categoryId);
    }

    public final void fetchWallpapers() {
        // A request only starts while both loading and fetching are false.
        if (!this.loading && !this.fetching) {
            // The flag is set before the launch, so a second call made before the result arrives
            // returns early.
            this.fetching = true;
            Log.d("wallpapersFragment", "Fetching wallpapers for category ID: " + this.categoryId);
            // Each call launches in a new CoroutineScope on the IO dispatcher. That scope is not
            // tied to the fragment, so leaving the fragment does not cancel the request.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchWallpapersCoroutine(this, null));
        }
    }
}
