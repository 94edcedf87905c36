package com.elrero.oneui.presentation.feature.calling

import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.VideoProfile
import app.callscreen.getCallState
import app.model.AudioRoute
import com.elrero.oneui.presentation.worker.service.CallService
import model.CallRecorder

/**
 * The calls the InCallService (CallService) hands over, and the one place the call screen, the
 * SIM chooser and the notification actions act on them. Telecom's call callbacks are fanned out
 * to the [CallListener]s; audio route and mute go through the running CallService.
 */
object CallManager {

    open class CallListener {
        open fun onStateChanged() {}
        open fun onCallUpdated(call: Call) {}
        open fun onAudioStateChanged(audioState: AudioRoute) {}
        open fun onCallEnded() {}
    }

    sealed class PhoneState
    object NoCall : PhoneState()
    class SingleCall(val call: Call) : PhoneState()
    class ConferenceCall(val primaryCall: Call, val secondaryCall: Call) : PhoneState()

    private val calls = mutableListOf<Call>()
    private val listeners = mutableListOf<CallListener>()

    /** The caller looked up for each call, as CallService stores it when the call is added. */
    val callsInfo = HashMap<Call, CallRecorder>()

    val currentCall: Call? get() = getPrimaryCall()

    val callState: Int? get() = currentCall?.getCallState()

    private val callback = object : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            listeners.toList().forEach { it.onStateChanged() }
        }

        override fun onDetailsChanged(call: Call, details: Call.Details) {
            listeners.toList().forEach { it.onCallUpdated(call) }
        }
    }

    fun addCall(call: Call) {
        if (call in calls) return
        calls.add(call)
        call.registerCallback(callback)
        listeners.toList().forEach { it.onStateChanged() }
    }

    fun removeCall(call: Call) {
        calls.remove(call)
        callsInfo.remove(call)
        call.unregisterCallback(callback)
        if (calls.isEmpty()) listeners.toList().forEach { it.onCallEnded() }
        else listeners.toList().forEach { it.onStateChanged() }
    }

    fun getCalls(): List<Call> = calls.toList()

    fun getCallInfos(): Map<Call, CallRecorder> = callsInfo

    /** The calls the user sees: a conference stands for its participants (whose parent is set). */
    private fun topLevelCalls(): List<Call> = calls.filter { it.parent == null }

    /** The call in the foreground: one ringing, else the first one not on hold, else the first. */
    fun getPrimaryCall(): Call? = ringingCall()
        ?: topLevelCalls().firstOrNull { it.getCallState() != Call.STATE_HOLDING } ?: topLevelCalls().firstOrNull()

    /** The call the user acts on now (the one ringing, dialing, active or waiting for a SIM). */
    fun getActiveCall(): Call? = getPrimaryCall()

    private fun secondaryCall(): Call? = topLevelCalls().firstOrNull { it != getPrimaryCall() }

    private fun ringingCall(): Call? = calls.firstOrNull { it.getCallState() == Call.STATE_RINGING }

    fun getPhoneState(): PhoneState {
        val primary = getPrimaryCall() ?: return NoCall
        val secondary = secondaryCall() ?: return SingleCall(primary)
        return ConferenceCall(primary, secondary)
    }

    fun isSingleCall(): Boolean = topLevelCalls().size <= 1

    fun isIdle(): Boolean = calls.isEmpty()

    fun answerCall() {
        (ringingCall() ?: getPrimaryCall())?.answer(VideoProfile.STATE_AUDIO_ONLY)
    }

    /** Rejects a ringing call, otherwise disconnects the primary one. */
    fun hangUp() {
        val call = getPrimaryCall() ?: return
        if (call.getCallState() == Call.STATE_RINGING) call.reject(false, null) else call.disconnect()
    }

    fun toggleHold() {
        val call = getPrimaryCall() ?: return
        if (call.getCallState() == Call.STATE_HOLDING) call.unhold() else call.hold()
    }

    /** Puts the active call on hold and takes the held one back (or swaps a conference's calls). */
    fun swap() {
        val primary = getPrimaryCall() ?: return
        if (primary.details.can(Call.Details.CAPABILITY_SWAP_CONFERENCE)) {
            primary.swapConference()
            return
        }
        val held = topLevelCalls().firstOrNull { it.getCallState() == Call.STATE_HOLDING } ?: return
        primary.hold()
        held.unhold()
    }

    fun merge() {
        val primary = getPrimaryCall() ?: return
        val other = secondaryCall()
        if (other != null && primary.conferenceableCalls.contains(other)) primary.conference(other) else primary.mergeConference()
    }

    /** Call waiting: hold the current call and answer the ringing one. */
    fun holdAndAccept() {
        val ringing = ringingCall() ?: return
        topLevelCalls().firstOrNull { it != ringing && it.getCallState() == Call.STATE_ACTIVE }?.hold()
        ringing.answer(VideoProfile.STATE_AUDIO_ONLY)
    }

    /** Call waiting: end the current call and answer the ringing one. */
    fun endAndAccept() {
        val ringing = ringingCall() ?: return
        topLevelCalls().firstOrNull { it != ringing && it.getCallState() != Call.STATE_RINGING }?.disconnect()
        ringing.answer(VideoProfile.STATE_AUDIO_ONLY)
    }

    fun rejectWaitingCall() {
        ringingCall()?.reject(false, null)
    }

    fun getCallAudioState(): CallAudioState? = CallService.getService()?.callAudioState

    fun getAudioRoute(): AudioRoute? = AudioRoute.fromRouteId(getCallAudioState()?.route)

    fun getSupportedAudioRoutes(): List<AudioRoute> {
        val mask = getCallAudioState()?.supportedRouteMask ?: return emptyList()
        return AudioRoute.values().filter { it != AudioRoute.WIRED_OR_EARPIECE && mask and it.routeId == it.routeId }
    }

    fun setAudioRoute(route: Int) {
        CallService.getService()?.setAudioRoute(route)
    }

    fun updateAudioState(audioState: CallAudioState) {
        val route = AudioRoute.fromRouteId(audioState.route) ?: return
        listeners.toList().forEach { it.onAudioStateChanged(route) }
    }

    /** The proximity sensor only matters at the ear: not on speaker, Bluetooth or a headset. */
    fun shouldSkipProximity(): Boolean = getAudioRoute().let { it != null && it != AudioRoute.EARPIECE && it != AudioRoute.WIRED_OR_EARPIECE }

    fun addListener(listener: CallListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: CallListener) {
        listeners.remove(listener)
    }
}
