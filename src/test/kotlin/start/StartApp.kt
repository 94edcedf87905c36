/*
 * Runs the app as one Robolectric test: the start property seeds the settings and the default
 * dialer, then up to five activities are built in turn, each after the first from the intent its
 * predecessor started, and their visible texts are printed. The last one's window is drawn into a
 * bitmap with native graphics and saved as a PNG.
 */
package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.elrero.oneui.OneApp
import com.elrero.oneui.presentation.OneUIActivity
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): starts the app in its host, Robolectric, from the manifest's
 * launcher activity, follows the activities it starts, and prints each one with the texts it shows;
 * the last screen is written to target/start.png. `-Dstart=keypad|recents|contacts|favorites|settings`
 * opens that tab (onboarding done, the dialer role held); `-Dstart=tel:NUMBER` dials a number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OneApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val app = RuntimeEnvironment.getApplication() as OneApp
    private val tabs = listOf("favorites", "recents", "contacts", "keypad", "settings")

    @Test
    fun start() {
        // Empty when the property is unset, which leaves the launch intent and the stored settings
        // untouched.
        val start = System.getProperty("start").orEmpty()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        if (start.isNotEmpty()) {
            runBlocking {
                app.dataStoreManager.firstOpenApp.setValue(false)
                // The tab's position in tabs is stored, e.g. keypad gives 3; a value neither in
                // tabs nor tel: only marks onboarding done and sets the dialer role.
                if (start in tabs) app.dataStoreManager.navSelectedItem.setValue(tabs.indexOf(start))
            }
            shadowOf(app.getSystemService(android.telecom.TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
            if (start.startsWith("tel:")) intent = Intent(Intent.ACTION_DIAL, Uri.parse(start)).setClass(app, OneUIActivity::class.java)
        }
        var activity: android.app.Activity? = null
        repeat(5) {
            // Round 0 uses the launch intent; later rounds take the next started activity, and
            // with none return@repeat skips the round, as nothing new starts before the next.
            val next = if (it == 0) intent else shadowOf(app).nextStartedActivity ?: return@repeat
            val cls = Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
            // Advances the main looper 5 s, so work posted with a delay up to then runs before the
            // texts are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            println("activity: ${cls.name}")
            println("  shows: " + texts(activity!!.window.decorView).joinToString(" | "))
        }
        val root = activity!!.window.decorView
        // coerceAtLeast(1) because createBitmap throws for a zero width or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png")
    }

    /**
     * Depth-first over the view tree, dropping any subtree whose root is not VISIBLE and any blank
     * text; Button and other TextView subclasses count as text.
     */
    private fun texts(view: View): List<String> = when {
        !view.isVisible -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
