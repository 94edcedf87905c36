/*
 * Checks that the settings screens' view models store their options in AppSettings. Each store
 * happens asynchronously on Dispatchers.IO, so awaitValue polls a preference for up to 5 s. It
 * then returns the last value read, letting assertEquals report it on timeout. Speed dial also
 * depends on CallThemes.contacts to put a contact name next to a stored number.
 */
package com.elrero.oneui.presentation.feature.settings

import android.app.Application
import app.callscreen.CallThemes
import app.contacts.dataStore
import app.prefs.DataStorePreference
import app.settings.AppSettings
import com.elrero.core.data.model.contacts.Contact
import com.elrero.core.data.model.contacts.PhoneNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Settings option screens: call alerts, display options and speed dial, as their view models store them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsOptionsTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val settings = AppSettings(context.dataStore)

    private fun <T> DataStorePreference<T>.awaitValue(expected: T): T {
        val deadline = System.currentTimeMillis() + 5000
        while (valueBlocking != expected && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return valueBlocking
    }

    @Test
    fun callAlertSwitchPersistsAndReadsBack() {
        runBlocking { settings.dtmfSound.setValue(false) }
        val viewModel = CallAlertsViewModel(settings, Dispatchers.IO)
        viewModel.updateDtmfSound(true)
        assertEquals(true, viewModel.getDtmfSoundPreference().awaitValue(true))
        // A freshly built view model reads the stored value.
        assertEquals(true, CallAlertsViewModel(settings, Dispatchers.IO).getDtmfSoundPreference().valueBlocking)
    }

    @Test
    fun secondNameFormatOptionStoresOneInContactDisplay() {
        runBlocking { settings.contactDisplay.setValue(0) }
        DisplayOptionsViewModel(settings, Dispatchers.IO).updateNameFormatValue(1)
        assertEquals(1, settings.contactDisplay.awaitValue(1))
    }

    @Test
    fun speedDialPickStoresTheNumberUnderItsKeyWithTheContactNameAndDeleteClearsIt() {
        runBlocking { settings.fastNumberThree.setValue("") }
        CallThemes.contacts.clear()
        // Gives the speed-dial screen a contact whose number is 5550100, so the saved number can
        // be shown as "Anna Berg".
        CallThemes.contacts += Contact(7, 7, "Anna", "Berg", "", "Anna Berg", listOf(PhoneNumber("5550100", 2, "")), "", "", "", "", emptyList(), emptyList(), emptyList(), 0)
        val viewModel = FastCallingViewModel(context, settings, Dispatchers.IO)
        viewModel.loadFastContacts()

        // Index 2 is the slot stored in fastNumberThree and shown at contactsLiveData[2].
        viewModel.selectedIndex = 2
        viewModel.addFastContact("5550100")
        assertEquals("5550100", settings.fastNumberThree.awaitValue("5550100"))
        assertEquals("Anna Berg", viewModel.contactsLiveData.value!![2].name)

        // Removing slot 2 empties both the stored number and the listed name.
        viewModel.removeFastContact(2)
        assertEquals("", settings.fastNumberThree.awaitValue(""))
        assertEquals("", viewModel.contactsLiveData.value!![2].name)
    }
}
