/*
 * Base for WorkManager workers that post at most one notification per run. doWork calls the
 * subclass's prepare hook, asks createNotification for a builder, adds shared icon, style,
 * priority and auto-cancel settings, and posts the result under an id from nextNotifyId. A null
 * builder ends the run as failure without posting. Ids come from a counter kept in NotifyPrefs, so
 * successive notifications get distinct ids rather than replacing one another.
 */
package com.elrero.oneui.notify

import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mobile.icall.callios.dialer.R
import logging.Logger

abstract class BaseNotifyWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    private val appContext = context

    // Increments the stored counter and uses the new value as the notification id
    open fun nextNotifyId(): Int {
        // An unset counter reads as 0, so the first id is 1. The value is stored as a Long and
        // truncated by toInt.
        val id = NotifyPrefs.getInstance(appContext).getLong("notify_count", 0).inc()
        NotifyPrefs.getInstance(appContext).putValue("notify_count", id)
        return id.toInt()
    }

    override fun doWork(): Result {
        // A failure in prepare is only printed, and the notification is still attempted.
        try {
            prepare()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val builder = createNotification() ?: return Result.failure()
        builder.setSmallIcon(R.drawable.ic_notify)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    appContext.resources,
                    R.mipmap.ic_launcher
                )
            )
            .setStyle(NotificationCompat.BigTextStyle())
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The package name is the tag, so the tag together with the counter id identifies each
        // posted notification.
        notificationManager.notify(appContext.packageName, nextNotifyId(), builder.build())

        Logger.d("ScheduleNotify Post notifications")
        return Result.success()
    }

    abstract fun createNotification(): NotificationCompat.Builder?

    open fun prepare() = Unit
}
