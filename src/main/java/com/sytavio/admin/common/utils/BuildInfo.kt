/*
 * Exposes device brand, manufacturer, model and OS release as read-through properties of
 * android.os.Build, and reports HarmonyOS when a class from its ohos package can be loaded.
 */
package com.sytavio.admin.common.utils

import android.os.Build

object BuildInfo {

    val brand: String
        get() = Build.BRAND

    val manufacturer: String
        get() = Build.MANUFACTURER

    val model: String
        get() = Build.MODEL

    val osVersion: String
        get() = Build.VERSION.RELEASE

    fun isHarmonyOs(): Boolean {
        return try {
            Class.forName("ohos.utils.system.SystemCapability")
            true
        } catch (ignored: Exception) {
            false
        }
    }
}
