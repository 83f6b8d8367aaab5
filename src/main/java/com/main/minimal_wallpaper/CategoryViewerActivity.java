package com.main.minimal_wallpaper;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.main.Utils.ApiHelper;
import com.main.Utils.Category;
import com.main.Utils.Constants;
import com.main.Utils.Image;

import java.util.Collections;
import java.util.List;

/**
 * The wallpapers of one category (the intent's "category"), page by page in a grid, with pull to
 * refresh; CategoryDataCallback fills it.
 */
public class CategoryViewerActivity extends BaseAdActivity {
    public SwipeRefreshLayout swipeRefreshLayout;
    public View loading;
    public RecyclerView recyclerView;
    public TextView titleView;
    public Category category;
    public List<Image> wallpapers = Collections.emptyList();
    public int page = 1;
    public boolean isLoading;
    public boolean isLastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_viewer);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        loading = findViewById(R.id.loading);
        recyclerView = findViewById(R.id.wallpaperGridRecycler);
        titleView = findViewById(R.id.title);
        category = getIntent().getParcelableExtra("category");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        loadWallpapers();
    }

    /** Starts over from the first page. */
    public void refresh() {
        page = 1;
        wallpapers = Collections.emptyList();
        isLastPage = false;
        isLoading = false;
        loadWallpapers();
    }

    /** Requests the next page unless one is on its way or the last one came. */
    public void loadWallpapers() {
        if (isLoading || isLastPage || category == null) {
            return;
        }
        isLoading = true;
        new ApiHelper().fetchWallpapersByCategory(category.getId(), page, Constants.wlps_per_page, 0, (ApiHelper.ApiCallback) new CategoryDataCallback(this));
    }
}
