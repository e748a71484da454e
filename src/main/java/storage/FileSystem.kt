/*
 * Puts file access behind an interface: opening files as FileSource or FileSink for reading,
 * writing or appending, plus create, copy, delete, existence and size queries. The @Throws
 * annotations expose the checked IOException types to Java callers. DEFAULT is one
 * DefaultFileSystem instance, created with the companion object and shared by every user.
 */
package storage

import db.FileSink
import db.FileSource
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

interface FileSystem {
    @Throws(FileNotFoundException::class)
    fun openRead(file: File): FileSource

    @Throws(FileNotFoundException::class)
    fun openWrite(file: File): FileSink

    @Throws(IOException::class)
    fun deleteFile(file: File)

    fun exists(file: File): Boolean

    @Throws(IOException::class)
    fun copyFile(source: File, target: File)

    @Throws(IOException::class)
    fun createFile(file: File)

    @Throws(FileNotFoundException::class)
    fun openAppend(file: File): FileSink

    fun length(file: File): Long

    companion object {
        @JvmField
        val DEFAULT: FileSystem = DefaultFileSystem()
    }
}
