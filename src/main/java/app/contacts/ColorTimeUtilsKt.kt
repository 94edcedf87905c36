/*
 * Small display formatters: pick a readable text color for a background color, and turn second
 * counts and call timestamps into strings.
 */
package app.contacts

import android.content.Context
import android.text.format.DateUtils

import android.graphics.Color
import java.util.Locale

private val DARK_COLOR = 0xff333333.toInt()
fun Int.contrastTextColor(): Int {
    val red = Color.red(this)
    val green = Color.green(this)
    val blue = Color.blue(this)
    // Weighted brightness, with alpha ignored. For example, 0xFFFF0000 gives 299*255/1000 = 76,
    // below 149, so white text; 0xFFCCCCCC gives 204, so dark text.
    val computedBrightness = (299 * red + 587 * green + 114 * blue) / 1000
    return if (computedBrightness < 149 || this == Color.BLACK) {
        Color.WHITE
    } else {
        DARK_COLOR
    }
}

/**
 * Treats the receiver as seconds. For example, 3725 gives "01:02:05"; 125 gives "02:05", or
 * "0:02:05" with alwaysShowHours.
 */
fun Int.formatDuration(alwaysShowHours: Boolean = false): String {
    val stringBuilder = StringBuilder(8)
    val hours = this / 3600
    val minutes = this % 3600 / 60
    val seconds = this % 60
    if (this >= 3600) {
        stringBuilder.append(java.lang.String.format(Locale.getDefault(), "%02d", hours)).append(":")
    } else if (alwaysShowHours) {
        stringBuilder.append("0:")
    }
    return stringBuilder.append(java.lang.String.format(Locale.getDefault(), "%02d", minutes)).append(":")
        .append(java.lang.String.format(Locale.getDefault(), "%02d", seconds)).toString()
}

/** A call's time as the call lists show it: the time for today, the weekday within the last week, else the date. */
fun Context.format(timestamp: Long): String = when {
    DateUtils.isToday(timestamp) -> DateUtils.formatDateTime(this, timestamp, DateUtils.FORMAT_SHOW_TIME)
    // Measured as seven days back from now, not in calendar days, so future timestamps also land
    // here.
    System.currentTimeMillis() - timestamp < DateUtils.WEEK_IN_MILLIS ->
        DateUtils.formatDateTime(this, timestamp, DateUtils.FORMAT_SHOW_WEEKDAY)
    else -> DateUtils.formatDateTime(this, timestamp, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NUMERIC_DATE)
}
