/*
 * Shows a three-column grid of wallpapers for one category and fetches them page by page.
 * loadWallpapers is guarded by isEndReached and isFetching; it sets isFetching and launches
 * FetchWallpapersContinuation on the IO dispatcher, which reads categoryId and currentPage from
 * this instance. The callback that receives the result either increments currentPage or clears
 * isFetching. Without lazy loading the first fetch starts in onViewCreated; with it, loadData
 * starts it.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.wallpaper.ui.WallpaperAdapter;

import com.main.minimal_wallpaper.App;
import com.main.minimal_wallpaper.R;

import listeners.NoOpRefreshListener;

public final class WallpaperListFragment extends BaseFragment {

    public Object wallpapers = kotlin.collections.CollectionsKt.emptyList();
    /**
     * currentPage starts at 1 and is the page the next request asks for; categoryId stays 0 when
     * neither saved state nor arguments exist.
     */
    public int categoryId, currentPage = 1;

    public View emptyView, rootView;
    public boolean isFetching, isEndReached;
    public WallpaperAdapter wallpaperAdapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void loadData() {
        // loaded makes lazy loading trigger the first fetch only once per instance.
        if (!loaded) {
            loaded = true;
            loadWallpapers();
        }
    }
    public void loadWallpapers() {
        // At most one request runs at a time, because isFetching stays true until the fetch result
        // is handled; once isEndReached is set, no further pages are requested.
        if (this.isEndReached || this.isFetching) {
            return;
        }
        this.isFetching = true;
        String tag = "wallpapersFragment";
        Log.d(tag, "Fetching wallpapers for category ID: " + categoryId);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchWallpapersContinuation(this, null));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is read before arguments so a recreated fragment keeps its category;
        // onSaveInstanceState writes only categoryId, so currentPage and the list return to their
        // defaults when the fragment is rebuilt from the bundle.
        categoryId = savedInstanceState != null ? savedInstanceState.getInt("category_id") :
                getArguments() != null ? getArguments().getInt("category_id") : 0;
        setRetainInstance(true); // Retain the fragment across configuration changes
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.recycler_layout, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        bundle.putInt("category_id", categoryId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        rootView = view;
        recyclerView = rootView.findViewById(R.id.wallpaperGridRecycler);
        emptyView = rootView.findViewById(R.id.no_data);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        App app = App.instance;
        // Without lazy loading the first page is fetched right away
        if (!app.lazyLoad) {
            loadWallpapers();
        }
        // Pull-to-refresh is disabled, so the listener set on the next line cannot be triggered by
        // the gesture.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new NoOpRefreshListener());
    }
}
