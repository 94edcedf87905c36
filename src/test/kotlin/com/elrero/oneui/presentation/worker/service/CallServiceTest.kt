package com.elrero.oneui.presentation.worker.service

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.DisconnectCause
import android.telecom.InCallService
import android.telecom.ParcelableCall
import android.telecom.PhoneAccountHandle
import android.content.ComponentName
import com.android.internal.telecom.IInCallAdapter
import com.android.internal.telecom.IInCallService
import app.contacts.dataStore
import app.model.AudioRoute
import app.settings.AppSettings
import com.elrero.oneui.OneApp
import com.elrero.oneui.presentation.OneUIActivity
import com.elrero.oneui.presentation.feature.calling.CallManager
import com.elrero.oneui.presentation.feature.calling.CallingActivity
import com.elrero.oneui.presentation.feature.calling.ChooseSimActivity
import com.elrero.oneui.presentation.worker.receiver.CallActionReceiver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The InCallService's calls reach CallManager, the call screen, the SIM chooser and the notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OneApp::class)
class CallServiceTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val settings = AppSettings(context.dataStore)
    private lateinit var service: CallService
    private val requests = mutableListOf<String>()
    private val telecom = object : IInCallAdapter.Default() {
        override fun answerCall(callId: String, videoState: Int) { requests += "answer $callId" }
        override fun rejectCall(callId: String, rejectWithMessage: Boolean, textMessage: String?) { requests += "reject $callId" }
        override fun disconnectCall(callId: String) { requests += "disconnect $callId" }
        override fun phoneAccountSelected(callId: String, accountHandle: PhoneAccountHandle, setDefault: Boolean) {
            requests += "account $callId ${accountHandle.id}"
        }
    }

    @Before
    fun service() = runBlocking {
        settings.blockUnknownPhone.setValue(false)
        settings.blockRingtoneUnknownPhone.setValue(false)
        settings.displayStyleValue.setValue(1)
        // Created as Android creates it: the service component injects its members in onCreate.
        service = Robolectric.buildService(CallService::class.java).create().get()
        // Telecom binds the service and hands it its adapter, which records what the app asks of it.
        val binder = service.onBind(Intent(InCallService.SERVICE_INTERFACE))
        IInCallService.Stub.asInterface(binder).setInCallAdapter(telecom)
        shadowOf(Looper.getMainLooper()).idle()
        Unit
    }

    @After
    fun close() {
        CallManager.getCalls().forEach { CallManager.removeCall(it) }
    }

    private fun call(id: String, state: Int, cause: Int = DisconnectCause.UNKNOWN) = ParcelableCall.ParcelableCallBuilder()
        .setId(id).setState(state).setHandle(Uri.fromParts("tel", "5550100", null))
        .setDisconnectCause(DisconnectCause(cause)).setCallDirection(Call.Details.DIRECTION_INCOMING)
        .setChildCallIds(emptyList()).setConferenceableCallIds(emptyList()).setCannedSmsResponses(emptyList())
        .createParcelableCall()

    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    @Test
    fun incomingCallIsRegisteredWithItsCallerAndOpensTheCallScreen() {
        shadowOf(service).addCall(call("1", Call.STATE_RINGING))
        settle { CallManager.getCalls().isNotEmpty() }

        val call = CallManager.getCalls().single()
        assertEquals("5550100", CallManager.callsInfo[call]!!.number)
        assertEquals(CallingActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)

        // Answer on the call screen, and the notification's decline, reach Telecom for this call.
        CallManager.answerCall()
        CallActionReceiver().onReceive(context, Intent("com.elrero.dialer.action.decline_call"))
        assertEquals(listOf("answer 1", "reject 1"), requests)
    }

    @Test
    fun hangingUpAnActiveCallDisconnectsIt() {
        shadowOf(service).addCall(call("4", Call.STATE_ACTIVE))
        settle { CallManager.getCalls().isNotEmpty() }
        CallManager.hangUp()
        assertEquals(listOf("disconnect 4"), requests)
    }

    @Test
    fun callWaitingForASimOpensTheSimChooser() {
        shadowOf(service).addCall(call("2", Call.STATE_SELECT_PHONE_ACCOUNT))
        settle { CallManager.getCalls().isNotEmpty() }
        assertEquals(ChooseSimActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
    }

    @Test
    fun notificationSpeakerActionSwitchesTheAudioRouteThroughTheService() {
        shadowOf(service).setSupportedRouteMask(CallAudioState.ROUTE_ALL)
        CallActionReceiver().onReceive(context, Intent("com.elrero.dialer.action.speaker_call"))
        assertEquals(AudioRoute.SPEAKER, CallManager.getAudioRoute())
        CallActionReceiver().onReceive(context, Intent("com.elrero.dialer.action.speaker_call"))
        assertEquals(AudioRoute.WIRED_OR_EARPIECE, CallManager.getAudioRoute())
    }

    @Test
    fun missedCallPostsTheMissedCallNotificationThatOpensTheMainScreen() {
        shadowOf(service).addCall(call("3", Call.STATE_DISCONNECTED, DisconnectCause.MISSED))
        settle { CallManager.getCalls().isNotEmpty() }
        val call = CallManager.getCalls().single()
        shadowOf(service).removeCall(call)
        settle { CallManager.getCalls().isEmpty() }

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val missed = shadowOf(manager).allNotifications.first { it.channelId == "missed_call" }
        val intent = shadowOf(missed.contentIntent).savedIntent
        assertEquals(OneUIActivity::class.java.name, intent.component!!.className)
        assertEquals("com.elrero.dialer.action.clear_missed_call", intent.action)
    }
}
