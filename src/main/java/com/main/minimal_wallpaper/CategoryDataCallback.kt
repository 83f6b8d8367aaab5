/*
 * Handles the result of a paged category image request by updating CategoryViewerActivity's list
 * state and views. Both outcomes stop the refresh spinner, hide the loading view and clear
 * isLoading so another page can be requested. A failure or empty result on page 1 closes the
 * screen; on later pages it sets isLastPage. Non-empty results are appended to
 * activity.wallpapers. The first such load builds the grid and its adapter, and later loads hand
 * the grown list to the existing adapter.
 */
package com.main.minimal_wallpaper

import app.wallpaper.ui.WallpaperAdapter
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.main.Utils.ApiHelper
import com.main.Utils.Image
import listeners.CategoryScrollListener

class CategoryDataCallback(private val activity: CategoryViewerActivity) : ApiHelper.ApiCallback<Any?> {
    override fun onError(errorMessage: String) {
        Log.e("CategoryViewer", "Error loading data: $errorMessage")
        Toast.makeText(activity, activity.getString(R.string.apphelper_noresponse), Toast.LENGTH_SHORT).show()
        activity.swipeRefreshLayout.isRefreshing = false
        activity.loading.visibility = View.GONE
        activity.isLoading = false

        // On page 1 nothing is on screen yet, so the activity closes; later failures keep the
        // loaded images and stop paging.
        if (activity.page == 1){
            activity.finish()
        }else{
            activity.isLastPage = true
        }
    }

    override fun onSuccess(result: Any?) {
        // Unchecked cast: a result that is not a List throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val resultArray = result as List<Image>
        if (resultArray.isEmpty()) {
            if (activity.page == 1) {
                Toast.makeText(activity, activity.getString(R.string.catviewer_nocaterr), Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            // Also set on page 1 after finish, so no further page is requested.
            activity.isLastPage = true
        } else {
            // + builds a new list, so the adapter's field has to be reassigned, not just notified.
            activity.wallpapers = activity.wallpapers + resultArray
            // A null adapter means this is the first non-empty page, so the title, 3-column grid
            // and scroll listener are set up only once.
            if (activity.recyclerView.adapter != null) {
                (activity.recyclerView.adapter as WallpaperAdapter).wallpapers = activity.wallpapers
                activity.recyclerView.adapter!!.notifyDataSetChanged()
            } else {
                activity.titleView.text = activity.category?.title ?: "Category"
                activity.recyclerView.layoutManager = GridLayoutManager(activity, 3)
                // Falls back to id 0 when category is null.
                val categoryId = activity.category?.id ?: 0
                activity.recyclerView.adapter = WallpaperAdapter(activity.wallpapers, activity, categoryId)
                activity.recyclerView.addOnScrollListener(CategoryScrollListener(activity, 3))
            }
        }
        activity.swipeRefreshLayout.isRefreshing = false
        activity.loading.visibility = View.GONE
        // Advances after every success, including empty ones, e.g. an empty page 3 sets isLastPage
        // and leaves page at 4.
        activity.page++
        activity.isLoading = false
    }
}
