package com.sytavio.admin.net

import app.config.ServerConfig
import com.sytavio.admin.common.utils.UserSession
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the one Retrofit client against ServerConfig.serverAddress. Every request carries the
 * common headers (device info, imei) and the session's token.
 */
object RetrofitManager {
    @JvmField
    val instance = this

    /** The headers every request carries: the device headers AppInitializer sets, and the token. */
    var commonHeaders: Map<String, String> = emptyMap()
        get() = field + ("token" to UserSession.token)

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                commonHeaders.forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }
            .build()
    }

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ServerConfig.serverAddress)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    val okHttpClient: OkHttpClient
        get() = client
}
