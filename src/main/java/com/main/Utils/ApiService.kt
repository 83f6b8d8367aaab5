/*
 * Declares the Retrofit endpoints. Every method is a GET to index.php, where an endpoint query
 * value chooses the operation and api_key plus package_name are added from defaults. Because of
 * these default arguments, callers pass only paging values or item ids. The two action methods
 * also use GET.
 */
package com.main.Utils

import com.main.minimal_wallpaper.App
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    /**
     * Default arguments are evaluated on each call, so App.getAppContext() must already be usable
     * whenever any request is built.
     */
    @GET("index.php")
    fun getAllData(
        @Query("endpoint") endpoint: String = "all",
        @Query("home_page") homePage: Int = 1,
        @Query("home_limit") homeLimit: Int = 10,
        @Query("latest_page") latestPage: Int = 1,
        @Query("latest_limit") latestLimit: Int = 10,
        @Query("api_key") apiKey: String = Constants.API_KEY,
        @Query("package_name") packageName: String = App.getAppContext().packageName
    ): Call<ApiResponse>

    /**
     * Uses the same images endpoint as getWallpapersByCategory, but album_id defaults to -2 and
     * there is no seed parameter.
     */
    @GET("index.php")
    fun getLatestWallpapers(
        @Query("endpoint") endpoint: String = "images",
        @Query("album_id") albumId: Int = -2,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 10,
        @Query("api_key") apiKey: String = Constants.API_KEY,
        @Query("package_name") packageName: String = App.getAppContext().packageName
    ): Call<ImageResponse>

    /**
     * The reply is parsed as a bare JSON array of categories, not as a wrapper object.
     */
    @GET("index.php")
    fun getCategories(
        @Query("endpoint") endpoint: String = "categories",
        @Query("api_key") apiKey: String = Constants.API_KEY,
        @Query("package_name") packageName: String = App.getAppContext().packageName
    ): Call<List<Category>>

    // ---------------------------------------------------
    // Get wallpapers from a specific category
    // ---------------------------------------------------
    @GET("index.php")
    fun getWallpapersByCategory(
        @Query("endpoint") endpoint: String = "images",
        @Query("album_id") albumId: Int,
        @Query("seed") seed: Int = 0,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 10,
        @Query("api_key") apiKey: String = Constants.API_KEY,
        @Query("package_name") packageName: String = App.getAppContext().packageName
    ): Call<ImageResponse>

    /**
     * Sends action=1 with the item id, and the reply is parsed as ConfirmResponse.
     */
    @GET("index.php")
    fun postWallpaperDownloadAction(
        @Query("endpoint") endpoint: String = "action",
        @Query("action") action: Int = 1,
        @Query("item_id") itemId: Int,
        @Query("api_key") apiKey: String = Constants.API_KEY,
        @Query("package_name") packageName: String = App.getAppContext().packageName
    ): Call<ConfirmResponse>

    @GET("index.php")
    fun postWallpaperViewAction(
        @Query("endpoint") endpoint: String = "action",
        @Query("action") action: Int = 0,
        @Query("item_id") itemId: Int,
        @Query("api_key") apiKey: String = Constants.API_KEY,
        @Query("package_name") packageName: String = App.getAppContext().packageName
    ): Call<ConfirmResponse>

}
