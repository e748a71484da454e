/*
 * Copies an input stream into a file, creating the file and any missing parent directories first.
 * saveStream turns a non-blank path into a File and calls writeStream in overwrite mode.
 * writeStream checks the target with ensureFile, copies in 4096-byte chunks and closes both
 * streams in every case. Failures are logged and return false rather than throwing.
 */
package com.sytavio.admin.common.utils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtils {

    private var BUFFER_SIZE = 8192

    private fun ensureDirectory(dir: File?): Boolean {
        // Succeeds when dir already exists as a directory or mkdirs creates it; a plain file at
        // that path makes it fail.
        return dir != null && if (dir.exists()) dir.isDirectory else dir.mkdirs()
    }

    private fun ensureFile(file: File?): Boolean {
        if (file == null) {
            return false
        }
        if (file.exists()) {
            // An existing directory at this path returns false, so writing never targets a
            // directory.
            return file.isFile
        }
        if (!ensureDirectory(file.parentFile)) {
            return false
        }
        var result: Boolean
        try {
            result = file.createNewFile()
        } catch (e: IOException) {
            result = false
            LogUtils.logError(e)
        }
        return result
    }

    private fun toFile(path: String): File? {
        // Blank means null or only whitespace, so "  " maps to null and ensureFile then rejects
        // it.
        return if (isBlank(path)) null else File(path)
    }

    private fun isBlank(str: String?): Boolean {
        if (str == null) {
            return true
        }
        val len = str.length
        for (i in 0 until len) {
            if (!Character.isWhitespace(str[i])) {
                return false
            }
        }
        return true
    }

    fun writeStream(file: File?, inputStream: InputStream?, append: Boolean): Boolean {
        var result = false
        if (!ensureFile(file) || inputStream == null) {
            return false
        }
        var outputStream: OutputStream? = null
        try {
            outputStream = BufferedOutputStream(FileOutputStream(file, append))
            val buffer = ByteArray(4096)
            var num: Int
            do {
                num = inputStream.read(buffer)
                // The loop stops on the first read that returns no bytes, including -1 at end of
                // stream.
                if (num > 0) {
                    outputStream!!.write(buffer, 0, num)
                }
            } while (num > 0)
            result = true
        } catch (e: IOException) {
            LogUtils.logError(e)
        } finally {
            try {
                // The caller's input stream is closed here as well, so it cannot be read again
                // after this call.
                inputStream.close()
                if (outputStream != null) {
                    outputStream.close()
                }
            } catch (e: IOException) {
                // A failed close leaves the buffered bytes unwritten, so the file is incomplete.
                result = false
                LogUtils.logError(e)
            }
        }
        return result
    }

    fun saveStream(filePath: String, inputStream: InputStream?): Boolean {
        return writeStream(toFile(filePath), inputStream, false)
    }
}
