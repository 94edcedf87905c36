package com.elrero.oneui.presentation.worker.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telecom.CallAudioState
import android.telecom.PhoneAccountHandle
import app.contacts.getNotificationManager
import app.contacts.placeCall
import app.contacts.sendSms
import app.model.AudioRoute
import com.elrero.oneui.presentation.feature.calling.CallManager

/**
 * The buttons of CallService's notifications: accept, decline and speaker on the ongoing call
 * (1220); call back and message on a missed call, which also clear the missed-call notifications
 * (their group summary is 2000).
 */
class CallActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val number = intent.getStringExtra("number").orEmpty()
        when (intent.action) {
            "com.elrero.dialer.action.accept_call" -> CallManager.answerCall()
            // A ringing call is rejected, any other is disconnected.
            "com.elrero.dialer.action.decline_call" -> CallManager.hangUp()
            "com.elrero.dialer.action.speaker_call" -> CallManager.setAudioRoute(
                if (CallManager.getAudioRoute() == AudioRoute.SPEAKER) CallAudioState.ROUTE_WIRED_OR_EARPIECE
                else CallAudioState.ROUTE_SPEAKER
            )
            "com.elrero.dialer.action.callback" -> {
                context.getNotificationManager()?.cancel(2000)
                @Suppress("DEPRECATION")
                context.placeCall(number, intent.getParcelableExtra<PhoneAccountHandle>("account"))
            }
            "com.elrero.dialer.action.message" -> {
                context.getNotificationManager()?.cancel(2000)
                context.sendSms(number)
            }
        }
    }
}
