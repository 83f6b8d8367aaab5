/*
 * Sets the device wallpaper from a file path or an app asset on a background coroutine, then
 * reports success or failure on the main thread. Constructing an instance starts the work. The
 * init block runs doInBackground on the IO dispatcher, which opens a fresh stream with
 * getInputStream for each target and passes it to setWallpaperBmp. The Boolean result then goes to
 * onPostExecute. A source that can't be opened, or any exception, ends as false.
 */
package com.main.Utils

import android.app.Activity
import android.app.WallpaperManager
import callbacks.WallpaperCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class setWallpaperAsync(
    private val path: String,
    private val type: Int,
    private val activity: Activity,
    private val callback: WallpaperCallback?
) {
    init {
        // The scope is created per instance and no reference to it or its job is kept.
        CoroutineScope(Dispatchers.IO).launch {
            val result = doInBackground()
            withContext(Dispatchers.Main) {
                onPostExecute(result)
            }
        }
    }

    private suspend fun doInBackground(): Boolean {
        return try {
            // type 0 sets the home screen, 1 the lock screen and 2 both. Any other value returns
            // false without touching the wallpaper.
            when (type) {
                0 -> setWallpaperBmp(getInputStream(), false)
                1 -> setWallpaperBmp(getInputStream(), true)
                // Home is set first, and && skips the lock screen if it fails. Each call opens its
                // own stream because setWallpaperBmp closes the one it receives.
                2 -> setWallpaperBmp(getInputStream(), false) && setWallpaperBmp(getInputStream(), true)
                else -> false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun getInputStream(): InputStream? {
        try {
            if (path.startsWith("file:///android_asset/")) {
                val assetPath = path.removePrefix("file:///android_asset/")
                return activity.assets.open(assetPath)
            } else {
                val file = File(path)
                // A missing file falls through to return null, which setWallpaperBmp turns into
                // false.
                if (file.exists()) {
                    return FileInputStream(file)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    private fun setWallpaperBmp(inputStream: InputStream?, isLockScreen: Boolean): Boolean {
        if (inputStream == null) return false
        val wallpaperManager = WallpaperManager.getInstance(activity)
        return try {
            // use closes the stream even if setStream throws; exceptions other than IOException
            // reach the catch in doInBackground.
            inputStream.use {
                if (isLockScreen) {
                    // A null crop hint applies the whole image, and true allows the wallpaper to
                    // be backed up.
                    wallpaperManager.setStream(it, null, true, WallpaperManager.FLAG_LOCK)
                } else {
                    wallpaperManager.setStream(it, null, true, WallpaperManager.FLAG_SYSTEM)
                }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Called on the main thread from the init coroutine; with a null callback the result is
     * dropped.
     */
    fun onPostExecute(result: Boolean) {
        callback?.onWallpaperSet(result)
    }
}
