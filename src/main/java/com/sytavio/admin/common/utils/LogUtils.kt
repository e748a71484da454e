package com.sytavio.admin.common.utils

import logging.Logger

object LogUtils {

    /**
     * Spread operators pass args on as separate varargs, not as one array.
     */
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

}
