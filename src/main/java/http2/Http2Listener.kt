package http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

/**
 * Receives events for HTTP/2 streams.
 */
interface Http2Listener {

    /**
     * Called when [length] bytes of data for [streamId] are available
     * in [source].
     */
    fun data(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean

    /** Called when the given request [requestHeaders] are received under [streamId].  */
    fun requestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

    /**
     * Called when the given response [responseHeaders] are received
     * under [streamId].
     */
    fun responseHeaders(streamId: Int, responseHeaders: List<Header>, outFinished: Boolean): Boolean

    /** Called when the given [streamId] is reset with [errorCode]. */
    fun rstStream(streamId: Int, errorCode: ErrorCode)

    companion object {

        // @JvmField lets Java callers read NONE as a static field, with no companion getter.
        @JvmField
        val NONE: Http2Listener = NoOpHttp2Listener()

        /** Default [Http2Listener]: skips incoming data and accepts all headers. */
        private class NoOpHttp2Listener : Http2Listener {

            override fun data(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean {
                // Skip the full payload so the source sits at the next frame; leaving bytes unread
                // would corrupt later reads.
                source.skip(length.toLong())
                return true
            }

            override fun requestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean = true

            override fun responseHeaders(
                streamId: Int,
                responseHeaders: List<Header>,
                outFinished: Boolean
            ): Boolean {
                return true
            }

            // Resets are ignored because this listener keeps no per-stream state.
            override fun rstStream(streamId: Int, errorCode: ErrorCode) {}
        }
    }
}
