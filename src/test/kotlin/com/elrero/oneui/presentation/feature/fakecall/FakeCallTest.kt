/*
 * Exercises the fake-call feature under Robolectric, from scheduling to the screens and
 * notifications it leads to. A FakeCallViewModel enqueues unique work named "FAKE_CALL" on a test
 * WorkManager. The test driver then marks the work's initial delay as met, so the worker and the
 * receiver run at once rather than after the delay. The reminder path goes through
 * NotificationScheduler and the push path through MyFirebaseMessagingService, and both are judged
 * by the intent saved in the posted notification. Each test depends on setUp having installed the
 * test WorkManager, reset the stored target time and set OneApp.instance.
 */
package com.elrero.oneui.presentation.feature.fakecall

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.contacts.dataStore
import app.settings.AppSettings
import com.elrero.oneui.OneApp
import com.elrero.oneui.notify.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import com.elrero.oneui.presentation.OneUIActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notification.NotificationScheduler
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Fake-call scheduling (view model → WorkManager → worker → receiver), the reminder notification and the push message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FakeCallTest {
    /**
     * The config uses a plain Application, so no OneApp is created for the test; setUp builds one
     * by hand.
     */
    private val context: Application = RuntimeEnvironment.getApplication()
    private val settings = AppSettings(context.dataStore)
    private lateinit var workManager: WorkManager

    @Before
    fun setUp() = runBlocking {
        // Must come before WorkManager.getInstance; otherwise the application, which provides no
        // WorkManager configuration, has no instance to return. SynchronousExecutor runs
        // WorkManager's internal tasks on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        workManager = WorkManager.getInstance(context)
        // Starts each test from a zero target time rather than a value written by an earlier
        // schedule.
        settings.timeTargetFakeCall.setValue(0L)
        // The workers read the settings through the application, as OneApp.onCreate sets it.
        OneApp.instance = OneApp().apply { dataStoreManager = settings }
    }

    /** Waits for the unique work to reach [state]; the main looper runs meanwhile, since the
     *  view model's settings writes resume on it. */
    private fun awaitWork(name: String, state: WorkInfo.State): WorkInfo {
        // Polls up to 5 s, idling the main looper and sleeping 20 ms each round. It stops once ten
        // polls have seen the wanted state; these need not be in a row. On timeout the assertion
        // fails and reports the last state seen.
        var info: WorkInfo? = null
        var settled = 0
        val deadline = System.currentTimeMillis() + 5000
        while (settled < 10 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Only the first WorkInfo for the name is looked at.
            info = workManager.getWorkInfosForUniqueWork(name).get().firstOrNull()
            if (info?.state == state) settled++
            Thread.sleep(20)
        }
        assertEquals(state, info?.state)
        // When the assertion above passes, info holds a non-null state, so it is not null here.
        return info!!
    }

    /**
     * Builds a new view model on every call. Tests that schedule twice therefore use separate
     * instances that share the same settings and WorkManager.
     */
    private fun scheduled(): FakeCallViewModel =
        FakeCallViewModel(settings, Dispatchers.IO).apply {
            selectedTime = 10
            scheduleFakeCall(context, "Bob")
        }

    @Test
    fun delayedCallIsEnqueuedWithItsNameAndStopCancelsIt() {
        val viewModel = scheduled()
        awaitWork("FAKE_CALL", WorkInfo.State.ENQUEUED)
        // Scheduling also stores the caller's name in settings.
        assertEquals("Bob", settings.nameFakeCall.valueBlocking)

        viewModel.cancelScheduledFakeCall(context)
        awaitWork("FAKE_CALL", WorkInfo.State.CANCELLED)

        // The screen opened again while a call is pending: Stop, then Start schedules a new one.
        scheduled()
        awaitWork("FAKE_CALL", WorkInfo.State.ENQUEUED)
        // This instance never scheduled anything, yet its cancel reaches the pending work, because
        // the work is found by its unique name.
        val reopened = FakeCallViewModel(settings, Dispatchers.IO)
        reopened.cancelScheduledFakeCall(context)
        awaitWork("FAKE_CALL", WorkInfo.State.CANCELLED)
        reopened.scheduleFakeCall(context, "Bob")
        awaitWork("FAKE_CALL", WorkInfo.State.ENQUEUED)
    }

    @Test
    fun dueCallBroadcastsToTheReceiverWhichOpensTheCallScreen() {
        scheduled()
        val work = awaitWork("FAKE_CALL", WorkInfo.State.ENQUEUED)
        // Runs the worker now instead of after selectedTime; with the synchronous executor it
        // completes within this call.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(work.id)
        // Delivers the worker's broadcast to the receiver, which starts the call screen.
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity is null if no activity was started, and the component access then
        // fails.
        val started = shadowOf(context).nextStartedActivity
        assertEquals(FakeCallingActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun fakeCallReminderPostsANotificationOpeningTheMainScreen() {
        // Turns push notifications on before the reminder is scheduled.
        runBlocking { settings.canPushNotify.setValue(true) }
        NotificationScheduler.scheduleFakeCall(context)
        val work = awaitWork("NOTIFY_FAKE_CALL", WorkInfo.State.ENQUEUED)
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(work.id)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if the reminder posted no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        // savedIntent is the intent wrapped by the notification's PendingIntent.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(OneUIActivity::class.java.name, intent.component!!.className)
        assertEquals("notify_fake_call", intent.getStringExtra("notify_type"))
    }

    @Test
    fun pushMessageWithTitleAndContentPostsNotification101OpeningTheMainScreen() {
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // A message with a title but no content posts nothing.
        service.onMessageReceived(RemoteMessage(mapOf("title" to "Hello")))
        assertEquals(0, shadowOf(manager).allNotifications.size)

        service.onMessageReceived(RemoteMessage(mapOf("title" to "Hello", "content" to "New themes")))
        // getNotification returns null if id 101 was not posted, so a missing notification fails
        // at the next line.
        val notification = shadowOf(manager).getNotification(101)
        assertEquals(OneUIActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
