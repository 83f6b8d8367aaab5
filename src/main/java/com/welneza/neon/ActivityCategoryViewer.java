/*
 * Shows one category's images in a three-column grid with a banner ad beneath it. The category
 * comes in through the static category field, which must be set before the screen starts; without
 * it the screen closes at once. loadCategory either shows images the category already holds or
 * fetches the category's link with a Volley string request. That request's success and error
 * callbacks go to CategoryLoadListener and CategoryErrorListener, both built with this activity.
 * Shuffle, pull-to-refresh and try-again all lead back to showCategory, which rebuilds the grid.
 */
package com.welneza.neon;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Collections;

import adapter.GridAdapter;
import data.Category;
import activity.BaseActivity;
import listeners.BannerListener;
import listener.CategoryErrorListener;
import listener.CategoryLoadListener;
import listener.CategoryMenuListener;
import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class ActivityCategoryViewer extends BaseActivity {
    public TextView titleView;
    /**
     * Shared static input that the caller sets before starting this activity. It stays set after
     * the screen closes, so if its images were filled earlier, loadCategory shows them instead of
     * fetching.
     */
    public static Category category;
    public SwipeRefreshLayout refreshLayout;
    public GridAdapter categoryAdapter;
    public AdView adView;
    /**
     * The global layout callback fires on every layout pass, so this flag makes the banner get
     * sized and requested only once.
     */
    public boolean adLoaded;
    public FrameLayout adContainer;
    public RecyclerView recyclerView;
    public View progressView, noContentView, tryAgainButton;
    public ImageView closeButton, moreButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_viewer);

        // This is checked before any view lookups, so a missing category closes the screen without
        // reading any category field.
        if(category == null) {
            finish();
            return;
        }

        titleView = findViewById(R.id.title);
        closeButton = findViewById(R.id.close);
        moreButton = findViewById(R.id.more);

        titleView.setText(category.title);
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
                popupMenu.setOnMenuItemClickListener(new CategoryMenuListener(ActivityCategoryViewer.this));
                popupMenu.show();
            }
        });

        noContentView = findViewById(R.id.noContent);
        tryAgainButton = findViewById(R.id.tryAgain);

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategory();
            }
        });

        loadCategory();

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer = findViewById(R.id.adContainerView);
        adContainer.addView(adView);
        ViewTreeObserver viewTreeObserver = adContainer.getViewTreeObserver();

        // The container is passed to MainActivity.computeBannerSize, so sizing and the ad request
        // wait until a layout pass has run.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!adLoaded) {
                    adLoaded = true;
                    AdSize adSize = MainActivity.computeBannerSize(adContainer, ActivityCategoryViewer.this);
                    adView.setAdSize(adSize);

                    // The banner is hidden when the request is sent. This class never shows it
                    // again, so the attached BannerListener is the only place that could.
                    adView.setVisibility(View.GONE);
                    AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                    adView.setAdListener(new BannerListener(ActivityCategoryViewer.this));
                    adView.loadAd(adRequest);
                }
            }
        });

        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reorders the images instead of fetching them again. Nothing runs in the
                // background, so the spinner is stopped right away.
                shuffle(ActivityCategoryViewer.this);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Returns early until showCategory has built an adapter, so a shuffle before the images are
     * shown does nothing. Collections.shuffle reorders category.images in place, and a fresh grid
     * is then built from that same list.
     */
    public static void shuffle(ActivityCategoryViewer instance) {
        if(instance.categoryAdapter == null || instance.categoryAdapter.items == null) return;

        for(int i = 0; i < category.images.size(); i++) {
            category.images.get(i).getClass();
        }

        Collections.shuffle(category.images);

        instance.showCategory(category);
    }

    /**
     * Runs on first display and after every shuffle. Each call creates a new GridAdapter over the
     * same list and sets the shuffle button's listener again.
     */
    public final void showCategory(Category category) {
        progressView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        categoryAdapter = new GridAdapter(category.images, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(categoryAdapter);
        findViewById(R.id.progressBar).setVisibility(View.GONE);

        findViewById(R.id.shuffle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shuffle(ActivityCategoryViewer.this);
            }
        });
    }

    public final void loadCategory() {
        // A null or empty image list counts as not yet loaded. An empty category is therefore
        // fetched again on each call, including from try-again.
        if(category.images != null && category.images.size() != 0) {
            showCategory(category);
        }else {
            // Only the progress view is shown while the request is in flight; whatever replaces it
            // is left to the two listeners.
            progressView.setVisibility(View.VISIBLE);
            noContentView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            Log.e("tag3", "link "+category.link());

            String url = category.link();
            StringRequest stringRequest = new StringRequest(url,
                    new CategoryLoadListener(ActivityCategoryViewer.this),
                    new CategoryErrorListener(ActivityCategoryViewer.this));
            // Each call creates and starts a new Volley request queue for this one request.
            Volley.newRequestQueue(ActivityCategoryViewer.this).add(stringRequest);
        }
    }
}
