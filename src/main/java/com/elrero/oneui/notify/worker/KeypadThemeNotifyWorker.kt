/*
 * Posts a one-shot keypad-theme reminder through BaseNotifyWorker, using the same flag-gated
 * pattern as the fake-call worker. getScheduledTime picks a run time ten minutes ahead, pushed to
 * 07:00 when it falls in the night window. createNotification builds a random title and content
 * that open OneUIActivity, then stores the push time and clears the shared canPushNotify flag off
 * the calling thread. When the flag is already clear, it returns null and nothing is posted.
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
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class KeypadThemeNotifyWorker(
    context: Context, workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    private val appContext = context

    companion object {
        fun getScheduledTime(): LocalDateTime? {
            var target = LocalDateTime.now()
            // Example: at 23:58 the target is 00:08 on the next day. Hour 0 falls in the 0..6
            // branch, giving 07:00:00 on that next day. At 06:50 the target is 07:00, hour 7, and
            // it is kept as is.
            target = target.plusMinutes(10)
            target = when (target.hour) {
                in 22..23 -> target.plusDays(1).withHour(7).withMinute(0).withSecond(0)
                in 0..6 -> target.withHour(7).withMinute(0).withSecond(0)
                else -> target
            }
            // target cannot be null at this point, so the log line always runs.
            target?.let {
                val targetStr = it.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))
                Logger.d("ScheduleNotify Keypad Theme target $targetStr")
            }
            return target
        }
    }

    override fun prepare() = Unit

    override fun createNotification(): NotificationCompat.Builder? {
        // Notifies only while canPushNotify is set. The flag is cleared below, so each setting
        // yields at most one notification.
        if (OneApp.instance.dataStoreManager.canPushNotify.valueBlocking) {
            // Five titles and five contents are chosen independently, giving 25 combinations. Both
            // arrays must stay non-empty, because random throws on an empty array.
            val titleResArr = arrayOf(
                R.string.title_noti_keypad1,
                R.string.title_noti_keypad2,
                R.string.title_noti_keypad3,
                R.string.title_noti_keypad4,
                R.string.title_noti_keypad5,
            )

            val contentResArr = arrayOf(
                R.string.content_noti_keypad1,
                R.string.content_noti_keypad2,
                R.string.content_noti_keypad3,
                R.string.content_noti_keypad4,
                R.string.content_noti_keypad5,
            )
            val title = appContext.getString(titleResArr.random())
            val content = appContext.getString(contentResArr.random())

            // With CLEAR_TOP, an existing OneUIActivity in the task is brought forward and any
            // activities above it are closed.
            val intent = Intent(appContext, OneUIActivity::class.java).apply {
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The value notify_keypad_theme differs from FakeCallNotifyWorker's
                // notify_fake_call, so the two reminders are distinguishable on launch.
                putExtra("notify_type", "notify_keypad_theme")
            }

            val pendingIntent = PendingIntent.getActivity(
                appContext,
                System.currentTimeMillis().toString().hashCode(),
                intent,
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_IMMUTABLE
            )

            // The builder is returned before these writes finish. timePushKeypadTheme records when
            // this notification was built.
            CoroutineScope(Dispatchers.IO).launch {
                OneApp.instance.dataStoreManager.timePushKeypadTheme.setValue(System.currentTimeMillis())
                // canPushNotify is the same flag that FakeCallNotifyWorker reads. A push from
                // either worker therefore blocks the other until the flag is set again.
                OneApp.instance.dataStoreManager.canPushNotify.setValue(false)
            }
            // The base doWork adds the large icon, BigTextStyle, priority and auto-cancel before
            // posting.
            return NotificationCompat.Builder(appContext, "notification_channel_id")
                .setSmallIcon(R.drawable.ic_notify)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
        }
        // Returning null makes BaseNotifyWorker.doWork report failure and post nothing.
        return null
    }
}
