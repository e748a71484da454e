/*
 * Holds one shared, mutable map of device and app details, filled once from BuildInfo and AppUtil
 * when the object first initializes; every caller reads or changes that same map instance.
 */
package com.sytavio.admin.common.utils

import android.annotation.SuppressLint

@SuppressLint("MissingPermission")
object DeviceInfoMap {

    @JvmField
    val deviceInfo = HashMap<String, String>()

    fun getDeviceInfo(): HashMap<String, String> = deviceInfo

    init {
        deviceInfo["osname"] = "Android"
        BuildInfo.let {
            deviceInfo["osversion"] = it.osVersion
            deviceInfo["manufacturer"] = it.manufacturer
            deviceInfo["brand"] = it.brand
            deviceInfo["model"] = it.model
        }
        AppUtil.let {
            deviceInfo["channel"] = it.getMarketChannel()
            // The version code is stored as its decimal string.
            deviceInfo["version"] = it.getVersionCode().toString()
        }
    }
}
