/*
 * Declares the per-stream callbacks for headers, data and resets. NOOP is a listener that accepts
 * everything and discards body bytes.
 */
package net.lorralin

import okio.BufferedSource
import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header

interface StreamListener {
    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean
    fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean
    @Throws(IOException::class)
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean
    fun onRstStream(streamId: Int, errorCode: ErrorCode)

    companion object {
        @JvmField
        val NOOP: StreamListener = object : StreamListener {
            override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean = true
            override fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean = true
            @Throws(IOException::class)
            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean {
                // The bytes are consumed from the shared source so the next frame is read from the
                // right place.
                source.skip(byteCount.toLong())
                return true
            }
            // A reset is ignored.
            override fun onRstStream(streamId: Int, errorCode: ErrorCode) = Unit
        }
    }
}
