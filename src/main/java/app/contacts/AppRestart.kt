/*
 * Restarts the app by finishing every activity with this task's affinity, then starting the
 * package's launch intent with a fade and this activity's extras; nothing happens if there is no
 * launch intent.
 */
package app.contacts

import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat

fun Activity.restartApp() {
    val packageManager = this.packageManager
    val intent = packageManager.getLaunchIntentForPackage(packageName)
        ?: return

    // giữ lại data cũ
    this.intent.extras?.let { extras ->
        intent.putExtras(extras)
    }

    ActivityCompat.finishAffinity(this)

    val options = ActivityOptionsCompat.makeCustomAnimation(
        this,
        android.R.anim.fade_in,
        android.R.anim.fade_out
    ).toBundle()

    ContextCompat.startActivity(this, intent, options)
}
