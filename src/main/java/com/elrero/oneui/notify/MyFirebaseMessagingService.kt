/*
 * Turns Firebase Cloud Messaging data messages into a high-priority notification that opens
 * OneUIActivity. Only messages carrying both a non-empty title and a non-empty content are shown.
 * Nothing is posted when the app is the default dialer or when POST_NOTIFICATIONS is not granted.
 * New tokens are only logged.
 */
package com.elrero.oneui.notify

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.elrero.oneui.presentation.OneUIActivity
import com.mobile.icall.callios.dialer.R
import app.contacts.isDefaultDialer
import logging.Logger

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private fun showNotification(title: String, content: String) {
        val defaultDialer = isDefaultDialer()
        Logger.d("Notification111 push $defaultDialer")
        // When isDefaultDialer reports true, the push is dropped before any notification work is
        // done.
        if (defaultDialer) {
            Logger.d("Notification111 not push")
            return
        }
        val intent = Intent(this, OneUIActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every push reuse one PendingIntent,
        // updated with the latest intent.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificationBuilder = NotificationCompat.Builder(this, "FCM_Channel_ID")
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // The channel is created on every push. Re-creating an existing id does not fail, and the
        // builder's channel id must match this one.
        val notificationChannel = NotificationChannel(
            "FCM_Channel_ID",
            "FCM Notifications",
            NotificationManager.IMPORTANCE_HIGH
        )
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(notificationChannel)

        val notificationManagerCompat = NotificationManagerCompat.from(this)
        // Returns without posting when the notification permission is not granted, after the
        // channel has already been created.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The fixed id 101 means a newer push replaces any earlier one that is still shown.
        notificationManagerCompat.notify(101, notificationBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data = remoteMessage.getData()
        val title = data["title"] ?: ""
        val content = data["content"] ?: ""
        // A missing key becomes an empty string, so a message that lacks either field is ignored.
        if (title.isNotEmpty() && content.isNotEmpty()) {
            showNotification(title, content)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.d("Notification on new token: $token")
    }
}
