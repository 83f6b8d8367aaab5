/*
 * Fetches a wallpaper image through Glide as a file, then copies that file on an IO coroutine to a
 * save path and reports the outcome to a DownloadCallback. A call to download stores the callback
 * and image and builds the URL from the image's path, name and extension. From there the Glide
 * listener takes over: a failed load clears downloading and reports an error, while a ready
 * resource starts the copy. The canceled flag and the callback field are shared between cancel and
 * the listener. cancel only silences reports; it does not stop the Glide request or the copy.
 */
package com.main.Utils

import callbacks.DownloadCallback
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.main.minimal_wallpaper.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

class WlpDownloader {
    /**
     * Set only by cancel; once true, every later report from this instance is suppressed unless
     * outside code clears it.
     */
    var canceled = false
    private var wallpaper: Image? = null
    private var callback: DownloadCallback? = null


    /**
     * True from the start of download until the load fails or the copy's finally block runs;
     * cancel leaves it unchanged.
     */
    var downloading: Boolean = false

    fun cancel() {
        canceled = true
        callback = null
    }

    fun download(_wallpaper: Image, _callback: DownloadCallback) {
        downloading = true

        this.callback = _callback
        this.wallpaper = _wallpaper
        // With image_path "a", name "b" and extension "jpg", the text "a/b.jpg" is appended to the
        // base before passing through App.link.
        val url = App.link("https://pics.wallpaper-host.example/" + wallpaper?.image_path + "/" + wallpaper?.name + "." + wallpaper?.extension)
        // wallpaper was just assigned from the non-null parameter, so the non-null assertion holds
        // here.
        val savePath = Constants.INSTANCE.getDownloadPath(wallpaper!!)

        Log.e("tag1", "downloading : $url")
        Log.e("tag1", "download path : $savePath")

        Log.e("tag1", "Downloading: $url -> $savePath")

        Glide.with(App.getAppContext())
            .asFile()
            .load(url)
            .addListener(object : RequestListener<File> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
                    downloading = false
                    Log.e("tag1", "Download failed: $url - ${e?.message}")
                    if (!canceled) callback?.onError()
                    // Returning false leaves Glide free to pass the failure on to the request's
                    // target as well.
                    return false
                }

                override fun onResourceReady(resource: File, model: Any, target: Target<File>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    Log.e("tag1", "Resource ready")
                    // Copy the cached file to its download location off the main thread
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            // savePath was computed before the request started, so the copy goes
                            // to that path whatever happens to the fields meanwhile.
                            val destinationFile = File(savePath)
                            destinationFile.parentFile?.mkdirs()

                            resource.inputStream().use { input ->
                                destinationFile.outputStream().use { output ->
                                    val buffer = ByteArray(1024)
                                    var bytesRead: Int
                                    // read returns -1 at end of stream, which ends the loop; a
                                    // 2500-byte file is written as 1024, 1024 and then 452 bytes.
                                    while (input.read(buffer).also { bytesRead = it } > 0) {
                                        output.write(buffer, 0, bytesRead)
                                    }
                                }
                            }
                            Log.e("tag1", "Download successful: ${destinationFile.absolutePath}")

                            // Callbacks are delivered on the main thread
                            withContext(Dispatchers.Main) {

                                // The flag is read on the main thread just before delivery, so a
                                // cancel made on the main thread before this point drops the
                                // success report.
                                if (!canceled) callback?.onSuccess()
                            }
                        } catch (e: IOException) {
                            // Only IOException reaches this branch; any other exception skips the
                            // error report, though the finally block still runs.
                            Log.e("tag1", "Error saving file: ${e.message}")
                            withContext(Dispatchers.Main) {
                                if (!canceled) callback?.onError()
                            }
                        } finally {
                            // Runs after both success and error, so every finished copy ends the
                            // download and releases the callback and wallpaper.
                            downloading = false
                            this@WlpDownloader.callback = null
                            this@WlpDownloader.wallpaper = null
                        }
                    }
                    // Returning false lets Glide deliver the file to its target too; the copy runs
                    // on its own coroutine regardless.
                    return false
                }
            })
            .submit()
    }
}
