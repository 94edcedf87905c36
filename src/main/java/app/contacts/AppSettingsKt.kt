/*
 * Opens this or another app's system details screen and returns whether it launched; any failure
 * shows a short toast and returns false.
 */
package app.contacts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast

fun Context.openAppDetails(pkName: String = packageName): Boolean {
    return try {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // NEW_TASK allows launching from a non-activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
            data = Uri.parse("package:$pkName")
        }.also {
            startActivity(it)
        }
        true
    } catch (e: Exception) {
        Toast.makeText(this, "Application not found", Toast.LENGTH_SHORT).show()
        false
    }
}
