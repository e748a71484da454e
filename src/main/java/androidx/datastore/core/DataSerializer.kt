/*
 * Converts a value of type T to and from byte streams, with a fallback value.
 */
package androidx.datastore.core

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

interface Serializer<T> {
    val defaultValue: T

    @Throws(IOException::class)
    suspend fun writeTo(t: T, output: OutputStream)

    suspend fun readFrom(input: InputStream): T
}
