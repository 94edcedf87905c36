/*
 * Builds a randomly worded "secret caller" notification that opens OneUIActivity, and picks its
 * next run time. nextScheduleTime adds ten minutes and moves night targets to 07:00.
 * createNotification is gated by the shared canPushNotify flag and returns null when it is false.
 * When allowed, it builds a tagged launcher intent and returns a builder. It then stores
 * timePushSecretCaller and sets canPushNotify to false in the background, which also stops the
 * poster worker from building until the flag is true again.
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

class SecretCallerNotifyWorker(
    private var context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    companion object {
        fun nextScheduleTime(): LocalDateTime? {
            var dtTarget : LocalDateTime? = LocalDateTime.now().plusMinutes(10)
            dtTarget?.let {
                // From 07:00 to 21:59 the ten-minute offset stands, so 21:52 becomes 22:02 and is
                // then sent to 07:00 the next day.
                val hour = it.hour
                // Targets falling in the night are moved to 7:00
                when (hour) {
                    in 22..23 -> {
                        // 23:55 plus ten minutes is 00:05 on the next day, which the 0..6 branch
                        // moves to 07:00:00 of that day.
                        dtTarget = it.plusDays(1).withHour(7).withMinute(0).withSecond(0)
                    }
                    in 0..6 -> {
                        // The same day is kept: 05:40 becomes 05:50 and then 07:00:00, with
                        // nanoseconds left untouched.
                        dtTarget = it.withHour(7).withMinute(0).withSecond(0)
                    }
                }
            }
            dtTarget?.let {
                Logger.d("ScheduleNotify Secret Caller target ${it.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))}")
            }
            return dtTarget
        }
    }

    /**
     * No preparation is done here.
     */
    override fun prepare() {

    }

    override fun createNotification() : NotificationCompat.Builder? {
        // If the shared flag is already false, for instance after a poster notification was built,
        // this returns null straight away.
        val enablePoster = OneApp.instance.dataStoreManager.canPushNotify.valueBlocking
        if(!enablePoster) return null

        val titles = arrayOf(R.string.title_noti_secret1, R.string.title_noti_secret2,
            R.string.title_noti_secret3, R.string.title_noti_secret4, R.string.title_noti_secret5)
        val contents = arrayOf(R.string.content_noti_secret1, R.string.content_noti_secret2,
            R.string.content_noti_secret3, R.string.content_noti_secret4, R.string.content_noti_secret5)
        // Title and content indexes are chosen separately, so they need not match.
        val title = context.getString(titles.random())
        val content = context.getString(contents.random())

        val notificationIntent = Intent(context, OneUIActivity::class.java)
        notificationIntent.setAction(Intent.ACTION_MAIN)
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The tag "notify_secret_caller" marks which notification launched the activity.
        notificationIntent.putExtra("notify_type", "notify_secret_caller")

        // The request code comes from the current time in milliseconds. FLAG_IMMUTABLE is used on
        // Android 12 and later, where a mutability flag is mandatory, and FLAG_UPDATE_CURRENT
        // below that.
        val pendingIntent = PendingIntent.getActivity(context,
            System.currentTimeMillis().toString().hashCode(), notificationIntent,
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_IMMUTABLE
        )

        // These writes run on IO without being awaited, so a caller reading the flag right after
        // this method returns may still see true.
        CoroutineScope(IO).launch {
            OneApp.instance.dataStoreManager.timePushSecretCaller.setValue(System.currentTimeMillis())
            OneApp.instance.dataStoreManager.canPushNotify.setValue(false)
        }

        return NotificationCompat.Builder(context, "notification_channel_id")
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(pendingIntent)
    }
}
