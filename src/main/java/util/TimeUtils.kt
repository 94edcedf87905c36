package util

import java.util.concurrent.TimeUnit

object TimeUtils {
    /** The interval between two cleanings that AppSettings.cleanTime is measured against: one day. */
    fun intervalMillis(): Long = TimeUnit.DAYS.toMillis(1)
}
