/*
 * Schedules four one-shot WorkManager jobs that post notifications, and registers the notification
 * channel. Each job lives under its own unique work name, which is also added to the job as a tag.
 * Each public schedule method starts a detached coroutine on the Default dispatcher and returns at
 * once. Inside it, the method cancels pending work of that name, checks again for enqueued work
 * with that name and tag, and enqueues a new request timed by the matching worker class. The
 * schedule/cancel pairs share nothing but the WorkManager instance and differ only in name, worker
 * class and target-time function.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.elrero.oneui.notify.worker.FakeCallNotifyWorker
import com.elrero.oneui.notify.worker.KeypadThemeNotifyWorker
import com.elrero.oneui.notify.worker.PosterNotifyWorker
import com.elrero.oneui.notify.worker.SecretCallerNotifyWorker
import com.mobile.icall.callios.dialer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.await
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/**
 * A singleton object with no mutable state; every call reaches WorkManager fresh through the given
 * Context.
 */
object NotificationScheduler {

    // unique worker name
    private const val WORKER_NAME_POSTER = "NOTIFY_POSTER_CONTACT"
    /**
     * Each name serves both as the unique-work key and as the request tag, so the tag check in the
     * matching schedule method compares against this same string.
     */
    private const val WORKER_NAME_SECRET = "NOTIFY_SECRET_CALLER"
    private const val WORKER_NAME_KEYPAD = "NOTIFY_KEYPAD_THEME"
    private const val WORKER_NAME_FAKE_CALL = "NOTIFY_FAKE_CALL"

    /**
     * Calling this again before the job fires replaces the pending job with a freshly timed one,
     * since the old work is cancelled and REPLACE is used.
     */
    fun scheduleFakeCall(context: Context) {
        // The scope is created per call and never kept, so nothing can cancel or await this
        // coroutine from outside; failures inside it are not reported to the caller.
        CoroutineScope(Dispatchers.Default).launch {

            // remove old work
            cancelFakeCall(context)
            // check dup work
            val ins = WorkManager.getInstance(context)
            // await suspends until WorkManager answers; only ENQUEUED jobs under this unique name
            // are returned, so running or finished work is ignored.
            val exists = ins.getWorkInfos(
                WorkQuery.Builder
                    .fromUniqueWorkNames(listOf(WORKER_NAME_FAKE_CALL))
                    .addStates(listOf(WorkInfo.State.ENQUEUED))
                    .build()
            ).await()

            exists.forEach {
                // A match needs both the unique name from the query and the tag, which every
                // request built below carries.
                if (it.tags.contains(WORKER_NAME_FAKE_CALL)) {
                    cancelFakeCall(context)
                }
            }

            // The delay is measured in whole seconds from now to the worker's scheduled time; for example, a gap
            // of 90.7 s becomes 90 s.
            val work = OneTimeWorkRequestBuilder<FakeCallNotifyWorker>()
                .setInitialDelay(
                    Duration.between(LocalDateTime.now(), FakeCallNotifyWorker.getScheduledTime())
                        .seconds,
                    TimeUnit.SECONDS
                )
                .addTag(WORKER_NAME_FAKE_CALL)
                .build()

            // enqueue unique work
            ins.enqueueUniqueWork(
                WORKER_NAME_FAKE_CALL,
                ExistingWorkPolicy.REPLACE,
                work,
            ).await()
        }
    }

    /**
     * Same sequence as scheduleFakeCall, keyed by the keypad-theme name.
     */
    fun scheduleKeypadTheme(context: Context) {
        CoroutineScope(Dispatchers.Default).launch {

            // remove old work
            cancelKeypadTheme(context)
            // check dup work
            val ins = WorkManager.getInstance(context)
            val exists = ins.getWorkInfos(
                WorkQuery.Builder
                    .fromUniqueWorkNames(listOf(WORKER_NAME_KEYPAD))
                    .addStates(listOf(WorkInfo.State.ENQUEUED))
                    .build()
            ).await()

            exists.forEach {
                if (it.tags.contains(WORKER_NAME_KEYPAD)) {
                    cancelKeypadTheme(context)
                }
            }

            // The target time comes from KeypadThemeNotifyWorker.getScheduledTime, read once at
            // enqueue; later changes to that time need another call here.
            val work = OneTimeWorkRequestBuilder<KeypadThemeNotifyWorker>()
                .setInitialDelay(
                    Duration.between(LocalDateTime.now(), KeypadThemeNotifyWorker.getScheduledTime())
                        .seconds,
                    TimeUnit.SECONDS
                )
                .addTag(WORKER_NAME_KEYPAD)
                .build()

            // enqueue unique work
            ins.enqueueUniqueWork(
                WORKER_NAME_KEYPAD,
                ExistingWorkPolicy.REPLACE,
                work,
            ).await()
        }
    }

    /**
     * Same sequence again for the poster job.
     */
    fun schedulePoster(context: Context) {
        CoroutineScope(Dispatchers.Default).launch {

            // remove old work
            cancelPoster(context)
            // check dup work
            val ins = WorkManager.getInstance(context)
            val exists = ins.getWorkInfos(
                WorkQuery.Builder
                    .fromUniqueWorkNames(listOf(WORKER_NAME_POSTER))
                    .addStates(listOf(WorkInfo.State.ENQUEUED))
                    .build()
            ).await()

            exists.forEach {
                if (it.tags.contains(WORKER_NAME_POSTER)) {
                    cancelPoster(context)
                }
            }

            // Here the target comes from nextScheduleTime rather than getScheduledTime, so the
            // poster worker decides its own next slot.
            val work = OneTimeWorkRequestBuilder<PosterNotifyWorker>()
                .setInitialDelay(
                    Duration.between(LocalDateTime.now(), PosterNotifyWorker.nextScheduleTime())
                        .seconds,
                    TimeUnit.SECONDS
                )
                .addTag(WORKER_NAME_POSTER)
                .build()

            // enqueue unique work
            ins.enqueueUniqueWork(
                WORKER_NAME_POSTER,
                ExistingWorkPolicy.REPLACE,
                work,
            ).await()
        }
    }

    /**
     * Same sequence for the secret-caller job.
     */
    fun scheduleSecretCaller(context: Context) {
        CoroutineScope(Dispatchers.Default).launch {

            // remove old work
            cancelSecretCaller(context)
            // check dup work
            val ins = WorkManager.getInstance(context)
            val exists = ins.getWorkInfos(
                WorkQuery.Builder
                    .fromUniqueWorkNames(listOf(WORKER_NAME_SECRET))
                    .addStates(listOf(WorkInfo.State.ENQUEUED))
                    .build()
            ).await()

            exists.forEach {
                if (it.tags.contains(WORKER_NAME_SECRET)) {
                    cancelSecretCaller(context)
                }
            }

            // Delay runs from now to SecretCallerNotifyWorker.nextScheduleTime, truncated to whole
            // seconds.
            val work = OneTimeWorkRequestBuilder<SecretCallerNotifyWorker>()
                .setInitialDelay(
                    Duration.between(LocalDateTime.now(), SecretCallerNotifyWorker.nextScheduleTime())
                        .seconds,
                    TimeUnit.SECONDS
                )
                .addTag(WORKER_NAME_SECRET)
                .build()

            // enqueue unique work
            ins.enqueueUniqueWork(
                WORKER_NAME_SECRET,
                ExistingWorkPolicy.REPLACE,
                work,
            ).await()
        }
    }

    /**
     * cancelUniqueWork is enqueued as its own operation and not awaited here; the later REPLACE
     * enqueue still supersedes any job that survives it.
     */
    private fun cancelFakeCall(context: Context) {
        val ins = WorkManager.getInstance(context)
        ins.cancelUniqueWork(WORKER_NAME_FAKE_CALL)
    }

    private fun cancelKeypadTheme(context: Context) {
        val ins = WorkManager.getInstance(context)
        ins.cancelUniqueWork(WORKER_NAME_KEYPAD)
    }

    private fun cancelPoster(context: Context) {
        val ins = WorkManager.getInstance(context)
        ins.cancelUniqueWork(WORKER_NAME_POSTER)
    }

    private fun cancelSecretCaller(context: Context) {
        val ins = WorkManager.getInstance(context)
        ins.cancelUniqueWork(WORKER_NAME_SECRET)
    }


    /**
     * Registers one channel whose user-visible name and description are both the app name.
     * Re-creating a channel with an existing id updates its name and description but leaves the
     * importance the user may have changed.
     */
    fun createNotificationChannel2(context: Context) {
        val name = context.getString(R.string.app_name)
        val descriptionText = context.getString(R.string.app_name)
        // Notifications must use this exact id to appear under this channel.
        val channelId = "notification_channel_id"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, name, importance).apply {
            description = descriptionText
        }
        // Register the channel with the system.
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The system keeps the channel after this call, so running it again on each launch is
        // harmless.
        notificationManager.createNotificationChannel(channel)

    }
}
