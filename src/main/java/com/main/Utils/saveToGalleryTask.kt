/*
 * Copies an image, taken from the app's assets or from a file path, into the shared images
 * collection through MediaStore and reports true or false to a SaveCallback. Work starts as soon
 * as an instance is constructed: the init block runs doInBackground on an IO coroutine and then
 * onPostExecute on the main thread. cancel only sets a flag that onPostExecute checks, so a save
 * already under way still finishes and only the report is dropped.
 */
package com.main.Utils

import callbacks.SaveCallback
import android.content.ContentValues
import android.provider.MediaStore
import android.util.Log
import com.main.minimal_wallpaper.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class saveToGalleryTask(private val filePath: String, private val callback: SaveCallback?) {

    /**
     * Written by cancel and read in onPostExecute on the main thread.
     */
    private var canceled = false

    init {
        // Save in the background, then report the result on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            val result = doInBackground()
            withContext(Dispatchers.Main) {
                onPostExecute(result)
            }
        }
    }

    private suspend fun doInBackground(): Boolean {
        Log.e("tag1", "Saving image: $filePath")
        val inputStream = when {
            filePath.startsWith("file:///android_asset/") -> {
                try {
                    val assetPath = filePath.removePrefix("file:///android_asset/")
                    App.getAppContext().assets.open(assetPath)
                } catch (e: IOException) {
                    Log.e("tag1", "Failed to open asset: ${e.message}")
                    // The asset never opened, so returning here before the try block leaves
                    // nothing to close.
                    return false
                }
            }
            else -> {
                val sourceFile = File(filePath)
                if (!sourceFile.exists()) {
                    Log.e("tag1", "File does not exist: $filePath")
                    // This returns before any stream is opened, so skipping the finally block
                    // leaves nothing unclosed.
                    return false
                }
                FileInputStream(sourceFile)
            }
        }

        return try {
            val values = ContentValues().apply {
                // The display name is the last path segment in both cases, e.g. "a.webp", and the
                // MIME type is always image/webp.
                put(MediaStore.MediaColumns.DISPLAY_NAME, File(filePath).name)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/webp")
            }

            // insert yields null when no row is created; that case returns false without writing
            // anything.
            val uri = App.getAppContext().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                // A null output stream falls through to the elvis throw, so the catch block
                // reports false.
                App.getAppContext().contentResolver.openOutputStream(uri)?.use { outputStream ->
                    inputStream?.use { input ->
                        val buffer = ByteArray(1024)
                        var bytesRead: Int
                        while (input.read(buffer).also { bytesRead = it } > 0) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                    }
                } ?: throw IOException("No output stream for $uri")
                Log.e("tag1", "Image saved successfully")
                true
            } else {
                Log.e("tag1", "Failed to create URI for saving image")
                false
            }
        } catch (e: IOException) {
            Log.e("tag1", "Error saving image: ${e.message}")
            // Only IOException is caught; any other exception propagates out of the coroutine, and
            // the callback receives no report.
            e.printStackTrace()
            false
        } finally {
            // The source closes on every path, also when no row or stream could be had.
            inputStream.close()
        }
    }

    private fun onPostExecute(result: Boolean) {
        // By this point the save has already finished; the flag only decides whether the caller
        // hears about it.
        if (canceled) return
        callback?.onResult(result)
    }

    fun cancel() {
        canceled = true
    }
}
