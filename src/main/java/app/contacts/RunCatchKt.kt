package app.contacts

import logging.Logger

/**
 * Catches every Throwable, including cancellation. A null result can mean a failure or a block
 * that returned null.
 */
inline fun <T> runCatchReturn(block: () -> T): T? {
    try {
        return block()
    } catch (e: Throwable) {
        Logger.e("runCatch error $e")
        return null
    }
}

inline fun runCatchIgnore(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        Logger.e("runCatch error $e")
    }
}

inline fun runCatchHandle(block: () -> Unit, exception: (Throwable) -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        Logger.e("runCatch error $e")
        // The handler runs only after the error is logged.
        exception(e)
    }
}

private var lastThrottledRun = 0L

/** Runs [action] unless a throttled action ran less than [intervalMs] ago, so a double tap acts once. */
fun runThrottled(intervalMs: Long = 500, action: () -> Unit) {
    val now = android.os.SystemClock.elapsedRealtime()
    if (now - lastThrottledRun < intervalMs) return
    lastThrottledRun = now
    action()
}
