package encoding

import okio.Buffer
import java.io.EOFException

/**
 * Looks at up to 16 code points from the first 64 bytes and reports whether they
 * contain no control characters other than whitespace.
 */
fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        // At most 64 bytes are copied into prefix.
        val byteCount = size.coerceAtMost(64)
        copyTo(prefix, 0, byteCount)
        // Only 16 code points are checked; an earlier true from w ends the check.
        repeat(16) {
            if (prefix.exhausted()) {
                return true
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false
    }
}
