/*
 * Wraps one private SharedPreferences file named after the app package and opened on first use.
 * Writes go through apply, which updates memory at once and writes to disk in the background.
 * commitSync performs a synchronous commit of an empty edit. Objects are stored as Base64 strings
 * through SerializeUtil and read back with getObject.
 */
package com.sytavio.admin.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.sytavio.admin.app.MyApplication

object SpUtil {

    private val sharedPref by lazy {
        MyApplication.getAppContext().getSharedPreferences(
            AppUtil.getAppPackageName(),
            Context.MODE_PRIVATE
        )
    }

    @SuppressLint("ApplySharedPref")
    fun commitSync() {
        sharedPref.edit().commit()
    }

    fun getBoolean2(key: String, defValue: Boolean): Boolean {
        return sharedPref.getBoolean(key, defValue)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = getBoolean2(key, defValue)

    fun getInt2(key: String, defValue: Int): Int {
        return sharedPref.getInt(key, defValue)
    }

    fun getLong2(key: String, defValue: Long): Long {
        return sharedPref.getLong(key, defValue)
    }

    /**
     * A missing or blank value gives null, and a decode failure is logged and also gives null.
     */
    fun getObject(key: String): Any? {
        return getString2(key, "").takeIf { it.isNotBlank() }?.let {
            try {
                SerializeUtil.deserializeFromBase64(it)
            } catch (e: Exception) {
                LogUtils.logError(e)
                null
            }
        }
    }

    fun getString2(key: String, defValue: String): String {
        val result = sharedPref.getString(key, defValue)
        // Guards against a null from the platform, so callers always get a non-null String.
        return result ?: defValue
    }

    fun getString(key: String, defValue: String): String = getString2(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        sharedPref.edit().putBoolean(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        sharedPref.edit().putInt(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        sharedPref.edit().putLong(key, value).apply()
    }

    fun putObject(key: String, obj: Any?) {
        // A null obj passes null to putString, and SharedPreferences treats that as removing the
        // key, so getObject then returns null.
        putString(key, obj?.let { SerializeUtil.serializeToBase64(it) })
    }

    fun putString(key: String, value: String?) {
        sharedPref.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        sharedPref.edit().remove(key).apply()
    }
}
