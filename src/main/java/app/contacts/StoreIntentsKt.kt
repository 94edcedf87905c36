/*
 * Launches outside apps: an email composer addressed to one recipient, the privacy policy page in
 * a browser, and an app's store listing.
 */
package app.contacts

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.mobile.icall.callios.dialer.R

fun Context.sendEmail(email: String) {
    // SENDTO with a bare mailto: URI limits the chooser to email apps; launch failures are
    // silently ignored.
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:")
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.i_plus_2))
    try {
        startActivity(Intent.createChooser(intent, "Send mail..."))
    } catch (e: Exception) {
    }
}

fun Context.openPrivacyPolicy() {
    try {
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            "https://blog.example/2024/12/privacy-policy.html".toUri()
        )
        startActivity(browserIntent)
    } catch (e: Exception) {
    }

}

fun Context.openStoreListing(pkName: String = packageName) {
    val uri = Uri.parse("market://details?id=$pkName")
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    try {
        // Only a missing store app is caught and shown as a toast; other exceptions propagate.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        showToast("Application not found")
    }
}
