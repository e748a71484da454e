/*
 * Returns true only when more than 500 ms have passed since the previous call, and every call
 * resets the timer whether it is accepted or not.
 */
package com.sytavio.admin.common.utils

/**
 * 防止快速点击器
 */
object ClickThrottle {
    private var lastClickTime: Long = 0

    fun isNotRapidClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        return (currentTime - lastClickTime).also {
            lastClickTime = currentTime
        } > 500
    }
}
