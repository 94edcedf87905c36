/*
 * Tests KeypadViewModel and SearchViewModel against a FakeContactsProvider registered under the
 * contacts authority. The provider is seeded with two people: Anna Berg with "555 0100" and Bob
 * Stone with "777 0200". The @Before step resets the display and sort settings, pins the locale
 * and grants the contact and call permissions. It also empties CallThemes.contacts, which loaded()
 * polls to tell when contacts have arrived. Placed calls are read back from the shadow
 * TelecomManager, and the SIM test registers two phone accounts with matching subscriptions.
 */
package com.elrero.oneui.presentation.feature.keypad

import android.Manifest
import android.app.Application
import android.content.Context
import android.provider.ContactsContract
import android.content.ComponentName
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import androidx.core.os.bundleOf
import app.callscreen.CallThemes
import app.contacts.dataStore
import app.contacts.placeCall
import app.settings.AppSettings
import callerid.CallerInfoLoader
import callerid.TonePlayer
import com.elrero.oneui.presentation.feature.search.SearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.FakeContactsProvider
import testing.FakeContactsProvider.Person
import java.util.Locale

/** Keypad matching (T9 name or number), calling from the keypad and speed dial, and search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeypadAndSearchTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val settings = AppSettings(context.dataStore)

    @Before
    fun contacts() = runBlocking {
        settings.contactDisplay.setValue(0)
        settings.sortOrder.setValue(0)
        // Pins the default locale to English for every test, whatever the host JVM's locale is.
        Locale.setDefault(Locale.ENGLISH)
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE)
        Robolectric.setupContentProvider(FakeContactsProvider::class.java, ContactsContract.AUTHORITY)
        // people is shared static state, so it is cleared before reseeding; otherwise rows from an
        // earlier test would remain.
        FakeContactsProvider.people.clear()
        FakeContactsProvider.people += Person(1, "Anna", "Berg", listOf("555 0100"))
        FakeContactsProvider.people += Person(2, "Bob", "Stone", listOf("777 0200"))
        // loaded() waits for this list to reach two entries, so it must start empty. A list left
        // over from another test would let loaded() return before loading.
        CallThemes.contacts.clear()
    }

    /**
     * Each call builds a new view model with its own CallerInfoLoader and TonePlayer.
     */
    private fun keypad() = KeypadViewModel(context, Dispatchers.IO, CallerInfoLoader(context), TonePlayer(context), settings)

    /**
     * Starts loading, then polls up to 5 s until CallThemes.contacts holds the two seeded people.
     * It does not assert, so a timeout surfaces later as a wrong match.
     */
    private fun KeypadViewModel.loaded() = apply {
        getAllContacts(context)
        val deadline = System.currentTimeMillis() + 5000
        while (CallThemes.contacts.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    /**
     * Feeds the typed digits to checkNumber and returns the names in the first emission of the
     * contacts flow.
     */
    private fun KeypadViewModel.matches(typed: String) = runBlocking {
        checkNumber(typed)
        withTimeout(5000) { getContactsFlow().first() }.map { it.name }
    }

    /**
     * schemeSpecificPart strips the "tel:" scheme, leaving the dialled digits.
     */
    private fun calledNumbers() =
        shadowOf(context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager).allOutgoingCalls.map { it.address.schemeSpecificPart }

    @Test
    fun typedDigitsMatchTheContactByNameKeysOrByNumber() {
        keypad().loaded()
        // "2662" are the phone-key digits of "Anna". "7770" matches the start of Bob's number.
        assertEquals(listOf("Anna Berg"), keypad().matches("2662"))
        assertEquals(listOf("Bob Stone"), keypad().matches("7770"))
    }

    @Test
    fun typedNumberIsPlacedThroughTelecom() = runBlocking {
        val viewModel = keypad()
        var typed = ""
        // Each press waits for the number flow to grow by one character before the next press.
        // Pressing 5 three times thus yields "555".
        for (key in listOf(5, 5, 5)) {
            viewModel.pressNumber(key)
            typed = withTimeout(5000) { viewModel.getNumberFlow().first { it.length == typed.length + 1 } }
        }
        context.placeCall(typed)
        assertEquals(listOf("555"), calledNumbers())
    }

    @Test
    fun speedDialKeyCallsItsNumberAndAnEmptyKeyStoresThePickedOne() = runBlocking {
        // Key 3 holds a speed-dial number and key 4 is empty.
        settings.fastNumberThree.setValue("5550103")
        settings.fastNumberFour.setValue("")
        val viewModel = keypad()
        context.placeCall(viewModel.getSimNumber(3))
        assertEquals(listOf("5550103"), calledNumbers())

        assertEquals("", viewModel.getSimNumber(4))
        // The write is asynchronous, so the loop below polls. The picked number is expected under
        // key 4, the key queried just before.
        viewModel.addFastContact("5550104")
        val deadline = System.currentTimeMillis() + 5000
        while (settings.fastNumberFour.getValue() != "5550104" && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("5550104", settings.fastNumberFour.getValue())
    }

    @Test
    fun withTwoSimsTheKeypadStartsOnTheDefaultOutgoingOneAndTheSwitchGoesToASlot() = runBlocking {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telecom = context.getSystemService(TelecomManager::class.java)
        // Two handles, "sim1" and "sim2", in slots 0 and 1, with subscription ids 1 and 2.
        val sims = (1..2).map { PhoneAccountHandle(ComponentName(context, "Sim"), "sim$it") }
        sims.forEachIndexed { slot, sim ->
            telecom.registerPhoneAccount(PhoneAccount.builder(sim, "SIM ${slot + 1}").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build())
            shadowOf(context.getSystemService(TelephonyManager::class.java)).setPhoneAccountHandleSubscriptionId(sim, slot + 1)
        }
        shadowOf(context.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            *(0..1).map { SubscriptionInfoBuilder.newBuilder().setId(it + 1).setSimSlotIndex(it).buildSubscriptionInfo() }.toTypedArray()
        )
        // With sims[1] as the default outgoing account (subscription 2, slot 1), getDefaultSimId
        // is expected to return 1, the slot index.
        shadowOf(telecom).setDefaultOutgoingPhoneAccount(PhoneAccount.SCHEME_TEL, sims[1])
        assertEquals(1, keypad().getDefaultSimId())

        // With no default the keypad shows no slot; the switch then picks one of the two.
        shadowOf(telecom).removeDefaultOutgoingPhoneAccount(PhoneAccount.SCHEME_TEL)
        val viewModel = keypad()
        viewModel.doChangeSim()
        // -1 is the flow's value before a slot is chosen; the test waits past it and accepts
        // either slot.
        assertEquals(true, withTimeout(5000) { viewModel.getSimIdFlow().first { it != -1 } } in 0..1)
    }

    @Test
    fun searchNarrowsTwoContactsToTheOneThatMatches() = runBlocking {
        keypad().loaded()
        val search = SearchViewModel(context, Dispatchers.IO)
        // Restores the query under "key_search", as after the screen is recreated.
        search.restoreState(bundleOf("key_search" to "Bob"))
        // The search screen reads the restored query into its field at once.
        assertEquals("Bob", search.queryState.value)
        // Waits for an emission with fewer than two contacts, meaning the query has been applied.
        val found = withTimeout(5000) { search.filteredContacts.first { it.size < 2 } }
        assertEquals(listOf("Bob Stone"), found.map { it.name })

        // The keypad's "and 2 more" link opens the search with the typed digits, which match names by their keys.
        search.submitQuery("2662")
        // Each query waits for an emission that no longer leads with the previous result, so a
        // stale list is not read.
        assertEquals(listOf("Anna Berg"), withTimeout(5000) { search.filteredContacts.first { it.firstOrNull()?.name != "Bob Stone" } }.map { it.name })
        // As the keypad counts them, numbers match without their spaces ("777 0200").
        search.submitQuery("7770")
        assertEquals(listOf("Bob Stone"), withTimeout(5000) { search.filteredContacts.first { it.firstOrNull()?.name != "Anna Berg" } }.map { it.name })
    }
}
