/*
 * Shows the saved favourite images in a three-column grid with a banner ad beneath it, or an
 * empty-state view whose explore button just closes the screen. Favourites are read once in
 * onCreate from FavoritesStore into the favorites field, and each grid adapter is built over that
 * list. showFavorites wires up shuffle, pull-to-refresh and the auto-changer timer dialog, but
 * only once there is something to show. onResume calls notifyDataSetChanged on the existing
 * adapter and switches to the empty state if its items are now empty.
 */
package com.welneza.neon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import data.FavoritesStore;

import java.util.Collections;
import java.util.List;

import adapter.GridAdapter;
import models.ImageItem;
import activity.BaseActivity;
import listeners.BannerListener;
import listener.FavoriteMenuListener;
import ads.AdRequest;
import ads.AdSize;
import ads.AdView;

public class ActivityFavoriteViewer extends BaseActivity {
    public TextView titleView;
    public GridAdapter favoriteAdapter;
    public static final int defaultValue = 0;
    public View progressView, noContentView, exploreButton;
    public RecyclerView recyclerView;
    public ImageView closeButton, moreButton;
    public AdView adView;
    public boolean adLoaded;
    public FrameLayout adContainer;
    /**
     * The list loaded from FavoritesStore. It is passed to every new GridAdapter, and shuffle
     * reorders it in place.
     */
    public List<ImageItem> favorites;
    public SwipeRefreshLayout refreshLayout;
    
    @Override
    @SuppressLint("SetTextI18n")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_viewer);
        titleView = findViewById(R.id.title);
        closeButton = findViewById(R.id.close);
        moreButton = findViewById(R.id.more);

        titleView.setText(getString(R.string.favorite));

        recyclerView = findViewById(R.id.recyclerView);
        progressView = findViewById(R.id.progressBar);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(v.getContext(),v);
                popupMenu.getMenuInflater().inflate(R.menu.category_options,
                        popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new FavoriteMenuListener(ActivityFavoriteViewer.this));
                popupMenu.show();
            }
        });

        noContentView = findViewById(R.id.noContent);
        exploreButton = findViewById(R.id.explore);

        exploreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The progress view is shown first and replaced within the same call, because
        // loadFavorites hands back its list before this method goes on.
        progressView.setVisibility(View.VISIBLE);
        noContentView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        favorites = FavoritesStore.loadFavorites();
        // Null and empty both lead to the empty state. In that branch showFavorites never runs, so
        // favoriteAdapter stays null and shuffle, refresh and auto-changer get no listeners.
        if(favorites == null || favorites.size() == 0) {
            progressView.setVisibility(View.GONE);
            noContentView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            showFavorites();
        }

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer = findViewById(R.id.adContainerView);
        adContainer.addView(adView);
        ViewTreeObserver viewTreeObserver = adContainer.getViewTreeObserver();

        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The flag keeps the banner from being sized and requested again on later layout
                // passes.
                if (!adLoaded) {
                    adLoaded = true;
                    AdSize adSize = MainActivity.computeBannerSize(adContainer, ActivityFavoriteViewer.this);
                    adView.setAdSize(adSize);

                    adView.setVisibility(View.GONE);
                    AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                    adView.setAdListener(new BannerListener(ActivityFavoriteViewer.this));
                    adView.loadAd(adRequest);
                }
            }
        });
    }

    /**
     * Needs a non-null favorites list. It is called from onCreate after that check, and from
     * shuffle, which returns early when no adapter has been built.
     */
    public final void showFavorites() {
        progressView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        for(int i = 0; i < favorites.size(); i++) {
            favorites.get(i).getClass();
        }

        favoriteAdapter = new GridAdapter(favorites, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(favoriteAdapter);

        View progressBar = findViewById(R.id.progressBar);

        progressBar.setVisibility(View.GONE);

        findViewById(R.id.shuffle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shuffle(ActivityFavoriteViewer.this);
            }
        });

        findViewById(R.id.auto_changer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WallpaperListViewer.showTimerDialog(ActivityFavoriteViewer.this);
            }
        });

        // The refresh listener is set here rather than in onCreate, so pull-to-refresh only acts
        // once favourites exist; each call sets it again.
        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                shuffle(ActivityFavoriteViewer.this);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // favoriteAdapter is null unless favourites were shown at least once. A screen that opened
        // empty therefore stays empty on resume, because showFavorites is not called again.
        if(favoriteAdapter != null) {
            favoriteAdapter.notifyDataSetChanged();
            // This only moves to the empty state. A list that was empty and now has items is not
            // redrawn here.
            if(favoriteAdapter.items.size() == 0) {
                progressView.setVisibility(View.GONE);
                noContentView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing before showFavorites has built an adapter. Otherwise it shuffles favorites in
     * place and rebuilds the grid through showFavorites, which also reattaches its listeners.
     */
    public static void shuffle(ActivityFavoriteViewer instance) {
        if(instance.favoriteAdapter == null || instance.favoriteAdapter.items == null) return;

        for(int i = 0; i < instance.favorites.size(); i++) {
            instance.favorites.get(i).getClass();
        }

        Collections.shuffle(instance.favorites);

        instance.showFavorites();
    }
}
