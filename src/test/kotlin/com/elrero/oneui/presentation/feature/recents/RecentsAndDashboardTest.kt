/*
 * Fills FakeCallLogProvider, registered under the call log authority, and checks how
 * RecentsViewModel and DashboardViewModel read the call log. The provider's rows are static and
 * are cleared before each test. The list() helper reloads the recents and waits for the first
 * emission that reflects the rows. The at() helper builds timestamps within a fixed month so
 * grouping by day is predictable. The dashboard test uses times relative to now and polls the
 * loaded flag while idling the main looper.
 */
package com.elrero.oneui.presentation.feature.recents

import analytics.FirebaseConfigManager
import android.Manifest
import android.app.Application
import android.os.Looper
import android.provider.CallLog
import android.provider.CallLog.Calls
import app.ads.InterstitialAdManager
import app.ads.NativeAdLoader
import app.contacts.dataStore
import app.settings.AppSettings
import com.elrero.core.data.model.call.RecentCall
import com.elrero.oneui.presentation.feature.dashboard.DashboardViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import consent.ConsentManager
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
import testing.FakeCallLogProvider
import usecase.ShowInterAdUseCase
import java.util.Calendar

/** The recents list (grouping, Missed filter, delete) and the dashboard's counts, over a filled call log. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentsAndDashboardTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val settings = AppSettings(context.dataStore)
    /**
     * One FirebaseConfigManager, built on the same settings, serves both the ad loader and the
     * view models.
     */
    private val config = FirebaseConfigManager(settings)

    @Before
    fun callLog() {
        shadowOf(context).grantPermissions(
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS
        )
        Robolectric.setupContentProvider(FakeCallLogProvider::class.java, CallLog.AUTHORITY)
        FakeCallLogProvider.rows.clear()
    }

    private fun recentsViewModel() =
        RecentsViewModel(Dispatchers.IO, settings, NativeAdLoader(context, config), config, context)

    private fun RecentsViewModel.list(): List<RecentCall> = runBlocking {
        reloadRecentCalls(context)
        // Accepts an empty list only when the provider has no rows, so an initial empty value is
        // not taken for the result.
        withTimeout(5000) { recentFlow.first { it.isNotEmpty() || FakeCallLogProvider.rows.isEmpty() } }
    }

    /**
     * Seconds are set to zero; the day, hour and minute give each call its place.
     */
    private fun at(day: Int, hour: Int, minute: Int) =
        Calendar.getInstance().apply { set(2026, Calendar.MARCH, day, hour, minute, 0) }.timeInMillis

    @Test
    fun consecutiveCallsOfOneNumberOnOneDayAreOneRowAndMissedFilterKeepsMissedCalls() {
        FakeCallLogProvider.add(1, "5550100", Calls.INCOMING_TYPE, at(10, 9, 0))
        FakeCallLogProvider.add(2, "5550100", Calls.INCOMING_TYPE, at(10, 9, 5))
        FakeCallLogProvider.add(3, "5550100", Calls.INCOMING_TYPE, at(10, 9, 10))
        FakeCallLogProvider.add(4, "5550199", Calls.MISSED_TYPE, at(10, 11, 0))
        val viewModel = recentsViewModel()

        val rows = viewModel.list()
        // The three consecutive calls from 5550100 collapse into one row, listed after the newer
        // missed call. The row takes the newest call's id, 3, and neighbourIDs holds the others
        // newest first: 2, then 1.
        assertEquals(listOf("5550199", "5550100"), rows.map { it.number })
        assertEquals(listOf(4, 3), rows.map { it.id })
        assertEquals(listOf(2, 1), rows[1].neighbourIDs)

        // Filter 1 keeps missed calls only, so the wait ends when one row remains.
        viewModel.filterType.value = 1
        val missed = runBlocking { withTimeout(5000) { viewModel.recentFlow.first { it.size == 1 } } }
        assertEquals(Calls.MISSED_TYPE, missed.single().type)
    }

    @Test
    fun deletingAGroupedRowRemovesAllItsCallsFromTheLog() {
        FakeCallLogProvider.add(1, "5550100", Calls.OUTGOING_TYPE, at(10, 9, 0))
        FakeCallLogProvider.add(2, "5550100", Calls.OUTGOING_TYPE, at(10, 9, 5))
        FakeCallLogProvider.add(3, "5550199", Calls.INCOMING_TYPE, at(11, 9, 0))
        val viewModel = recentsViewModel()
        val grouped = viewModel.list().single { it.number == "5550100" }

        // The grouped row for 5550100 covers ids 1 and 2. Only id 3, a different number on a
        // different day, should survive. The loop polls until a single row is left.
        viewModel.clearRecent(context, grouped)
        val deadline = System.currentTimeMillis() + 5000
        while (FakeCallLogProvider.rows.size > 1 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf(3), FakeCallLogProvider.rows.map { it[Calls._ID] })
    }

    @Test
    fun dashboardCountsTodaysCallsByTypeInTheLastDailySlot() {
        // Four calls fall within the last 3 s and one falls two days earlier.
        val now = System.currentTimeMillis()
        FakeCallLogProvider.add(1, "5550100", Calls.INCOMING_TYPE, now - 3000)
        FakeCallLogProvider.add(2, "5550100", Calls.MISSED_TYPE, now - 2000)
        FakeCallLogProvider.add(3, "5550101", Calls.OUTGOING_TYPE, now - 1000)
        FakeCallLogProvider.add(4, "5550102", Calls.REJECTED_TYPE, now)
        FakeCallLogProvider.add(5, "5550103", Calls.INCOMING_TYPE, now - 2 * 86_400_000L)
        val consent = ConsentManager(context)
        val viewModel = DashboardViewModel(
            context, Dispatchers.IO, FirebaseAnalytics.getInstance(context), config,
            InterstitialAdManager("inter", context, false, true, settings, config, consent), ShowInterAdUseCase(), settings
        )

        viewModel.loadAll(context)
        val deadline = System.currentTimeMillis() + 5000
        // loaded is set after background work posts back to the main looper, so the loop idles it
        // each round.
        while (viewModel.loaded.value != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        // Slot 6 is the last daily slot, meaning today. It holds the incoming, missed, outgoing
        // and rejected calls, and countUnknown counts the rejected one. The call from two days
        // back lands in slot 4, that is 6 − 2, and the monthly slots together hold all five.
        val today = viewModel.dailyResults[6].listModels
        assertEquals(4, today.size)
        assertEquals(listOf(1, 1, 1, 1), listOf(viewModel.countIncoming(today), viewModel.countMissed(today), viewModel.countOutgoing(today), viewModel.countUnknown(today)))
        assertEquals(1, viewModel.dailyResults[4].listModels.size)
        assertEquals(5, viewModel.monthlyResults.sumOf { it.listModels.size })
    }
}
