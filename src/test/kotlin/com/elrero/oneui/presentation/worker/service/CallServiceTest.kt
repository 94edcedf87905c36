/*
 * Robolectric tests that build the real CallService, bind it as Telecom does and give it an
 * IInCallAdapter that only records what the app asks Telecom to do. Each test feeds
 * ParcelableCalls in through the service's shadow or the bound IInCallService binder. It then
 * waits with settle for the asynchronous handling to show in CallManager, and checks the recorded
 * requests, the started activities, the views, the notifications or the fake call log. The setup
 * must run before any call is added, since requests reach the recorder only once the adapter is
 * installed. CallManager's calls outlive a test, so they are removed after each one.
 */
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
import android.provider.CallLog
import android.telecom.PhoneAccount
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.callscreen.CallThemes
import androidx.fragment.app.DialogFragment
import app.model.SecretContact
import com.mobile.icall.callios.dialer.R
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import testing.FakeCallLogProvider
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
    /**
     * Writes through these settings land in the same context.dataStore the app reads, which is how
     * the background test picks what the call screen shows.
     */
    private val settings = AppSettings(context.dataStore)
    private lateinit var service: CallService
    /**
     * Each adapter callback appends one "verb callId" entry, so comparing the whole list checks
     * both which requests reached Telecom and their order; JUnit makes a new instance per test, so
     * it starts empty.
     */
    private val requests = mutableListOf<String>()
    /**
     * IInCallAdapter.Default answers every AIDL method with a no-op; only the overrides below
     * record, so other requests, such as audio route changes, leave no entry.
     */
    private val telecom = object : IInCallAdapter.Default() {
        override fun answerCall(callId: String, videoState: Int) { requests += "answer $callId" }
        override fun rejectCall(callId: String, rejectWithMessage: Boolean, textMessage: String?) { requests += "reject $callId" }
        override fun disconnectCall(callId: String) { requests += "disconnect $callId" }
        override fun holdCall(callId: String) { requests += "hold $callId" }
        // Records the handle's id, so picking handle sim1 for call 2 gives "account 2 sim1".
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
        // An in-process binder turns back into the service's own Stub, so this goes straight into
        // InCallService, which posts the adapter setup to the main looper; the idle below runs it
        // before any test adds a call.
        IInCallService.Stub.asInterface(binder).setInCallAdapter(telecom)
        shadowOf(Looper.getMainLooper()).idle()
        // The explicit Unit keeps this expression-bodied method returning Unit, compiled as void,
        // which JUnit requires of a @Before method.
        Unit
    }

    @After
    fun close() {
        // CallManager keeps its calls between tests; without this, a later test's single() or size
        // checks would count calls left from an earlier one.
        CallManager.getCalls().forEach { CallManager.removeCall(it) }
    }

    /**
     * The number goes in a tel: handle, the direction is always incoming and the cause defaults to
     * UNKNOWN; a parent id makes the call a child of that conference, and properties carry flags
     * such as PROPERTY_CONFERENCE.
     */
    private fun call(id: String, state: Int, cause: Int = DisconnectCause.UNKNOWN, parent: String? = null, properties: Int = 0, number: String = "5550100") = ParcelableCall.ParcelableCallBuilder()
        .setId(id).setProperties(properties).setState(state).setHandle(Uri.fromParts("tel", number, null)).setParentCallId(parent)
        .setDisconnectCause(DisconnectCause(cause)).setCallDirection(Call.Details.DIRECTION_INCOMING)
        .setChildCallIds(emptyList()).setConferenceableCallIds(emptyList()).setCannedSmsResponses(emptyList())
        .createParcelableCall()

    /**
     * Polls until the condition holds or 5 s pass, running queued main-looper work between checks
     * and sleeping 20 ms so other threads can post back; on timeout it just returns, and the next
     * assertion reports the failure.
     */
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
        // The number is the scheme-specific part of the tel: handle built in call().
        assertEquals("5550100", CallManager.callsInfo[call]!!.number)
        // nextStartedActivity takes the oldest intent started since the last check, so this is the
        // first activity the ringing call opened.
        assertEquals(CallingActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)

        // Answer on the call screen, and the notification's decline, reach Telecom for this call.
        CallManager.answerCall()
        // The decline intent names no call, yet the request goes to call 1, the only call
        // CallManager holds.
        CallActionReceiver().onReceive(context, Intent("com.elrero.dialer.action.decline_call"))
        assertEquals(listOf("answer 1", "reject 1"), requests)
    }

    @Test
    fun hangingUpAnActiveCallDisconnectsIt() {
        shadowOf(service).addCall(call("4", Call.STATE_ACTIVE))
        settle { CallManager.getCalls().isNotEmpty() }
        // For an active call hangUp asks for a disconnect, not the reject a ringing call gets.
        CallManager.hangUp()
        assertEquals(listOf("disconnect 4"), requests)
    }

    @Test
    fun aCallRingingOverAnActiveOneIsTheOneActedOnAndHoldAndAcceptTakesIt() {
        shadowOf(service).addCall(call("5", Call.STATE_ACTIVE))
        shadowOf(service).addCall(call("6", Call.STATE_RINGING))
        settle { CallManager.getCalls().size == 2 }
        // With an active and a ringing call, the state CallManager reports is the ringing one's.
        assertEquals(Call.STATE_RINGING, CallManager.callState)
        CallManager.holdAndAccept()
        // The active call 5 is held before the ringing call 6 is answered.
        assertEquals(listOf("hold 5", "answer 6"), requests)
    }

    @Test
    fun aMergedConferenceIsOneCallWithItsInfoButtonAndHangingUpEndsIt() {
        val conference = Call.Details.PROPERTY_CONFERENCE
        shadowOf(service).addCall(call("c", Call.STATE_ACTIVE, properties = conference))
        shadowOf(service).addCall(call("a", Call.STATE_ACTIVE, parent = "c"))
        shadowOf(service).addCall(call("b", Call.STATE_ACTIVE, parent = "c"))
        settle { CallManager.getCalls().size == 3 }
        // Three calls are listed, yet CallManager counts the host and its two children as one
        // call.
        assertEquals(true, CallManager.isSingleCall())
        val screen = Robolectric.buildActivity(CallingActivity::class.java).setup().get()
        // The screen is built only after the calls exist; its info button may appear later, hence
        // the wait.
        settle { screen.findViewById<View>(R.id.multipleCallsInfoAction).isShown }
        assertEquals(true, screen.findViewById<View>(R.id.multipleCallsInfoAction).isShown)
        CallManager.hangUp()
        // One disconnect is sent, for the host c, not for its children.
        assertEquals(listOf("disconnect c"), requests)

        // Held, with another call active: each row names its own call.
        IInCallService.Stub.asInterface(service.onBind(Intent(InCallService.SERVICE_INTERFACE))).updateCall(call("c", Call.STATE_HOLDING, properties = conference))
        // d becomes the fourth call and the active one, with c held, so the screen shows two rows.
        shadowOf(service).addCall(call("d", Call.STATE_ACTIVE))
        // The running time goes to the active call's row; the held row keeps its status.
        val rows = listOf(R.id.callNameOne, R.id.callNameSecond, R.id.callStatusSecond)
        // callStatusOne is waited on but left out of the comparison below, since the running time
        // it shows keeps changing.
        settle { CallManager.getCalls().size == 4 && (rows + R.id.callStatusOne).all { screen.findViewById<TextView>(it).text.isNotEmpty() } }
        // The first row's expected name is read from CallManager for its primary call, here d.
        val active = CallManager.callsInfo[CallManager.getPrimaryCall()]!!.name
        assertEquals(listOf(active, "Conference", screen.getString(R.string.hold_call)), rows.map { screen.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun callWaitingForASimOpensTheSimChooserWhosePickPlacesItAndOpensTheCallScreen() {
        // Granted so the app may read phone state; the account, subscription and mapping below
        // give one SIM, subscription 1 in slot 0, linked to handle sim1.
        shadowOf(context).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        val sim = PhoneAccountHandle(ComponentName(context, CallService::class.java), "sim1")
        context.getSystemService(TelecomManager::class.java).registerPhoneAccount(
            PhoneAccount.builder(sim, "SIM 1").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build()
        )
        shadowOf(context.getSystemService(SubscriptionManager::class.java))
            .setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo())
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setPhoneAccountHandleSubscriptionId(sim, 1)

        // In STATE_SELECT_PHONE_ACCOUNT Telecom waits for an account to be picked before placing
        // the call.
        shadowOf(service).addCall(call("2", Call.STATE_SELECT_PHONE_ACCOUNT))
        settle { CallManager.getCalls().isNotEmpty() }
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(ChooseSimActivity::class.java.name, chooser.component!!.className)
        val activity = Robolectric.buildActivity(ChooseSimActivity::class.java, chooser).setup().get()
        // Lets the activity commit its "SIM" dialog fragment before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("SIM") as DialogFragment).requireView().findViewById<View>(R.id.sim1Action).performClick()
        // The click picks sim1 for call 2, which the recorder shows, and then the call screen is
        // started.
        assertEquals(listOf("account 2 sim1"), requests)
        assertEquals(CallingActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCallScreenShowsTheCallBackgroundChosenInSettings() {
        // Index 2 of CallThemes.callScreenBackgrounds; the check compares the drawable's source
        // resource with that array entry, not a fixed id.
        runBlocking { settings.wallpaperValue.setValue(2) }
        shadowOf(service).addCall(call("8", Call.STATE_ACTIVE))
        settle { CallManager.getCalls().isNotEmpty() }
        val background = Robolectric.buildActivity(CallingActivity::class.java).setup().get().findViewById<ImageView>(R.id.background)
        settle { shadowOf(background.drawable).createdFromResId == CallThemes.callScreenBackgrounds[2] }
        assertEquals(CallThemes.callScreenBackgrounds[2], shadowOf(background.drawable).createdFromResId)
    }

    @Test
    fun aSecretNumbersEndedCallClearsItsOwnLogRowsAndNoOther() {
        shadowOf(context).grantPermissions(android.Manifest.permission.READ_CALL_LOG, android.Manifest.permission.WRITE_CALL_LOG)
        // Routes call log queries and deletes to the fake; its rows live in a companion list
        // shared by all tests, hence the clear.
        Robolectric.setupContentProvider(FakeCallLogProvider::class.java, CallLog.AUTHORITY)
        FakeCallLogProvider.rows.clear()
        // Row 1 holds the number about to be marked secret; row 2 holds another number and must
        // survive.
        FakeCallLogProvider.add(1, "5550100", CallLog.Calls.INCOMING_TYPE, 1_000)
        FakeCallLogProvider.add(2, "5550199", CallLog.Calls.OUTGOING_TYPE, 2_000)
        runBlocking { service.secretContactRepo.saveItem(SecretContact("5550100", "Anna")) }
        shadowOf(service).addCall(call("7", Call.STATE_ACTIVE))
        settle { CallManager.getCalls().isNotEmpty() }
        Robolectric.buildActivity(CallingActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // Telecom logs the call, then reports it ended and removes it.
        FakeCallLogProvider.add(3, "5550100", CallLog.Calls.INCOMING_TYPE, 3_000)
        // The ended state arrives through the binder, as Telecom's call updates do, before the
        // call is removed.
        IInCallService.Stub.asInterface(service.onBind(Intent(InCallService.SERVICE_INTERFACE))).updateCall(call("7", Call.STATE_DISCONNECTED))
        shadowOf(service).removeCall(CallManager.getCalls().single())
        // With no call left, Telecom unbinds the service; the rows still go.
        shadowOf(Looper.getMainLooper()).idle()
        // Called directly, as after Telecom unbinds; the deletion must still happen.
        service.onDestroy()
        // Waits for a first row to go, then sleeps and idles again so any further delete lands
        // too: rows 1 and 3, both 5550100, go and only 2 stays.
        settle { FakeCallLogProvider.rows.size < 3 }
        Thread.sleep(1_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2), FakeCallLogProvider.rows.map { it[CallLog.Calls._ID] })
    }

    @Test
    fun notificationSpeakerActionSwitchesTheAudioRouteThroughTheService() {
        // All routes are made supported so speaker can be chosen; no call is added, so the action
        // works without one.
        shadowOf(service).setSupportedRouteMask(CallAudioState.ROUTE_ALL)
        CallActionReceiver().onReceive(context, Intent("com.elrero.dialer.action.speaker_call"))
        assertEquals(AudioRoute.SPEAKER, CallManager.getAudioRoute())
        CallActionReceiver().onReceive(context, Intent("com.elrero.dialer.action.speaker_call"))
        assertEquals(AudioRoute.WIRED_OR_EARPIECE, CallManager.getAudioRoute())
    }

    @Test
    fun missedCallPostsTheMissedCallNotificationThatOpensTheMainScreen() {
        // The call arrives already disconnected with cause MISSED and is removed before the
        // notification is checked.
        shadowOf(service).addCall(call("3", Call.STATE_DISCONNECTED, DisconnectCause.MISSED))
        settle { CallManager.getCalls().isNotEmpty() }
        val call = CallManager.getCalls().single()
        shadowOf(service).removeCall(call)
        settle { CallManager.getCalls().isEmpty() }

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // first throws when nothing was posted on the missed_call channel, failing the test.
        val missed = shadowOf(manager).allNotifications.first { it.channelId == "missed_call" }
        val intent = shadowOf(missed.contentIntent).savedIntent
        assertEquals(OneUIActivity::class.java.name, intent.component!!.className)
        assertEquals("com.elrero.dialer.action.clear_missed_call", intent.action)

        // Two more missed calls, each rung first: each notification's call-back button keeps its own number.
        val inCall = IInCallService.Stub.asInterface(service.onBind(Intent(InCallService.SERVICE_INTERFACE)))
        // Each number rings, then is updated to missed through the binder; the test waits for it
        // to be listed, then gone, so each takes a real missed call's path.
        for ((id, number) in listOf("10" to "5550111", "11" to "5550122")) {
            shadowOf(service).addCall(call(id, Call.STATE_RINGING, number = number))
            settle { CallManager.callsInfo.values.any { it.number == number } }
            inCall.updateCall(call(id, Call.STATE_DISCONNECTED, DisconnectCause.MISSED, number = number))
            settle { CallManager.callsInfo.values.none { it.number == number } }
        }
        // Only notifications with actions count; the first action's intent carries the number as
        // its "number" extra.
        val callBacks = shadowOf(manager).allNotifications.filter { it.actions != null }
            .map { shadowOf(it.actions[0].actionIntent).savedIntent.getStringExtra("number") }
        // containsAll, so neither the order nor the first missed call's notification affects the
        // result.
        assertEquals(true, callBacks.containsAll(listOf("5550111", "5550122")))
    }
}
