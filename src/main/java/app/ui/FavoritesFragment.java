/*
 * Shows the saved favourite wallpapers in a three-column grid, or an empty-state view when there
 * are none. onViewCreated only binds the views. Each onResume reloads the list from
 * FavoritesManager and sets a new layout manager and adapter, so changes made elsewhere appear on
 * return. loadData is not overridden, so the no-op from BaseFragment applies.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.ui.WallpaperAdapter;

import com.main.Utils.FavoritesManager;
import com.main.Utils.Image;

import checks.NullChecks;

import java.util.List;
import com.main.minimal_wallpaper.R;

public final class FavoritesFragment extends BaseFragment {
    public View emptyView;
    public View loadingView;
    public RecyclerView recyclerView;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_favorites, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The other views are looked up through `rootView`, and a null there reaches
        // throwUninitialized with "parent".
        this.rootView = view;
        this.recyclerView = view.findViewById(R.id.recyclerView);
        View view2 = this.rootView;
        if (view2 != null) {
            this.loadingView = view2.findViewById(R.id.loading);
            View view3 = this.rootView;
            if (view3 != null) {
                this.emptyView = view3.findViewById(R.id.empty);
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
    public final void onResume() {
        super.onResume();
        // A fresh three-column layout manager replaces the previous one on every resume.
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(layoutManager);
            View view = this.loadingView;
            if (view != null) {
                // The loading view is hidden at once because the favourites are read synchronously
                // below rather than in the background.
                view.setVisibility(View.GONE);
                FavoritesManager.Companion companion = FavoritesManager.Companion;
                FragmentActivity requireActivity = requireActivity();
                NullChecks.checkExpression(requireActivity, "requireActivity(...)");
                // The list is read on the thread that runs onResume, each time the fragment
                // resumes.
                List<Image> favorites = companion.getInstance(requireActivity).loadFavorites();
                if (!favorites.isEmpty()) {
                    RecyclerView recyclerView3 = this.recyclerView;
                    if (recyclerView3 != null) {
                        FragmentActivity requireActivity2 = requireActivity();
                        NullChecks.checkExpression(requireActivity2, "requireActivity(...)");
                        // A new adapter over the loaded list is set on every resume with a
                        // non-empty result.
                        recyclerView3.setAdapter(new WallpaperAdapter(favorites, requireActivity2, -10));
                        View view2 = this.emptyView;
                        if (view2 != null) {
                            view2.setVisibility(View.GONE);
                            RecyclerView recyclerView4 = this.recyclerView;
                            if (recyclerView4 != null) {
                                recyclerView4.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                NullChecks.throwUninitialized("recyclerView");
                                throw null;
                            }
                        } else {
                            NullChecks.throwUninitialized("empty");
                            throw null;
                        }
                    } else {
                        NullChecks.throwUninitialized("recyclerView");
                        throw null;
                    }
                } else {
                    // With no favourites, the grid is hidden and the empty view shown. Its old
                    // adapter stays attached but is not visible.
                    RecyclerView recyclerView5 = this.recyclerView;
                    if (recyclerView5 != null) {
                        recyclerView5.setVisibility(View.GONE);
                        View view3 = this.emptyView;
                        if (view3 != null) {
                            view3.setVisibility(View.VISIBLE);
                        } else {
                            NullChecks.throwUninitialized("empty");
                            throw null;
                        }
                    } else {
                        NullChecks.throwUninitialized("recyclerView");
                        throw null;
                    }
                }
            } else {
                NullChecks.throwUninitialized("loading");
                throw null;
            }
        } else {
            NullChecks.throwUninitialized("recyclerView");
            throw null;
        }
    }
}
