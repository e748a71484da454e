/*
 * Parses a stored preferences proto from a stream into a PreferenceMap.
 */
package androidx.datastore.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream

class PreferencesSerializer {

    companion object {
        @Throws(IOException::class)
        fun readFrom(input: InputStream): PreferenceMap {
            try {
                return PreferenceMap.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                // Only protobuf parse failures become CorruptionException, with the parse error
                // kept as the cause; other IOExceptions from the stream propagate unchanged.
                throw CorruptionException("Unable to parse preferences proto.", e)
            }
        }
    }
}
