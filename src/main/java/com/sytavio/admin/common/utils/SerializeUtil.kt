/*
 * Turns a Java-serializable object into a Base64 string of its ObjectOutputStream bytes and back
 * again. Both directions catch any exception, log it and return null, so a null result can mean a
 * failure or a serialized null.
 */
package com.sytavio.admin.common.utils

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object SerializeUtil {

    fun serializeToBase64(`object`: Any?): String? {
        try {
            val arrayOutputStream = ByteArrayOutputStream()
            val objectOutputStream = ObjectOutputStream(arrayOutputStream)
            objectOutputStream.writeObject(`object`)
            val bytes = Base64.encode(arrayOutputStream.toByteArray(), Base64.DEFAULT)
            val encoded = String(bytes)
            objectOutputStream.close()
            arrayOutputStream.close()
            return encoded
        } catch (e: Exception) {
            LogUtils.logError(e)
        }

        return null
    }

    fun deserializeFromBase64(base64Str: String): Any? {
        try {
            // Decodes with the same Base64.DEFAULT flag used for encoding, and its line breaks are
            // ignored when decoding.
            val base64Bytes = Base64.decode(base64Str.toByteArray(), Base64.DEFAULT)
            val arrayInputStream = ByteArrayInputStream(base64Bytes)
            val objectInputStream = ObjectInputStream(arrayInputStream)
            // readObject builds whatever class the stream names, and callers have to cast the
            // returned Any themselves.
            val object1 = objectInputStream.readObject()
            objectInputStream.close()
            arrayInputStream.close()
            return object1
        } catch (e: Exception) {
            LogUtils.logError(e)
        }

        return null
    }
}
