/*
 * Holds numbered HTTP/2 settings, recording which ids have been assigned in a bitfield alongside
 * their values. Accessors for known settings return the stored value only when its bit is set and
 * a fixed or caller-supplied default otherwise, while merge copies just the ids that are set in
 * the other instance.
 */
package http2

class Settings2 {

    private var bitfield: Int = 0
    private val values = IntArray(10)

    operator fun get(id: Int): Int = values[id]

    fun headerTableSize(): Int = if (bitfield and (1 shl SETTINGS_HEADER_TABLE_SIZE) != 0) {
        values[SETTINGS_HEADER_TABLE_SIZE]
    } else -1

    fun maxFrameSize(): Int = if (bitfield and (1 shl SETTINGS_MAX_FRAME_SIZE) != 0) {
        values[SETTINGS_MAX_FRAME_SIZE]
    } else 16384

    fun maxConcurrentStreams(): Int = if (bitfield and (1 shl SETTINGS_MAX_CONCURRENT_STREAMS) != 0) {
        values[SETTINGS_MAX_CONCURRENT_STREAMS]
    } else Int.MAX_VALUE

    fun getInitialWindowSize(defaultValue: Int): Int = if (bitfield and (1 shl SETTINGS_INITIAL_WINDOW_SIZE) != 0) {
        values[SETTINGS_INITIAL_WINDOW_SIZE]
    } else defaultValue

    fun isSet(id: Int): Boolean = bitfield and (1 shl id) != 0

    fun merge(other: Settings2) {
        for (i in 0 until COUNT) {
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    operator fun set(id: Int, value: Int): Settings2 {
        // Ids outside 0 to 9 are ignored without error, so no bit above 9 is ever set.
        if (id < 0 || id >= values.size) return this

        bitfield = bitfield or (1 shl id)
        values[id] = value

        return this
    }

    /**
     * For example, setting ids 1 and 7 gives a size of 2, and setting id 7 again still gives 2.
     */
    fun size(): Int = bitfield.countOneBits()

    companion object {

        const val COUNT = 10

        const val SETTINGS_HEADER_TABLE_SIZE = 1

        const val SETTINGS_MAX_CONCURRENT_STREAMS = 4

        const val SETTINGS_INITIAL_WINDOW_SIZE = 5

        const val SETTINGS_MAX_FRAME_SIZE = 7
    }
}
