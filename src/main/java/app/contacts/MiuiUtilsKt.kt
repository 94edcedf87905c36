/*
 * Checks and opens a vendor auto-start permission through hidden platform entry points; the check
 * reads an app-op by reflection.
 */
package app.contacts

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Binder

fun Context.isAutoStartEnabled(): Boolean {
    return try {
        val ops = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val method = AppOpsManager::class.java.getDeclaredMethod(
            "checkOpNoThrow",
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java
        )
        // Op code 10020 is passed as-is with the calling uid; any reflection or invocation failure
        // gives false.
        val result = method.invoke(ops, 10020, Binder.getCallingUid(), packageName) as Int
        result == AppOpsManager.MODE_ALLOWED
    } catch (e: Exception) {
        false
    }
}

fun Context.openAutoStartSettings() {
    // Targets a fixed vendor activity, passes this package name as an extra, and launches through
    // launchActivity.
    val intent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
        setClassName(
            "com.miui.securitycenter",
            "com.miui.permcenter.permissions.PermissionsEditorActivity"
        )
        putExtra("extra_pkgname", packageName)
    }
    launchActivity(intent)
}
