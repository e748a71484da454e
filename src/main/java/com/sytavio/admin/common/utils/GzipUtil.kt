package com.sytavio.admin.common.utils

import android.text.TextUtils
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.zip.GZIPOutputStream

/**
 * Gzip压缩工具类
 */
object GzipUtil {
    /**
     * 对字符串数据进行 GZIP 压缩 + 长度干扰项(放在压缩包之前)
     *
     * @param plainText 待压缩明文
     * @param interfere 长度干扰项
     * @return 压缩后数据
     */
    @Throws(IOException::class)
    fun compress(plainText: String, interfere: String): ByteArray {
        val baos = ByteArrayOutputStream()
        var gzip: OutputStream = GZIPOutputStream(baos)
        gzip.write(plainText.toByteArray(Charset.forName("UTF-8")))
        gzip.close()
        var result = baos.toByteArray()
        if (!TextUtils.isEmpty(interfere)) {
            baos.reset()
            baos.write(interfere.toByteArray(Charset.forName("UTF-8")))
            baos.write(result)
            result = baos.toByteArray()
        }
        baos.close()
        return result
    }

    /**
     * 对字符串数据进行 GZIP 压缩 + 长度干扰项(放在压缩包之前)，然后 BASE64 编码
     *
     * @param plainText 待压缩明文
     * @param interfere 长度干扰项
     * @return BASE64 编码后数据，默认 UTF-8 编码
     */
    @Throws(IOException::class)
    fun compressToBase64(plainText: String, interfere: String): String {
        return Base64.encodeToString(compress(plainText, interfere), Base64.DEFAULT)
    }
}
