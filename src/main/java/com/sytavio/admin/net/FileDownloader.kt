/*
 * Fetches the URL with RetrofitManager's shared OkHttp client, so the common headers and token are
 * sent too. The body is streamed into whatever stream the application's ContentResolver opens for
 * the target Uri. The listener hears progress first and then success or failure, all on OkHttp's
 * callback thread, so it must switch threads before it touches views.
 */
package com.sytavio.admin.net

import android.net.Uri
import com.sytavio.admin.app.MyApplication
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Downloads a URL into a content or file Uri on OkHttp's thread, reporting progress 0..100.
 */
object FileDownloader {

    interface DownloadListener {
        fun onDownloadProgress(progress: Int)
        fun onDownloadSuccess(uri: Uri)
        fun onDownloadFailed(error: String)
    }

    fun downloadFile(url: String, target: Uri, listener: DownloadListener) {
        val request = Request.Builder().url(url).build()
        RetrofitManager.okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onDownloadFailed(e.message ?: "下载失败")
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val body = it.body
                    if (!it.isSuccessful || body == null) {
                        // A non-2xx reply or a missing body fails with the HTTP status as text,
                        // for example "404".
                        listener.onDownloadFailed(it.code.toString())
                        return
                    }
                    try {
                        // contentLength is -1 when the server sends no length, and progress then
                        // stays at 0 until the end.
                        val total = body.contentLength()
                        val output = MyApplication.getAppContext().contentResolver.openOutputStream(target)
                            ?: throw IOException("无法写入 $target")
                        output.use { out ->
                            body.byteStream().use { input ->
                                val buffer = ByteArray(8192)
                                var done = 0L
                                var last = -1
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    out.write(buffer, 0, n)
                                    done += n
                                    // Done times 100 is computed as a Long before the division, so
                                    // large files do not overflow. For example, with total 20000,
                                    // the 8192-byte reads give 40, 81 and then 100.
                                    val progress = if (total > 0) (done * 100 / total).toInt() else 0
                                    // Progress is reported only when the percentage changes, which
                                    // is at most 101 calls when the length is known and a single 0
                                    // when it is not.
                                    if (progress != last) {
                                        last = progress
                                        listener.onDownloadProgress(progress)
                                    }
                                }
                            }
                        }
                        // This is reached only after both use blocks have closed the output and
                        // input streams, so the target holds the complete body.
                        listener.onDownloadSuccess(target)
                    } catch (e: IOException) {
                        listener.onDownloadFailed(e.message ?: "下载失败")
                    }
                }
            }
        })
    }
}
