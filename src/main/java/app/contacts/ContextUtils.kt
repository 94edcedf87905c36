/*
 * Small Context and View helpers: clipboard copy with a confirming toast, permission checks,
 * hiding the soft keyboard, SDK-level and manufacturer tests, lock and screen state, and short
 * toasts pinned to the top center.
 */
package app.contacts

import android.app.KeyguardManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Locale

private val DATE_FORMAT = SimpleDateFormat("dd-MM-yyyy", Locale.US)

fun Context.copyToClipboard(
    content: String
) {
    val clipboard =
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    // The result of newPlainText is treated as nullable; on null, nothing is copied and no toast
    // is shown.
    val clipData = ClipData.newPlainText(
        "Copied",
        content
    ) ?: return

    showToast("Copied")
    clipboard.setPrimaryClip(clipData)
}

fun Context.hasPermission(
    permission: String
): Boolean {
    return ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED
}

fun View.hideKeyboard() {
    val manager = context
        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    // A flags value of 0 asks for the keyboard to be hidden for the window this view is attached
    // to.
    manager.hideSoftInputFromWindow(
        windowToken,
        0
    )
}

fun isDisabled(): Boolean {
    return false
}

fun isEnabled(): Boolean {
    return true
}

fun isAndroid10OrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

fun isAndroid11OrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}

fun isAndroid12OrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}

fun Context.isDeviceLocked2(): Boolean {
    val manager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    return manager.isDeviceLocked
}

fun Context.isScreenOn(): Boolean {
    val manager = getSystemService(Context.POWER_SERVICE) as PowerManager

    return manager.isInteractive
}

fun isAndroid13OrLater(): Boolean {
    // 33 is the Android 13 API level.
    return Build.VERSION.SDK_INT >= 33
}

fun isXiaomiDevice(): Boolean {
    return Build.MANUFACTURER.lowercase(Locale.ROOT) == "xiaomi"
}

/**
 * Resolves the string resource and delegates to the String overload.
 */
fun Context.showToast(
    contentId: Int
) {
    val message = getString(contentId)
    showToast(message)
}

fun Context.showToast(
    content: String
) {
    val toast = Toast.makeText(
        this,
        content,
        Toast.LENGTH_SHORT
    )

    // From Android 11 on, for apps targeting it, text toasts ignore setGravity.
    toast.setGravity(
        Gravity.TOP or Gravity.CENTER_HORIZONTAL,
        0,
        0
    )

    toast.show()
}

fun isOreoPlus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
