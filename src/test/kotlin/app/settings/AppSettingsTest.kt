package app.settings

import android.app.Application
import app.contacts.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Settings persist in the app's one DataStore and read back under their keys and types. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppSettingsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesRoundTripAndDefaultsApplyUntilSet() = runBlocking {
        val settings = AppSettings(context.dataStore)
        // Defaults: recents is the first tab, and a fresh install counts as premium until billing answers.
        assertEquals(1, settings.navSelectedItem.getValue())
        assertTrue(settings.premium.valueBlocking)

        settings.navSelectedItem.setValue(3)
        settings.nameFakeCall.setValue("Mum")
        settings.timeShowInterApp.setValue(1234L)
        settings.premium.setValue(false)

        // A second AppSettings over the same store sees what the first wrote.
        val again = AppSettings(context.dataStore)
        assertEquals(3, again.navSelectedItem.valueBlocking)
        assertEquals("Mum", again.nameFakeCall.flow.first())
        assertEquals(1234L, again.timeShowInterApp.getValue())
        assertEquals(false, again.premium.getValue())
    }
}
