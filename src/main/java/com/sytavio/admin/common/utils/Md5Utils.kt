/*
 * Hashes a string's UTF-8 bytes with MessageDigest and returns the digest as lowercase hex; md5
 * fixes the algorithm to MD5. An empty input or an unavailable algorithm gives null.
 */
package com.sytavio.admin.common.utils

import android.text.TextUtils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Utils {

    private fun toHex(input: ByteArray?): String {
        if (input == null) {
            return ""
        }
        val buffer = StringBuilder()
        for (b in input) {
            // Masking with 0xFF turns a negative byte into 0..255, and a single hex digit gets a
            // leading zero, so -1 becomes "ff" and 10 becomes "0a"; every byte yields exactly two
            // characters.
            val istr = Integer.toHexString(0xFF and b.toInt())
            if (istr.length == 1) {
                buffer.append("0")
            }
            buffer.append(istr)
        }
        return buffer.toString().lowercase()
    }

    private fun digest(src: String, algorithm: String?): String? {
        if (TextUtils.isEmpty(src)) return null
        var algorithm = algorithm
        // A null or empty algorithm name falls back to MD5.
        if (TextUtils.isEmpty(algorithm)) {
            algorithm = "MD5"
        }
        val srcBytes = src.toByteArray(Charsets.UTF_8)

        var str: String? = null
        try {
            val md = MessageDigest.getInstance(algorithm)
            md.update(srcBytes)
            val dstBytes = md.digest()
            str = toHex(dstBytes)
        } catch (e: NoSuchAlgorithmException) {
            LogUtils.logError(e)
        }

        return str
    }

    fun md5(src: String): String? {
        return digest(src, "MD5")
    }

}
