package com.elrero.oneui.presentation.feature.details

import analytics.FirebaseConfigManager
import android.Manifest
import android.app.Application
import android.os.Parcel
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
        FakeContactsProvider.people += Person(1, "Anna", "Berg", listOf("5550100", "5550101"))
        FakeCallLogProvider.rows.clear()
    }

    @After
    fun close() = db.close()

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    private fun contactDetail() = ContactDetailViewModel(
        context, Dispatchers.IO, CallerInfoLoader(context), FirebaseAnalytics.getInstance(context), config, interAds,
        ShowInterAdUseCase(), ContactPosterRepo(db.getCacheDao()), settings, NativeAdLoader(context, config)
    )

    @Test
    fun contactDetailGivesNameNumbersWithLabelsStarsAndDeletes() {
        val viewModel = contactDetail()
        viewModel.getContactDetail(context, 1)
        val contact = runBlocking { withTimeout(5000) { viewModel.contactFlow.first() } }!!
        assertEquals("Anna Berg", contact.name)
        assertEquals(listOf("5550100", "5550101"), contact.phoneNumbers.map { it.number })
        assertEquals(listOf("Mobile", "Mobile"), contact.phoneNumbers.map { it.label })

        // The favourite button stars a contact that is not starred (ContactCallCollector).
        OneUIViewModel(Dispatchers.IO, settings, FirebaseAnalytics.getInstance(context)).setContactFavorite(context, contact.id, contact.starred == 0)
        waitFor { FakeContactsProvider.people.single().starred == 1 }
        assertEquals(1, FakeContactsProvider.people.single().starred)

        viewModel.deleteContact(context, contact.id)
        waitFor { FakeContactsProvider.people.isEmpty() }
        assertEquals(emptyList<Person>(), FakeContactsProvider.people)
    }

    @Test
    fun recentDetailOfAnUnsavedNumberHasNoContactAndCarriesItsGroupedHistory() {
        FakeCallLogProvider.add(1, "5550199", Calls.MISSED_TYPE, 1_700_000_000_000, 0)
        FakeCallLogProvider.add(2, "5550199", Calls.MISSED_TYPE, 1_700_000_060_000, 0)
        val recents = RecentsViewModel(Dispatchers.IO, settings, NativeAdLoader(context, config), config, context)
        recents.reloadRecentCalls(context)
        val row = runBlocking { withTimeout(5000) { recents.recentFlow.first { it.isNotEmpty() } } }.single()

        // The row reaches the detail screen in a Bundle, as RecentsFragment hands it over.
        val parcel = Parcel.obtain().apply { writeParcelable(row, 0); setDataPosition(0) }
        val handed = parcel.readParcelable<RecentCall>(RecentCall::class.java.classLoader)!!
        assertEquals("5550199", handed.number)
        assertEquals(listOf(1_700_000_000_000), handed.groupedCalls.map { it.timestamp })

        val detail = RecentDetailViewModel(
            context, Dispatchers.IO, CallerInfoLoader(context), FirebaseAnalytics.getInstance(context), config,
            ShowInterAdUseCase(), ContactPosterRepo(db.getCacheDao()), settings, NativeAdLoader(context, config), interAds
        )
        detail.getContactDetail(context, handed.number)
        assertNull(runBlocking { withTimeout(5000) { detail.contactEvents.first() } })
    }
}
