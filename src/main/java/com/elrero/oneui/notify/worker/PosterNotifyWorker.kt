/*
 * Builds a randomly worded "poster" notification that opens OneUIActivity, and computes when the
 * next one should be scheduled. nextScheduleTime aims five minutes ahead but pushes night-time
 * targets to 07:00. createNotification first checks the stored canPushNotify flag and returns null
 * when it is off. Otherwise it picks text, wraps a launcher intent in a PendingIntent, and returns
 * a builder. It also records the push time in the background and clears canPushNotify, the same
 * flag SecretCallerNotifyWorker checks.
 */
package com.elrero.oneui.notify.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters

import com.elrero.oneui.OneApp
import com.elrero.oneui.notify.BaseNotifyWorker
import com.elrero.oneui.presentation.OneUIActivity
import com.mobile.icall.callios.dialer.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import logging.Logger

class PosterNotifyWorker(
    private var context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    companion object {
        fun nextScheduleTime(): LocalDateTime? {
            var dtTarget : LocalDateTime? = LocalDateTime.now().plusMinutes(5)
            dtTarget?.let {
                // Hours 7 to 21 keep the plain five-minute offset, so 06:58 becomes 07:03 and is
                // left alone, while 21:58 becomes 22:03 and goes to the 22..23 branch.
                val hour = it.hour
                // Targets falling in the night are moved to 7:00
                when (hour) {
                    in 22..23 -> {
                        // Only 22 and 23 reach here. 23:57 plus five minutes is 00:02 on the
                        // following day, which falls in the 0..6 branch instead and becomes
                        // 07:00:00 that day.
                        dtTarget = it.plusDays(1).withHour(7).withMinute(0).withSecond(0)
                    }
                    in 0..6 -> {
                        // The date is kept, so 02:30 becomes 02:35 and then 07:00:00 the same
                        // morning. withSecond leaves the nanosecond field as it was.
                        dtTarget = it.withHour(7).withMinute(0).withSecond(0)
                    }
                }
            }
            dtTarget?.let {
                Logger.d("ScheduleNotify Poster target ${it.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))}")
            }
            return dtTarget
        }
    }

    /**
     * Nothing to set up for this worker.
     */
    override fun prepare() {

    }

    override fun createNotification() : NotificationCompat.Builder? {
        // Reads the flag synchronously as a Boolean, so the check happens before any text or
        // intent is built.
        val enablePoster = OneApp.instance
            .dataStoreManager.canPushNotify.valueBlocking
        if(!enablePoster) return null

        val titles = arrayOf(R.string.title_noti_poster1, R.string.title_noti_poster2,
            R.string.title_noti_poster3, R.string.title_noti_poster4, R.string.title_noti_poster5)
        val contents = arrayOf(R.string.content_noti_poster1, R.string.content_noti_poster2,
            R.string.content_noti_poster3, R.string.content_noti_poster4, R.string.content_noti_poster5)
        // Title and content are drawn independently from five entries each, so any of 25 pairings
        // can appear.
        val title = context.getString(titles.random())
        val content = context.getString(contents.random())

        val notificationIntent = Intent(context, OneUIActivity::class.java)
        notificationIntent.setAction(Intent.ACTION_MAIN)
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The "notify_poster" extra is what sets this intent apart from the secret-caller one,
        // which carries "notify_secret_caller".
        notificationIntent.putExtra("notify_type", "notify_poster")

        // The request code is the hash of the current millisecond count as text, so calls made at
        // different moments usually get distinct PendingIntents. Below Android 12,
        // FLAG_UPDATE_CURRENT is passed alone; from S onward a mutability flag is required, so
        // FLAG_IMMUTABLE is used.
        val pendingIntent = PendingIntent.getActivity(context,
            System.currentTimeMillis().toString().hashCode(), notificationIntent,
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_IMMUTABLE
        )

        // This scope is fire-and-forget: the builder is returned before these writes finish. The
        // timestamp is written first and the flag is cleared second.
        CoroutineScope(IO).launch {
            OneApp.instance.dataStoreManager.timePushNotiPoster.setValue(System.currentTimeMillis())
            OneApp.instance.dataStoreManager.canPushNotify.setValue(false)
        }

        return NotificationCompat.Builder(context, "notification_channel_id")
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(pendingIntent)
    }
}
