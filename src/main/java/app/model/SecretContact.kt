package app.model

/**
 * A number whose calls the app keeps secret, with the name shown for it. [hasCallLog] tells whether
 * the call log still holds calls with it.
 */
data class SecretContact(val number: String, val name: String) {
    var lastCalledTimestamp: Long? = null
        private set
    var hasCallLog: Boolean = false

    /** The newest call-log time for the number; none, or 0, means the log holds no call with it. */
    fun setLastCalledTimestamp(timestamp: Long?) {
        lastCalledTimestamp = timestamp
        hasCallLog = (timestamp ?: 0L) > 0L
    }
}
