/*
 * Wraps the Retrofit service in callback-style helpers. Fetch methods build a call from paging
 * arguments, enqueue it, and turn the outcome into ApiCallback.onSuccess with parsed data or
 * onError with a message. Action methods report a wallpaper view or download and only log the
 * result. All methods share one service instance and one IO coroutine scope: four of them launch
 * in that scope to enqueue, while fetchCategories enqueues directly from the caller's thread.
 */
package com.main.Utils

import android.util.Log
import com.main.minimal_wallpaper.App
import com.main.minimal_wallpaper.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiHelper {
    /**
     * One service instance, taken from RetrofitClient.INSTANCE, serves every request this helper
     * makes.
     */
    private val apiService = RetrofitClient.INSTANCE.apiService
    /**
     * Shared by every launching method; the block that builds and enqueues each call runs on the
     * IO dispatcher.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Each fetch reports through onSuccess with the parsed data, or through onError with a
     * readable message.
     */
    interface ApiCallback<T> {
        fun onSuccess(data: T)
        fun onError(message: String)
    }

    /**
     * Method to fetch all data
     */
    fun fetchAllData(
        homePage: Int = 1,
        homeLimit: Int = 10,
        latestPage: Int = 1,
        latestLimit: Int = 10,
        callback: ApiCallback<ApiResponse>
    ) {
        // Enqueue runs the request asynchronously, so this method returns immediately and the
        // callback fires later.
        coroutineScope.launch {
            // Arguments fill the home_* and latest_* query values, and the service supplies the
            // rest. For example, fetchAllData(homePage = 2, callback = cb) asks for home page 2
            // with limit 10 and latest page 1 with limit 10.
            apiService.getAllData(
                homePage = homePage,
                homeLimit = homeLimit,
                latestPage = latestPage,
                latestLimit = latestLimit,
            ).enqueue(object : Callback<ApiResponse> {
                override fun onResponse(
                    call: Call<ApiResponse>,
                    response: Response<ApiResponse>
                ) {
                    // A non-2xx status takes the else branch with a fixed resource message, and
                    // the server's error body is not read.
                    if (response.isSuccessful) {
                        callback.onSuccess(response.body()!!)
                    } else {
                        callback.onError(App.getAppContext().getString(R.string.failed_to_fetch_wallpapers))
                    }
                }

                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    // Transport and conversion failures pass the throwable's message, falling back
                    // to the network_error string when it has none.
                    callback.onError(t.message ?: App.getAppContext().getString(R.string.network_error))
                }
            })
        }
    }

    /**
     * A 2xx response with a null body is reported through onError rather than passed on.
     */
    fun fetchCategories(callback: ApiCallback<List<Category>>) {
        apiService.getCategories().enqueue(object : Callback<List<Category>> {
            override fun onResponse(
                call: Call<List<Category>>,
                response: Response<List<Category>>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccess(response.body()!!)
                } else {
                    callback.onError(App.getAppContext().getString(R.string.failed_to_fetch_categories))
                }
            }

            override fun onFailure(call: Call<List<Category>>, t: Throwable) {
                callback.onError(t.message ?: App.getAppContext().getString(R.string.network_error))
            }
        })
    }

    fun fetchWallpapersByCategory(
        albumId: Int,
        page: Int,
        limit: Int,
        seed: Int,
        callback: ApiCallback<List<Image>>
    ) {
        coroutineScope.launch {
            apiService.getWallpapersByCategory(
                albumId = albumId,
                seed = seed,
                page = page,
                limit = limit,
            ).enqueue(object : Callback<ImageResponse> {
                override fun onResponse(
                    call: Call<ImageResponse>,
                    response: Response<ImageResponse>
                ) {
                    if (response.isSuccessful) {
                        Log.e("tag1","wallpapers loaded")
                        // Only the images list of the ImageResponse reaches the callback.
                        callback.onSuccess(response.body()!!.images)
                    } else {
                        callback.onError(App.getAppContext().getString(R.string.failed_to_fetch_category_wallpapers))
                    }
                }

                override fun onFailure(call: Call<ImageResponse>, t: Throwable) {
                    callback.onError(t.message ?: App.getAppContext().getString(R.string.network_error))
                }
            })
        }
    }

    // ---------------- Action endpoints ----------------

    fun postWallpaperDownloadAction(wallpaperId: Int) {
        // There is no callback here; the outcome is only logged, so the caller cannot learn
        // whether the report succeeded.
        coroutineScope.launch {
            apiService.postWallpaperDownloadAction(
                itemId = wallpaperId,
            ).enqueue(object : Callback<ConfirmResponse> {
                override fun onResponse(
                    call: Call<ConfirmResponse>,
                    response: Response<ConfirmResponse>
                ) {
                    if (response.isSuccessful) {
                        Log.i("tag1","download action posted")
                    } else {
                        Log.e("tag1","download action failed to posted")
                    }
                }

                override fun onFailure(call: Call<ConfirmResponse>, t: Throwable) {
                    Log.e("tag1","download action failed to post HERE IS ERROR :" +
                            (t.message ?: "Unknown error"))
                }
            })
        }
    }

    /**
     * Follows the same flow as the download report, but the service sends action 0 instead of 1.
     */
    fun postWallpaperViewAction(wallpaperId: Int) {
        coroutineScope.launch {
            apiService.postWallpaperViewAction(
                itemId = wallpaperId,
            ).enqueue(object : Callback<ConfirmResponse> {
                override fun onResponse(
                    call: Call<ConfirmResponse>,
                    response: Response<ConfirmResponse>
                ) {
                    if (response.isSuccessful) {
                        Log.i("tag1","view action posted")
                    } else {
                        Log.e("tag1","view action failed to post")
                    }
                }

                override fun onFailure(call: Call<ConfirmResponse>, t: Throwable) {
                    Log.e("tag1","view action failed to post HERE IS ERROR :" +
                            (t.message ?: "Unknown error"))
                }
            })
        }
    }
}
