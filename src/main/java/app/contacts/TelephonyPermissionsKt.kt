/*
 * Builds the intents and runs the checks for what the dialer needs: the default dialer role,
 * overlay drawing, and call log and contacts access.
 */
package app.contacts

import android.Manifest
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.Settings
import android.telecom.TelecomManager
import androidx.core.net.toUri

fun Context.dialerRoleIntent(): Intent {
    // From Android 10 the role is requested through RoleManager; older versions use the
    // TelecomManager change-default-dialer action, which names this package.
    return if (SDK_INT >= Build.VERSION_CODES.Q) {
        getSystemService(RoleManager::class.java)!!.createRequestRoleIntent(RoleManager.ROLE_DIALER)
    } else {
        Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName)
    }
}

fun Context.overlayPermissionIntent(): Intent {
    return Intent(
        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
        "package:$packageName".toUri()
    )
}

fun Context.hasCallLogPermission(): Boolean {
    // Read and write must both be granted, here and for contacts below; if either is missing, the
    // result is false.
    return hasPermission(Manifest.permission.READ_CALL_LOG) && hasPermission(Manifest.permission.WRITE_CALL_LOG)
}

fun Context.hasContactsPermission(): Boolean {
    return hasPermission(Manifest.permission.READ_CONTACTS) && hasPermission(Manifest.permission.WRITE_CONTACTS)
}

fun Context.canDrawOverlays(): Boolean {
    return Settings.canDrawOverlays(this)
}

fun Context.isDefaultDialer(): Boolean {
    // A missing telecom service gives null, which never equals the package name, so the result is
    // false.
    val telecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
    return (packageName == telecomManager?.defaultDialerPackage)
}
