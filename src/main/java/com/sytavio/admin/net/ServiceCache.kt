/*
 * Caches one Retrofit proxy per service interface, keyed by its Class and created from
 * RetrofitManager.retrofit on first request. requireService is the same lookup under another name.
 */
package com.sytavio.admin.net

import java.util.concurrent.ConcurrentHashMap

/**
 * One Retrofit service instance per interface.
 */
object ServiceCache {
    @JvmField
    val instance = this

    private val services = ConcurrentHashMap<Class<*>, Any>()

    /**
     * The cast holds because each stored value was created from its own key class.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(cls: Class<T>): T =
        services.getOrPut(cls) { RetrofitManager.retrofit.create(cls) as Any } as T

    fun <T> requireService(cls: Class<T>): T = getService(cls)
}
