/*
 * Runnable posted to the UI thread by CategoriesCallback that applies a fetch outcome to a
 * CategoriesFragment. Mode 0 shows the stored categories in a new CategoryAdapter, or keeps the
 * loading view up while the list is empty. Any other mode hides the loading view and stops the
 * refresh indicator. Every branch first checks that the fragment is still added, and a view field
 * that is still null leads to throwUninitialized.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.wallpaper.ui.CategoryAdapter;

import checks.NullChecks;

import java.util.List;

public final class CategoryUiUpdate implements Runnable {
    /**
     * Only 0 is treated specially; 1 and every other value take the default branch.
     */
    public final int mode;
    public final CategoriesFragment fragment;

    public CategoryUiUpdate(CategoriesFragment categoriesFragment, int mode) {
        this.mode = mode;
        this.fragment = categoriesFragment;
    }

    // Mode 0 shows the loaded categories, any other mode only ends the loading state.
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    CategoriesFragment categoriesFragment = this.fragment;
                    // The runnable can run after the fragment is detached. Without this check,
                    // requireActivity would throw, so such an update is simply dropped.
                    if (categoriesFragment.isAdded()) {
                        // An empty result keeps the loading view shown and the grid hidden, and it
                        // leaves the refresh indicator as it was.
                        if (categoriesFragment.categories.isEmpty()) {
                            View view = categoriesFragment.loadingView;
                            if (view == null) {
                                NullChecks.throwUninitialized("loading");
                                throw null;
                            }
                            view.setVisibility(View.VISIBLE);
                            RecyclerView recyclerView = categoriesFragment.recyclerView;
                            if (recyclerView != null) {
                                recyclerView.setVisibility(View.GONE);
                                return;
                            } else {
                                NullChecks.throwUninitialized("recyclerView");
                                throw null;
                            }
                        } else {
                            View view2 = categoriesFragment.loadingView;
                            if (view2 == null) {
                                NullChecks.throwUninitialized("loading");
                                throw null;
                            }
                            view2.setVisibility(View.GONE);
                            RecyclerView recyclerView2 = categoriesFragment.recyclerView;
                            if (recyclerView2 != null) {
                                recyclerView2.setVisibility(View.VISIBLE);
                                List list = categoriesFragment.categories;
                                FragmentActivity requireActivity = categoriesFragment.requireActivity();
                                NullChecks.checkExpression(requireActivity, "requireActivity(...)");
                                // A new adapter is built from the current list on every successful
                                // update instead of updating an existing one.
                                CategoryAdapter adapter = new CategoryAdapter(list, requireActivity);
                                RecyclerView recyclerView3 = categoriesFragment.recyclerView;
                                if (recyclerView3 != null) {
                                    recyclerView3.setAdapter(adapter);
                                    SwipeRefreshLayout swipeRefreshLayout = categoriesFragment.swipeRefreshLayout;
                                    if (swipeRefreshLayout != null) {
                                        swipeRefreshLayout.setRefreshing(false);
                                        return;
                                    } else {
                                        NullChecks.throwUninitialized("swipeRefreshLayout");
                                        throw null;
                                    }
                                } else {
                                    NullChecks.throwUninitialized("recyclerView");
                                    throw null;
                                }
                            } else {
                                NullChecks.throwUninitialized("recyclerView");
                                throw null;
                            }
                        }
                    } else {
                        return;
                    }
                }
            // Case 0 returns or throws on every path, so control never falls into this branch from
            // it.
            default:
                {
                    CategoriesFragment categoriesFragment = this.fragment;
                    if (categoriesFragment.isAdded()) {
                        View view3 = categoriesFragment.loadingView;
                        if (view3 != null) {
                            // Only the loading view is hidden, and the grid keeps its visibility.
                            // After a failed first load the grid is still GONE from
                            // loadCategories, so nothing is shown.
                            view3.setVisibility(View.GONE);
                            SwipeRefreshLayout swipeRefreshLayout2 = categoriesFragment.swipeRefreshLayout;
                            if (swipeRefreshLayout2 != null) {
                                swipeRefreshLayout2.setRefreshing(false);
                                return;
                            } else {
                                NullChecks.throwUninitialized("swipeRefreshLayout");
                                throw null;
                            }
                        } else {
                            NullChecks.throwUninitialized("loading");
                            throw null;
                        }
                    } else {
                        return;
                    }
                }
        }
    }
}
