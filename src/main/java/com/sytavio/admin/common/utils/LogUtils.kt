/*
 * Forwards each call to logging.Logger at the matching level and passes format arguments through
 * unchanged; the extra short names map onto the same levels.
 */
package com.sytavio.admin.common.utils

import logging.Logger

object LogUtils {

    fun logInfo(message: String, vararg args: Any?) {
        Logger.info(message, *args)
    }

    fun logWarn(message: String, vararg args: Any?) {
        Logger.warn(message, *args)
    }

    fun logError(t: Throwable) {
        Logger.error(t)
    }

    fun logDebug(message: String, vararg args: Any?) {
        Logger.debug(message, *args)
    }

    fun logVerbose(message: String, vararg args: Any?) {
        Logger.verbose(message, *args)
    }

    // Other names callers use: d(tag, msg) / d(msg), and from Java info, debug and error.
    fun d(tag: String, message: String) {
        // The tag is folded into the message text, so d("Net", "ok") logs "Net: ok" at debug
        // level.
        Logger.debug("$tag: $message")
    }

    fun d(message: String) {
        Logger.debug(message)
    }

    fun info(message: String) {
        Logger.info(message)
    }

    fun debug(message: String) {
        Logger.debug(message)
    }

    fun error(t: Throwable) {
        Logger.error(t)
    }

}
