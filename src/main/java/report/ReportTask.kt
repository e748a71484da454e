package report

import android.content.Context
import app.config.ServerConfig
import com.google.gson.Gson
import com.sytavio.admin.common.utils.GzipUtil
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.net.RetrofitManager
import com.sytavio.admin.service.LocationService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Run by ReportService's timer: takes the device's latest location fix (LocationService) when it
 * is new, and uploads the fixes collected so far in one batch to ServerConfig.batchUploadUrl
 * (POST, body = GZIP + Base64 of the JSON batch). Fixes that could not be sent are kept (at most
 * MAX_PENDING) and go with the next batch.
 */
class ReportTask(context: Context) : TimerTask() {

    private val pending = ArrayList<Map<String, Any?>>()
    private var lastTime = 0L
    private val client by lazy {
        OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()
    }

    override fun run() {
        val location = LocationService.getLastLocation()
        if (location != null && location.time != lastTime) {
            lastTime = location.time
            pending.add(
                mapOf(
                    "longitude" to location.longitude,
                    "latitude" to location.latitude,
                    "address" to location.address,
                    "time" to location.time,
                )
            )
            while (pending.size > MAX_PENDING) pending.removeAt(0)
        }
        if (pending.isEmpty() || UserSession.uid.isEmpty()) return
        try {
            val json = Gson().toJson(mapOf("uid" to UserSession.uid, "locations" to pending))
            val body = GzipUtil.compressToBase64(json, "").toRequestBody("text/plain".toMediaType())
            val request = Request.Builder().url(ServerConfig.batchUploadUrl).post(body).apply {
                RetrofitManager.commonHeaders.forEach { (name, value) -> header(name, value) }
                header("token", UserSession.token)
            }.build()
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    pending.clear()
                } else {
                    LogUtils.logWarn("location batch upload failed: HTTP ${response.code}")
                }
            }
        } catch (e: Exception) {
            LogUtils.logError(e)
        }
    }

    companion object {
        private const val MAX_PENDING = 100
    }
}
