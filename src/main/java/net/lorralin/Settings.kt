/*
 * Stores HTTP/2 SETTINGS values by id, with one bit per id in presentFlags that records whether
 * the value was set.
 */
package net.lorralin

/**
 * Holds the settings fields from the HTTP/2 SETTINGS frame in a compact data structure.
 */
class Settings {
    private var presentFlags = 0
    private val values = IntArray(COUNT)

    /**
     * This reads the raw slot without checking presence, so an unset id returns 0.
     */
    operator fun get(id: Int): Int = values[id]

    val headerTableSize: Int
        get() {
            val v = presentFlags and (1 shl HEADER_TABLE_SIZE)
            // An absent header table size is reported as -1 rather than a default.
            return if (v != 0) values[HEADER_TABLE_SIZE] else -1
        }

    val initialWindowSize: Int
        get() {
            val v = presentFlags and (1 shl INITIAL_WINDOW_SIZE)
            return if (v != 0) values[INITIAL_WINDOW_SIZE] else 65535
        }

    val maxConcurrentStreams: Int
        get() {
            val v = presentFlags and (1 shl MAX_CONCURRENT_STREAMS)
            return if (v != 0) values[MAX_CONCURRENT_STREAMS] else Integer.MAX_VALUE
        }

    fun getMaxFrameSize(defaultValue: Int): Int {
        val v = presentFlags and (1 shl MAX_FRAME_SIZE)
        return if (v != 0) values[MAX_FRAME_SIZE] else defaultValue
    }

    /**
     * This reports whether the id's bit is set.
     */
    operator fun contains(id: Int): Boolean = (presentFlags and (1 shl id)) != 0

    /**
     * Only ids present in other overwrite this one, so unset values there keep this object's
     * values.
     */
    fun merge(other: Settings) {
        for (i in 0 until COUNT) {
            if (other.contains(i)) {
                set(i, other[i])
            }
        }
    }

    fun set(id: Int, value: Int): Settings {
        // Ids outside 0 until COUNT are silently ignored; set(12, 5) changes nothing.
        if (id in values.indices) {
            presentFlags = presentFlags or (1 shl id)
            values[id] = value
        }
        return this
    }

    /**
     * This counts distinct ids ever set, since the bits are never cleared.
     */
    fun size(): Int = Integer.bitCount(presentFlags)

    companion object {
        const val COUNT = 10
        const val HEADER_TABLE_SIZE = 1
        const val MAX_CONCURRENT_STREAMS = 4
        const val INITIAL_WINDOW_SIZE = 7
        const val MAX_FRAME_SIZE = 5
    }
}
