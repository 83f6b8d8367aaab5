/*
 * Shows the category list in a two-column grid. onViewCreated binds the views and may start
 * loading at once. loadCategories shows the loading view, hides the grid and asks ApiHelper for
 * the categories. CategoriesCallback stores the result in `categories` and posts a
 * CategoryUiUpdate, which swaps in the grid or ends the loading state. Because the instance is
 * retained, `categories` and `loaded` live on when the views are rebuilt.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.collections.EmptyList;

import com.main.Utils.ApiHelper;
import com.main.minimal_wallpaper.App;

import callbacks.RefreshListener;

import checks.NullChecks;

import java.util.List;
import com.main.minimal_wallpaper.R;

public final class CategoriesFragment extends BaseFragment {
    public View loadingView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts as an empty list and is replaced by CategoriesCallback on success, so
     * CategoryUiUpdate never sees null.
     */
    public List categories = EmptyList.INSTANCE;

    @Override
    public final void loadData() {
        // Only the first call fetches, since `loaded` stays true afterwards. A second call, or one
        // after the views are rebuilt, does nothing.
        if (!this.loaded) {
            loadCategories();
        }
        this.loaded = true;
    }

    public final void loadCategories() {
        // Needs the views that onViewCreated binds. Calling this before then reaches
        // throwUninitialized instead of the fetch.
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.setVisibility(View.GONE);
                // Starts the fetch with a new ApiHelper each time and returns at once. The result
                // arrives later through CategoriesCallback.
                new ApiHelper().fetchCategories(new CategoriesCallback(this));
                return;
            }
            NullChecks.throwUninitialized("recyclerView");
            throw null;
        }
        NullChecks.throwUninitialized("loading");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps its fields across configuration changes, while onCreateView
        // and onViewCreated rebuild the views.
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
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.loadingView = view.findViewById(R.id.loading);
        this.swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefreshLayout;
            if (swipeRefreshLayout2 != null) {
                swipeRefreshLayout2.setOnRefreshListener(new RefreshListener(this, 13));
                App app = App.instance;
                // With lazyLoad false the fetch starts here. Otherwise it waits for an outside
                // call to loadData. Either way, `loaded` may already be true from an earlier view,
                // and then nothing is fetched again.
                if (!app.lazyLoad) {
                    loadData();
                    return;
                }
                return;
            }
            NullChecks.throwUninitialized("swipeRefreshLayout");
            throw null;
        }
        NullChecks.throwUninitialized("recyclerView");
        throw null;
    }
}
