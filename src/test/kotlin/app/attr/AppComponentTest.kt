package app.attr

import android.os.Looper
import com.elrero.oneui.OneApp
import com.elrero.oneui.presentation.feature.fakecall.FakeCallingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app component built by the application injects the app's screens and services. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OneApp::class)
class AppComponentTest {
    private val app = RuntimeEnvironment.getApplication() as OneApp

    @Test
    fun activityGetsTheSharedSettingsAndShowsTheStoredFakeCaller() {
        runBlocking { app.dataStoreManager.nameFakeCall.setValue("Grandma") }
        // A silent phone: the fake call rings without sound or vibration.
        (app.getSystemService(android.content.Context.AUDIO_SERVICE) as android.media.AudioManager).ringerMode = android.media.AudioManager.RINGER_MODE_SILENT
        val activity = Robolectric.buildActivity(FakeCallingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(app.dataStoreManager, activity.appSettings)
        assertEquals("Grandma", activity.findViewById<android.widget.TextView>(com.mobile.icall.callios.dialer.R.id.callName).text.toString())
    }
}
