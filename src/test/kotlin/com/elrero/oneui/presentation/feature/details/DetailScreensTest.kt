/*
 * Builds the contact and recent detail view models by hand over an in-memory Room database, the
 * shared settings store, and fake contacts and call-log providers, then checks what their flows
 * emit. Before each test both providers are registered and emptied, leaving Anna Berg, with two
 * numbers and one email, as the only contact. The database is closed after each test. Blocking and
 * sharing from app.contacts are called directly on the context or a bare activity. Waits poll with
 * a 5 s deadline, since loads run on Dispatchers.IO.
 */
package com.elrero.oneui.presentation.feature.details

import analytics.FirebaseConfigManager
import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Parcel
import android.provider.BlockedNumberContract
import android.provider.BlockedNumberContract.BlockedNumbers
import android.telecom.TelecomManager
import app.contacts.blockNumber
import app.contacts.shareRecentCall
import android.provider.CallLog
import android.provider.CallLog.Calls
import android.provider.ContactsContract
import androidx.room.Room
import app.ads.InterstitialAdManager
import app.ads.NativeAdLoader
import app.contacts.dataStore
import app.settings.AppSettings
import callerid.CallerInfoLoader
import com.elrero.core.data.model.call.RecentCall
import com.elrero.oneui.data.local.AppDatabase
import com.elrero.oneui.presentation.OneUIViewModel
import com.elrero.oneui.presentation.feature.recents.RecentsViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import consent.ConsentManager
import contact.ContactPosterRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.FakeCallLogProvider
import testing.FakeContactsProvider
import testing.FakeContactsProvider.Person
import usecase.ShowInterAdUseCase

/** Contact detail (numbers, favourite, delete) and recent detail (unsaved caller, history) as their view models give them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailScreensTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val settings = AppSettings(context.dataStore)
    private val config = FirebaseConfigManager(settings)
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val interAds = InterstitialAdManager("inter", context, false, true, settings, config, ConsentManager(context))

    @Before
    fun providers() {
        shadowOf(context).grantPermissions(
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG
        )
        Robolectric.setupContentProvider(FakeContactsProvider::class.java, ContactsContract.AUTHORITY)
        Robolectric.setupContentProvider(FakeCallLogProvider::class.java, CallLog.AUTHORITY)
        FakeContactsProvider.people.clear()
        FakeContactsProvider.people += Person(1, "Anna", "Berg", listOf("5550100", "5550101"), emails = listOf("anna@example.com"))
        FakeCallLogProvider.rows.clear()
    }

    @After
    fun close() = db.close()

    /**
     * Sleeps without asserting. Each caller asserts the same condition afterwards, so a timeout
     * shows up as that assertion failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    /**
     * Built afresh in each test, so no loaded contact carries over from another check.
     */
    private fun contactDetail() = ContactDetailViewModel(
        context, Dispatchers.IO, CallerInfoLoader(context), FirebaseAnalytics.getInstance(context), config, interAds,
        ShowInterAdUseCase(), ContactPosterRepo(db.getCacheDao()), settings, NativeAdLoader(context, config)
    )

    @Test
    fun contactDetailGivesNameNumbersWithLabelsStarsAndDeletes() {
        val viewModel = contactDetail()
        viewModel.getContactDetail(context, 1)
        // first() takes the first value emitted, and the !! fails the test if that value is null.
        val contact = runBlocking { withTimeout(5000) { viewModel.contactFlow.first() } }!!
        assertEquals("Anna Berg", contact.name)
        assertEquals(listOf("5550100", "5550101"), contact.phoneNumbers.map { it.number })
        assertEquals(listOf("Mobile", "Mobile"), contact.phoneNumbers.map { it.label })

        // The favourite button stars a contact that is not starred (ContactCallCollector).
        OneUIViewModel(Dispatchers.IO, settings, FirebaseAnalytics.getInstance(context)).setContactFavorite(context, contact.id, contact.starred == 0)
        // True was passed only because starred was 0, so the provider must end with starred set to
        // 1.
        waitFor { FakeContactsProvider.people.single().starred == 1 }
        assertEquals(1, FakeContactsProvider.people.single().starred)

        // Deleting by id must remove the only person, leaving the provider empty.
        viewModel.deleteContact(context, contact.id)
        waitFor { FakeContactsProvider.people.isEmpty() }
        assertEquals(emptyList<Person>(), FakeContactsProvider.people)
    }

    /** The system's block list, which answers the default dialer. */
    class FakeBlockedNumbersProvider : ContentProvider() {
        /**
         * Kept per provider instance and only ever added to; delete and update report zero rows.
         */
        private val blocked = mutableListOf<String>()
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { blocked.forEachIndexed { i, number -> addRow(arrayOf(i, number, number)) } }
        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            // Only the original number column is kept, and the uri passed in is returned as is.
            blocked += values!!.getAsString(BlockedNumbers.COLUMN_ORIGINAL_NUMBER)
            return uri
        }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun theDetailedContactCarriesItsEmailsAndTurnsBlockedOnceItsNumberIsBlocked() {
        // Sets the dialer role before the block list is registered, so the block lookups made
        // while loading the contact can reach it.
        shadowOf(context.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(context.packageName)
        Robolectric.setupContentProvider(FakeBlockedNumbersProvider::class.java, BlockedNumberContract.AUTHORITY)
        val viewModel = contactDetail()
        viewModel.getContactDetail(context, 1)
        val contact = runBlocking { withTimeout(5000) { viewModel.contactFlow.first() } }!!
        assertEquals(listOf("anna@example.com"), contact.emails.map { it.address })
        assertEquals(false, contact.isBlocked)

        // Block (BlockConfirmListener) blocks the numbers and loads the contact again.
        context.blockNumber(contact.phoneNumbers.first().number)
        // The earlier unblocked load may still be the first value, so first { isBlocked } skips it
        // and waits for the reload that follows blockNumber.
        viewModel.getContactDetail(context, 1)
        assertEquals(true, runBlocking { withTimeout(5000) { viewModel.contactFlow.first { it!!.isBlocked } } }!!.isBlocked)
    }

    @Test
    fun sharingARecentCallSharesTheCallersContact() {
        val call = RecentCall(9, "5550100", "Anna Berg", "", "", 0, 0, Calls.INCOMING_TYPE, arrayListOf(), -1, "", "", "")
        // contactId 1 ties the call to Anna's entry in the fake provider, which the share must use
        // instead of the bare number.
        call.contactId = 1
        // The activity is only created, not set up, which is enough here because the send intent
        // is read back from its shadow.
        val screen = Robolectric.buildActivity(android.app.Activity::class.java).get()
        screen.shareRecentCall(call)
        val shared = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        // Only the last path segment of the shared uri is checked, which ties the stream to Anna's
        // contact entry.
        assertEquals("key1", shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }

    @Test
    fun recentDetailOfAnUnsavedNumberHasNoContactAndCarriesItsGroupedHistory() {
        // Two missed calls from the same unsaved number, 60 000 ms apart. single() below requires
        // the recents list to group them into one row.
        FakeCallLogProvider.add(1, "5550199", Calls.MISSED_TYPE, 1_700_000_000_000, 0)
        FakeCallLogProvider.add(2, "5550199", Calls.MISSED_TYPE, 1_700_000_060_000, 0)
        val recents = RecentsViewModel(Dispatchers.IO, settings, NativeAdLoader(context, config), config, context)
        recents.reloadRecentCalls(context)
        val row = runBlocking { withTimeout(5000) { recents.recentFlow.first { it.isNotEmpty() } } }.single()

        // The row reaches the detail screen in a Bundle, as RecentsFragment hands it over.
        val parcel = Parcel.obtain().apply { writeParcelable(row, 0); setDataPosition(0) }
        // setDataPosition(0) rewinds before reading, and RecentCall's class loader is passed so
        // the parcelable class can be resolved.
        val handed = parcel.readParcelable<RecentCall>(RecentCall::class.java.classLoader)!!
        assertEquals("5550199", handed.number)
        // Of the two calls, only the earlier timestamp, 1 700 000 000 000, is expected in
        // groupedCalls, and it must survive writeParcelable and readParcelable.
        assertEquals(listOf(1_700_000_000_000), handed.groupedCalls.map { it.timestamp })

        val detail = RecentDetailViewModel(
            context, Dispatchers.IO, CallerInfoLoader(context), FirebaseAnalytics.getInstance(context), config,
            ShowInterAdUseCase(), ContactPosterRepo(db.getCacheDao()), settings, NativeAdLoader(context, config), interAds
        )
        detail.getContactDetail(context, handed.number)
        // An unsaved number must give a null first event rather than no event, so first() returns
        // within the timeout.
        assertNull(runBlocking { withTimeout(5000) { detail.contactEvents.first() } })
    }
}
