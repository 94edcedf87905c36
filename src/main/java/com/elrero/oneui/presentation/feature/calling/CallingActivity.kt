/*
 * Runs the in-call screen for the calls tracked by CallManager. It wakes the screen over the lock
 * screen, registers a CallListener, and on each callback or resume rebuilds the UI through
 * refreshCallState. That method picks the primary and optional second call and hands them to
 * updateCallState, which sets the background, the layout for the call state, the caller rows and
 * the buttons; the audio route and proximity lock are applied after that. Button handlers send
 * their actions to CallManager, CallService or popups. Activity fields carry state between these
 * steps: dtmfVisible, dialedDigits, resumed and callRecorder.
 */
package com.elrero.oneui.presentation.feature.calling

import analytics.FirebaseConfigManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.telecom.Call
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import model.PopupItem
import app.callscreen.findFileById
import app.callscreen.findStorageFile
import app.callscreen.getCallDurationSeconds
import app.callscreen.getCallState
import app.callscreen.hasPrimaryProperty
import app.callscreen.CallThemes
import app.contacts.blockNumber
import app.contacts.booleanOrFalse
import app.contacts.showPopupWindow
import com.elrero.oneui.presentation.worker.service.CallService
import app.contacts.createContact
import app.contacts.createLetterAvatar
import app.contacts.editContactById
import app.contacts.formatDuration
import app.contacts.getAudioManager
import app.contacts.getPowerManager
import app.contacts.isDeviceLocked2
import app.contacts.ifNotEmpty
import app.contacts.loadImageWithGlide
import app.contacts.placeCall
import app.contacts.sendSms
import app.contacts.showAtLocationTop
import app.contacts.showPopupMenu
import app.contacts.showPopupWindowCenter
import logging.Logger
import app.model.AudioRoute
import model.CallRecorder
import app.settings.AppSettings
import app.ui2.ConferenceFragment
import app.ui2.PhoneAccountDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import app.binding.ActivityCallingBinding
import com.elrero.oneui.presentation.OneUIActivity
import com.mobile.icall.callios.dialer.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import androidx.lifecycle.LiveData

/**
 * Activity whose layout and controls follow CallManager's phone state. The listener is added in
 * onCreate and removed in onDestroy, so callbacks only reach this instance between those two
 * points.
 */
class CallingActivity : BaseCallingActivity<ActivityCallingBinding>(
    ActivityCallingBinding::inflate
) {

    @Inject lateinit var firebaseAnalytics: FirebaseAnalytics
    @Inject lateinit var mFirebaseConfigManager: FirebaseConfigManager
    @Inject lateinit var dataStoreManager: AppSettings
    @Inject lateinit var requestManager: com.bumptech.glide.RequestManager
    private val viewModel by viewModels<CallingViewModel>()
    /**
     * True between onResume and onPause. When a single call disconnects while this is false,
     * updateCallState ends the screen straight away and does not read the end-call style setting.
     */
    private var resumed: Boolean = false
    /**
     * While the keypad is open, later state updates keep the button grid and both caller-info rows
     * hidden so they don't cover the keypad.
     */
    private var dtmfVisible: Boolean = false
    /**
     * Info record of the current primary call, refreshed by refreshCallState. It stays null until
     * the first refresh finds a call, and until then the more-options button does nothing and the
     * callback button only closes the screen.
     */
    private var callRecorder: CallRecorder? = null
    /**
     * Holds the poster source being observed, so the next updateBackground can detach it first and
     * only one contact's poster writes to the background.
     */
    private var posterLiveData: LiveData<*>? = null

    /**
     * Runs once from onCreate. On API 27 and later the activity-level methods are used; older
     * versions use window flags, which also keep the screen on. The full wake lock with
     * ACQUIRE_CAUSES_WAKEUP turns the display on, and its 30-second timeout releases it without an
     * explicit release call.
     */
    private val turnOnScreen: () -> Unit = {
        if (Build.VERSION.SDK_INT >= 27) {
            setTurnScreenOn(true)
            setShowWhenLocked(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }

        val powerManager = getPowerManager()
        @Suppress("DEPRECATION")
        powerManager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or
                    PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "$packageName-${CallingActivity::class.java.simpleName}"
        ).acquire(30_000L)
    }

    /**
     * Wires every in-call button to its handler. The lock-screen answer callback set here only
     * swaps the layout to the hang-up button; showIncomingCallUi replaces it with one that
     * actually answers whenever the device is locked.
     */
    private val setupUserActions: () -> Unit = {
        binding.callName.isSelected = true
        binding.hangupAction.setOnClickListener { onHangupClick(it) }
        binding.incomingLockLayout.answerCallback = {
            binding.incomingLockLayout.isVisible = false
            binding.hangupContainer.isVisible = true
        }
        binding.speakerAction.setOnClickListener { onAudioRouteClick(it) }
        binding.muteAction.setOnClickListener { onMicMuteClick(it) }
        binding.holdCallAction.setOnClickListener { onHoldClick(it) }
        binding.addCallAction.setOnClickListener { onAddCallClick(it) }
        binding.contactAction.setOnClickListener { onContactsClick(it) }
        binding.keypadAction.setOnClickListener { onDtmfToggleClick(it) }
        binding.hideAction.setOnClickListener { onDtmfHideClick(it) }
        binding.messageAction.setOnClickListener { onCannedResponseClick(it) }
        binding.reminderAction.setOnClickListener { onReminderClick(it) }
        binding.swapCallAction.setOnClickListener { onSwapClick(it) }
        binding.mergeCallAction.setOnClickListener { onMergeClick(it) }
        binding.multipleCallsInfoAction.setOnClickListener { onConferenceInfoClick(it) }
        binding.callbackAction.setOnClickListener { onCallbackClick(it) }
        binding.cancelCallAction.setOnClickListener { onCloseClick(it) }
        binding.callActionMore.setOnClickListener { onMoreOptionsClick(it) }
        setupDtmfKeys()
    }

    private fun onHangupClick(view: View) {
        CallManager.hangUp()
    }

    private fun onAudioRouteClick(view: View) {
        showAudioRouteMenu(view)
    }

    private fun onMicMuteClick(view: View) {
        // Muting goes through the InCallService; the new state comes back in its audio state.
        val mute = CallManager.getCallAudioState()?.isMuted != true
        CallService.getService()?.setMuted(mute)
        // The button is set right away; the next updateAudioRoute sets it again from the real
        // audio state.
        binding.muteAction.isSelected = mute
    }

    private fun onHoldClick(view: View) {
        CallManager.toggleHold()
    }

    private fun onAddCallClick(view: View) {
        // Stores 3 as the selected navigation item and opens the main activity's keypad tab, so a
        // second call can be dialled while this call continues.
        viewModel.runAndPostUI({ viewModel.dataStoreManager.navSelectedItem.setValue(3) }) {
            openKeypadTab()
        }
    }

    private fun onContactsClick(view: View) {
        // Same flow as adding a call, with item 2 and the contacts tab.
        viewModel.runAndPostUI({ viewModel.dataStoreManager.navSelectedItem.setValue(2) }) {
            openContactTab()
        }
    }

    /**
     * Each tap flips the keypad open or closed.
     */
    private fun onDtmfToggleClick(view: View) {
        setDtmfVisible(!dtmfVisible)
    }

    /**
     * The hide button flips the same flag. Because it is only shown while the keypad is open, a
     * tap closes it.
     */
    private fun onDtmfHideClick(view: View) {
        setDtmfVisible(!dtmfVisible)
    }

    /**
     * Does nothing if there is no primary call.
     */
    private fun onCannedResponseClick(view: View) {
        val call = CallManager.getPrimaryCall() ?: return
        // The custom entry goes in at index 0, so popup ids run one ahead of the call's canned
        // responses. For example, responses [A, B] become ids 0 custom, 1 A, 2 B.
        val responses = call.cannedTextResponses.orEmpty().toMutableList()
            .apply { add(0, getString(R.string.custom_)) }
        val popupItems = responses.mapIndexed { id, title ->
            PopupItem(id, title)
        }
        view.showPopupWindow(popupItems, getString(R.string.reject_with_text)) { popupItem ->
                if (popupItem.id == 0) {
                    // The custom choice rejects without a message, then opens the SMS composer for
                    // the caller's number when that number is non-empty.
                    call.reject(true, null)
                    viewModel.getNumber(call).ifNotEmpty { sendSms(it) }
                } else {
                    // Any other choice rejects with that entry's text as the message.
                    call.reject(true, popupItem.title)
                }
                firebaseAnalytics.logEvent("reject_msg", null)
            }
    }

    private fun onReminderClick(view: View) {
        val call = CallManager.getPrimaryCall() ?: return
        val items = listOf(
            getString(R.string.in_one_hour),
            getString(R.string.when_i_leave)
        ).mapIndexed { index, title -> PopupItem(index, title) }

        // Either menu entry rejects the call without a text message and logs the reminder event.
        view.showPopupWindow(items, getString(R.string.reminder_me_later)) { popupItem ->
                call.reject(false, null)
                firebaseAnalytics.logEvent("reject_reminder", null)
            }
    }

    private fun onSwapClick(view: View) {
        CallManager.swap()
    }

    private fun onMergeClick(view: View) {
        CallManager.merge()
    }

    private fun onConferenceInfoClick(view: View) {
        val fragment = ConferenceFragment()
        fragment.show(supportFragmentManager, "Conference")
    }

    private fun onCallbackClick(view: View) {
        // Calls back only when the ended call's record is known; the screen closes in every case.
        callRecorder?.let {
            placeCall(it.number)
        }
        finish()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Offers view or add contact (depending on whether the caller is a saved contact), message,
     * and block. Whichever item is picked, the screen then closes.
     */
    private fun onMoreOptionsClick(view: View) {
        val recorder = callRecorder ?: return
        val isContact = recorder.hasContact
        val items = listOf(
            getString(if (isContact) R.string.view_contact else R.string.add_contact),
            getString(R.string.message_label),
            getString(R.string.block)
        )

        view.showPopupWindowCenter(items.mapIndexed { index, title -> PopupItem(index, title) }) { item ->
                when (item.id) {
                    0 -> if (isContact) {
                        editContactById(recorder.contactId)
                    } else {
                        createContact(recorder.number)
                    }
                    // Id 2, block, falls through to else.
                    1 -> sendSms(recorder.number)
                    else -> blockNumber(recorder.number)
                }
                finish()
            }
    }

    /**
     * Lets the layout draw under the status bar, with a transparent status bar over it.
     */
    private fun setupWindowFlags() {
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window?.decorView?.systemUiVisibility = flags
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.statusBarColor = Color.TRANSPARENT
    }

    private fun showSimSelection() {
        // Called with false, as the dialing and incoming layouts also do before showing a
        // live-call layout.
        viewModel.startStopJob(false)
        val dialog = PhoneAccountDialogFragment { handle ->
            // The primary call waits in SELECT_PHONE_ACCOUNT: the chosen account completes it; a
            // cancel disconnects it and closes the task.
            val call = CallManager.getPrimaryCall()
            if (handle != null && call != null) {
                call.phoneAccountSelected(handle, false)
            } else {
                call?.disconnect()
                finishAndRemoveTask()
            }
        }
        dialog.show(supportFragmentManager, "SIM")
    }

    /**
     * Called on every state update. It applies or clears blur from settings, then swaps the poster
     * observer for the primary call's contact. Calls with no record or contact id -1 keep whatever
     * background is already showing.
     */
    private fun updateBackground(call: Call) {
        if (viewModel.isFinished) return
        val model = binding.background
        val blurEnabled = dataStoreManager.blurBackground.valueBlocking
        if (blurEnabled) {
            CallThemes.applyBlur(model)
        } else {
            CallThemes.clearBlur(model)
        }
        posterLiveData?.removeObservers(this)
        posterLiveData = null
        val recorder = CallManager.getCallInfos()[call] ?: return
        if (recorder.contactId == -1) return

        val posterData = viewModel.contactPoster(recorder.contactId)
        posterLiveData = posterData
        // A local poster is decoded from the contact's stored file. Otherwise photoId picks a
        // built-in background, and ids outside the list leave the background as it is. Only a
        // successful load marks the background as loaded.
        posterData.observe(this) { poster ->
            poster?.let {
                when {
                    it.isUseLocal -> {
                        val file = this.findFileById(recorder.contactId)
                        if (file != null && file.exists()) {
                            BitmapFactory.decodeFile(file.path)?.let { bitmap ->
                                val bitmapDrawable = BitmapDrawable(resources, bitmap)
                                binding.background.setImageDrawable(bitmapDrawable)
                                viewModel.setBackgroundLoaded(true)
                            }
                        }
                    }
                    it.photoId >= 0 && it.photoId < CallThemes.callScreenBackgrounds.size -> {
                        val backgroundRes = CallThemes.callScreenBackgrounds[it.photoId].toInt()
                        binding.background.setImageResource(backgroundRes)
                        viewModel.setBackgroundLoaded(true)
                    }
                }
            }
        }
    }

    /**
     * Treats Bluetooth like speaker: both select the speaker button and release the proximity
     * lock, because the phone isn't expected to be held to the ear. For earpiece or wired routes
     * the lock is acquired unless CallManager says to skip proximity.
     */
    private fun updateAudioRoute(audioRoute: AudioRoute?) {
        if (audioRoute == null) return
        val isSpeaker = audioRoute == AudioRoute.SPEAKER || audioRoute == AudioRoute.BLUETOOTH
        binding.speakerAction.isSelected = isSpeaker
        val isMuted = CallManager.getCallAudioState()?.isMuted.booleanOrFalse()
        binding.muteAction.isSelected = isMuted
        // The icon follows the actual route, and the label only switches between Bluetooth and
        // speaker text.
        binding.speakerAction.setImageResource(audioRoute.iconRes)
        binding.speakerLabel.text =
            if (audioRoute == AudioRoute.BLUETOOTH) getString(R.string.audio_route_bluetooth)
            else getString(R.string.audio_route_speaker)

        if (isSpeaker) {
            releaseProximityLock()
        } else {
            if (!CallManager.shouldSkipProximity()) {
                acquireProximityLock()
            }
        }
    }

    /**
     * With two calls, merge is enabled only when the second call is on hold and the primary is
     * active. Swap is always enabled, and the add and hold containers are hidden.
     */
    private fun updateCallButtons(primaryCall: Call, secondCall: Call?) {
        val primaryState = primaryCall.getCallState()
        if (secondCall != null) {
            val secondState = secondCall.getCallState()
            binding.mergeCallAction.isEnabled =
                secondState == Call.STATE_HOLDING && primaryState == Call.STATE_ACTIVE
            binding.swapCallAction.isEnabled = true
        } else {
            // A single call can be held, or another call added, in the active or holding states
            // and while it is disconnecting or disconnected. Hold is shown as selected only while
            // the call is holding.
            val canHold =
                primaryState == Call.STATE_ACTIVE ||
                        primaryState == Call.STATE_DISCONNECTED ||
                        primaryState == Call.STATE_DISCONNECTING ||
                        primaryState == Call.STATE_HOLDING
            binding.addCallAction.isEnabled = canHold
            binding.holdCallAction.isEnabled = canHold
            binding.holdCallAction.isSelected =
                canHold && primaryState == Call.STATE_HOLDING
        }

        binding.addCallContainer.isVisible = secondCall == null
        binding.holdCallContainer.isVisible = secondCall == null
        binding.mergeCallContainer.isVisible = secondCall != null
        binding.swapCallContainer.isVisible = secondCall != null
    }

    /**
     * Leaves the info rows untouched when the primary call has no record. With a second call it
     * fills the two-row layout; otherwise it fills the single header with name, status text and
     * avatar.
     */
    private fun updateCallInfo(
        primaryCall: Call,
        secondCall: Call?
    ) {
        val recorder = CallManager.getCallInfos()[primaryCall] ?: return

        if (secondCall != null) {
            binding.multipleCallsInfoContainer.isVisible = !dtmfVisible
            binding.callInfoContainer.isVisible = false
            // The first row's status line is written by the seconds ticker in observeViewModel,
            // not here.
            binding.callNameOne.text = if (primaryCall.hasPrimaryProperty()) getString(R.string.conference) else recorder.name
            if (secondCall.hasPrimaryProperty()) {
                binding.callNameSecond.text = getString(R.string.conference)
            } else {
                val recorder2 = CallManager.getCallInfos()[secondCall]
                binding.callNameSecond.text = recorder2?.name ?: getString(R.string.unknown)
            }
            val secondState = secondCall.getCallState()
            // States without a label, including active, leave the second row's status blank.
            binding.callStatusSecond.text = when (secondState) {
                Call.STATE_RINGING -> getString(R.string.is_calling)
                Call.STATE_HOLDING -> getString(R.string.hold_call)
                Call.STATE_DIALING, Call.STATE_CONNECTING -> getString(R.string.dialing)
                else -> ""
            }
            binding.callerAvatar.isVisible = false
        } else {
            if (primaryCall.hasPrimaryProperty()) {
                binding.callerAvatar.isVisible = false
                binding.callName.text = getString(R.string.conference)
                binding.multipleCallsInfoAction.isVisible = true
            } else {
                binding.callName.text = recorder.name
                binding.multipleCallsInfoAction.isVisible = false
                val state = primaryCall.getCallState()
                var status = ""
                when (state) {
                    Call.STATE_DISCONNECTED -> {
                        // The elapsed time is shown only for a single call with a non-zero
                        // duration.
                        if (CallManager.isSingleCall()) {
                            val duration = CallManager.getPrimaryCall().getCallDurationSeconds()
                            if (duration != 0) {
                                status = duration.formatDuration()
                            }
                        }
                        // Code 7 is the case the code labels as user busy; it replaces any
                        // duration text. Other causes append the ended label after the duration.
                        val isBusy = CallManager.getPrimaryCall()?.details?.disconnectCause?.code == 7
                        status = if (isBusy) getString(R.string.user_busy)
                        else status + " " + getString(R.string.call_ended)
                    }

                    Call.STATE_HOLDING -> status = getString(R.string.hold_call)
                    Call.STATE_DIALING, Call.STATE_CONNECTING -> status =
                        getString(R.string.dialing)

                    Call.STATE_DISCONNECTING -> status = getString(R.string.call_ending)
                    Call.STATE_RINGING -> status = getString(R.string.is_calling)
                }
                binding.callStatus.text = status
                // With a photo, the letter avatar is the placeholder while the image loads, and
                // the texts align to the start beside it. Without a photo the avatar is hidden and
                // the texts are centered.
                if (recorder.photoUri.isNotEmpty()) {
                    binding.callerAvatar.isVisible = true
                    val size = binding.callerAvatar.resources
                        .getDimensionPixelSize(R.dimen.detail_contact_avatar_size)
                    val drawable: Drawable = createLetterAvatar(recorder.name, size)
                    requestManager.loadImageWithGlide(recorder.photoUri, binding.callerAvatar, drawable)
                    binding.callStatus.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    binding.callName.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                } else {
                    binding.callName.gravity = Gravity.CENTER
                    binding.callStatus.gravity = Gravity.CENTER
                    binding.callerAvatar.isVisible = false
                }
            }

            binding.multipleCallsInfoContainer.isGone = true
            // The single-call header stays hidden while the keypad is open.
            binding.callInfoContainer.isVisible = !dtmfVisible
        }
    }

    private fun updateCallState(primaryCall: Call, secondCall: Call?) {
        updateBackground(primaryCall)
        val state = primaryCall.getCallState()
        when (state) {
            Call.STATE_DIALING -> showDialingUi()
            Call.STATE_RINGING -> showIncomingCallUi(secondCall != null)
            Call.STATE_ACTIVE -> showActiveCallUi()
            Call.STATE_DISCONNECTED -> {
                viewModel.setBackgroundLoaded(false)
                val isSingleCall = CallManager.isSingleCall()
                if (isSingleCall) {
                    // Not in the foreground, so the screen closes (or the rating prompt shows)
                    // without the ended-call layout.
                    if (!resumed) {
                        handleCallEnd(false)
                    } else {
                        // Reads the end-call style; non-premium users are reset to 0 first. Mode 0
                        // closes the screen. Mode 1 shows the ended layout unless the disconnect
                        // cause code is 6. Any other mode shows it only for cause code 7, busy.
                        viewModel.runAndPostUI({
                            // Without premium the end-call screen mode is reset to 0
                            if (!viewModel.dataStoreManager.premium.valueBlocking) {
                                viewModel.dataStoreManager.endcallStyleValue.setValue(0)
                            }
                            viewModel.dataStoreManager.endcallStyleValue.getValue()
                        }) { mode ->
                            when (mode) {
                                0 -> handleCallEnd(false)
                                1 -> handleCallEnd(primaryCall.details.disconnectCause.code != 6)
                                else -> handleCallEnd(primaryCall.details.disconnectCause.code == 7)
                            }
                        }
                    }
                } else {
                    // With two calls, the screen closes only once the second call is also ending
                    // or ended. A null second call never closes it here.
                    val secondState = secondCall?.let { it.getCallState() }
                    if (secondState == Call.STATE_DISCONNECTING || secondState == Call.STATE_DISCONNECTED) {
                        finish()
                    }
                }
            }

            Call.STATE_SELECT_PHONE_ACCOUNT -> showSimSelection()
            Call.STATE_CONNECTING -> showDialingUi()
        }

        val second = if (!primaryCall.hasPrimaryProperty()) secondCall else null
        updateCallInfo(primaryCall, second)
        updateCallButtons(primaryCall, secondCall)
    }

    /**
     * A single call updates the UI before storing its record; a conference stores the record
     * first. For any other phone state only the audio route is refreshed, and callRecorder keeps
     * its previous value.
     */
    private fun refreshCallState() {
        val phoneState = CallManager.getPhoneState()
        Logger.log("call_state_tag phoneState $phoneState")
        if (phoneState is CallManager.SingleCall) {
            updateCallState(phoneState.call, null)
            callRecorder = CallManager.getCallInfos()[phoneState.call]
        } else if (phoneState is CallManager.ConferenceCall) {
            callRecorder = CallManager.getCallInfos()[phoneState.primaryCall]
            updateCallState(phoneState.primaryCall, phoneState.secondaryCall)
        }
        // Runs after the layout methods, so the audio route has the final say on the proximity
        // lock that the active and dialing layouts acquire.
        updateAudioRoute(CallManager.getAudioRoute())
    }

    /**
     * A locked device with only one call gets the lock-screen answer layout. Otherwise the regular
     * buttons are used. When a call is already in progress, decline becomes end-and-accept, accept
     * becomes hold-and-accept, and a separate button rejects only the waiting call.
     */
    private fun showIncomingCallUi(hasMultipleCalls: Boolean) {
        viewModel.startStopJob(false)
        if (isDeviceLocked2() && !hasMultipleCalls) {
            binding.incomingLockLayout.isVisible = true
            binding.incomingUnlockLayout.isGone = true
            // Replaces the layout-only callback from setupUserActions. After answering, the UI
            // changes come through the call listener.
            binding.incomingLockLayout.answerCallback = { CallManager.answerCall() }
        } else {
            binding.incomingLockLayout.isGone = true
            binding.incomingUnlockLayout.isVisible = true
            if (hasMultipleCalls) {
                binding.declineLabel.text = getString(R.string.end_and_accept)
                binding.declineAction.setBackgroundResource(R.drawable.bg_circle_call_accept)
                // Listeners are reassigned on every update, so the pair in use always matches the
                // current call count.
                binding.declineAction.setOnClickListener { onEndAndAcceptClick(it) }
                binding.acceptAction.setOnClickListener { onHoldAndAcceptClick(it) }
                binding.acceptLabel.text = getString(R.string.hold_and_accept)
                binding.decline2ndContainer.isVisible = true
                binding.decline2ndAction.setOnClickListener { onDecline2ndClick(it) }
            } else {
                binding.decline2ndContainer.isGone = true
                binding.declineAction.setOnClickListener { onDeclineClick(it) }
                binding.acceptAction.setOnClickListener { onAcceptClick(it) }
            }
        }

        binding.endedCallContainer.isGone = true
        binding.adBackgroundContainer.isGone = true
        binding.callActionMore.isGone = true
        binding.incomingMoreActionsLayout.isVisible = true
        binding.callingButtonContainer.isGone = true
        binding.hangupContainer.isGone = true
    }

    private fun onDecline2ndClick(view: View) {
        CallManager.rejectWaitingCall()
    }

    private fun onDeclineClick(view: View) {
        CallManager.hangUp()
    }

    private fun onAcceptClick(view: View) {
        CallManager.answerCall()
    }

    private fun onEndAndAcceptClick(view: View) {
        CallManager.endAndAccept()
    }

    private fun onHoldAndAcceptClick(view: View) {
        CallManager.holdAndAccept()
    }

    /**
     * Hides the incoming and ended layouts and starts the one-second ticker that writes the call
     * duration.
     */
    private fun showActiveCallUi() {
        binding.hangupContainer.isVisible = true
        binding.endedCallContainer.isGone = true
        binding.adBackgroundContainer.isGone = true
        binding.callActionMore.isGone = true
        binding.callingButtonContainer.isVisible = !dtmfVisible
        binding.incomingLockLayout.isGone = true
        binding.incomingUnlockLayout.isGone = true
        binding.incomingMoreActionsLayout.isGone = true
        // Once the call is active, the duration ticker runs (callStatus shows the call's time).
        viewModel.startOneSecondJob()
        acquireProximityLock()
    }

    /**
     * Without Bluetooth there is no menu, and a tap toggles between route values 8 and 5. Any
     * current route other than 8, including a missing audio state read as 0, switches to 8, and 8
     * switches to 5.
     */
    private fun showAudioRouteMenu(view: View) {
        val routes = CallManager.getSupportedAudioRoutes()
        val hasBluetooth = routes.any { it == AudioRoute.BLUETOOTH }
        if (!hasBluetooth) {
            val audioState = CallManager.getCallAudioState()
            val currentRoute = audioState?.route ?: 0
            val nextRoute = if (currentRoute == 8) {
                5
            } else {
                8
            }
            CallManager.setAudioRoute(nextRoute)
            return
        }

        val current = CallManager.getAudioRoute()
        // Routes are listed by descending routeId, with a check mark on the current one. Each
        // item's id is the routeId sent to setAudioRoute.
        val items = routes
            .sortedByDescending { it.routeId }
            .map { route ->
                val title = getString(route.labelRes)
                val checkIcon =
                    if (route == current) ContextCompat.getDrawable(this, R.drawable.ic_menu_check) else null
                val leadingIcon = ContextCompat.getDrawable(this, route.iconRes)
                PopupItem(route.routeId, title, checkIcon, leadingIcon)
            }

        view.showAtLocationTop(items, null) { popupItem ->
            CallManager.setAudioRoute(popupItem.id)
        }
    }

    /**
     * The isHeld check avoids releasing a lock that isn't held, which PowerManager rejects with an
     * exception.
     */
    private fun releaseProximityLock() {
        if (proximityWakeLock.isHeld) proximityWakeLock.release()
    }

    private fun acquireProximityLock() {
        // Acquiring only when not held keeps the lock from being counted twice. The 10-minute
        // timeout releases it even if no later update does.
        if (!proximityWakeLock.isHeld) proximityWakeLock.acquire(TimeUnit.MINUTES.toMillis(10))
    }

    /**
     * Clears the view-model state and the proximity lock, then bumps the end-call counter. The new
     * count is computed here and saved asynchronously. For non-premium users, every Nth end (N
     * from remote config) shows the rating prompt and skips both the ended layout and finish. For
     * example, with N 3, ends 3, 6 and 9 show the prompt.
     */
    private fun handleCallEnd(showHangupInfo: Boolean) {
        viewModel.clearState()
        releaseProximityLock()
        val endCount = dataStoreManager.endCallCount.valueBlocking + 1
        Logger.log("DevLog---count end call: $showHangupInfo")
        viewModel.runIO { dataStoreManager.endCallCount.setValue(endCount) }
        val premium = dataStoreManager.premium.valueBlocking
        if (endCount % mFirebaseConfigManager.getConfig().timeCountInterEndCall == 0 && !premium) {
            viewModel.showRating(this)
            return
        }

        // Shows the ended layout with the more-options button and restarts the job with true, the
        // same as the callEndedEvent path.
        if (showHangupInfo) {
            binding.endedCallContainer.isVisible = true
            binding.callActionMore.isVisible = true
            binding.incomingMoreActionsLayout.isGone = true
            binding.callingButtonContainer.isGone = true
            binding.hangupContainer.isGone = true
            binding.incomingLockLayout.isGone = true
            binding.incomingUnlockLayout.isGone = true
            binding.callingButtonContainer.isGone = true
            binding.incomingMoreActionsLayout.isGone = true
            viewModel.startStopJob(true)
            return
        } else {
            finish()
            return
        }
    }

    /**
     * Used for both dialing and connecting: shows the hang-up button and the button grid unless
     * the keypad is open, and acquires the proximity lock.
     */
    private fun showDialingUi() {
        viewModel.startStopJob(false)
        binding.endedCallContainer.isGone = true
        binding.adBackgroundContainer.isGone = true
        binding.callActionMore.isGone = true
        binding.hangupContainer.isVisible = true
        binding.incomingLockLayout.isGone = true
        binding.incomingUnlockLayout.isGone = true
        binding.callingButtonContainer.isVisible = !dtmfVisible
        binding.incomingMoreActionsLayout.isGone = true
        acquireProximityLock()
    }

    /**
     * The digits line takes the place of the caller info: non-empty digits hide the info row, and
     * clearing them brings it back. Which row is affected depends on whether one or two calls are
     * present.
     */
    private fun updateDialedDigits(digits: String) {
        this.dialedDigits = digits
        binding.dtmfValue.text = this.dialedDigits
        val isSingleCall = CallManager.isSingleCall()
        if (isSingleCall) {
            binding.multipleCallsInfoContainer.isGone = true
            binding.callInfoContainer.isVisible = dialedDigits.isEmpty()
        } else {
            binding.multipleCallsInfoContainer.isVisible = dialedDigits.isEmpty()
            binding.callInfoContainer.isGone = true
        }
    }

    private fun observeViewModel() {
        viewModel.secondsEvent.observe(this) {
            // The timer always reads the primary call's duration. With two calls it is written to
            // the primary call's row, the first status line.
            if (CallManager.isSingleCall()) {
                binding.callStatus.text =
                    CallManager.getPrimaryCall().getCallDurationSeconds().formatDuration()
            } else {
                binding.callStatusOne.text =
                    CallManager.getPrimaryCall().getCallDurationSeconds().formatDuration()
            }
        }
        // Closes the screen once the interstitial has been shown; onCallEnded requests that ad.
        viewModel.interAdShown.observe(this) {
            if (it) {
                finish()
            }
        }
        // false closes the screen. true shows the same ended layout as handleCallEnd(true).
        viewModel.callEndedEvent.observe(this) {
            if (!it) {
                finish()
            } else {
                binding.endedCallContainer.isVisible = true
                binding.callActionMore.isVisible = true
                binding.incomingMoreActionsLayout.isGone = true
                binding.callingButtonContainer.isGone = true
                binding.hangupContainer.isGone = true
                binding.incomingLockLayout.isGone = true
                binding.incomingUnlockLayout.isGone = true
                binding.callingButtonContainer.isGone = true
                binding.incomingMoreActionsLayout.isGone = true
                viewModel.startStopJob(true)
            }
        }
    }

    private fun setupDtmfKeys() {
        // Index 0..8 are digits 1..9, then #, * and 0
        val keys = listOf(
            binding.oneAction,
            binding.twoAction,
            binding.threeAction,
            binding.fourAction,
            binding.fiveAction,
            binding.sixAction,
            binding.sevenAction,
            binding.eightAction,
            binding.nineAction,
            binding.twelveAction,
            binding.tenAction,
            binding.elevenAction
        )

        // Each key's index in the list is what onDtmfKeyClick switches on.
        keys.forEachIndexed { index, key ->
            key.setOnClickListener { onDtmfKeyClick(index, it) }
        }
    }

    /**
     * Sends the tone to the primary call and plays it locally, then appends the same character to
     * the digits line.
     */
    private fun onDtmfKeyClick(index: Int, view: View) {
        when (index) {
            in 0..8 -> {
                CallManager.getPrimaryCall()?.playDtmfTone(('1' + index))
                viewModel.playDTMFTone(('1' + index))
                updateDialedDigits(dialedDigits + (index + 1))
            }

            10 -> {
                CallManager.getPrimaryCall()?.playDtmfTone('*')
                viewModel.playDTMFTone('*')
                updateDialedDigits("$dialedDigits*")
            }

            11 -> {
                CallManager.getPrimaryCall()?.playDtmfTone('0')
                viewModel.playDTMFTone('0')
                updateDialedDigits("$dialedDigits" + '0')
            }

            else -> {
                CallManager.getPrimaryCall()?.playDtmfTone('#')
                viewModel.playDTMFTone('#')
                updateDialedDigits("$dialedDigits#")
            }
        }
    }

    /**
     * Routes CallManager events into this screen. State and call updates rebuild the UI through
     * refreshCallState, audio changes go straight to updateAudioRoute, and the end of all calls
     * asks for the interstitial ad.
     */
    private val callListener = object : CallManager.CallListener() {
        override fun onCallEnded() {
            Logger.log("DevLog---- End Call")
            viewModel.showInterAd(this@CallingActivity)
        }

        override fun onCallUpdated(call: Call) {
            refreshCallState()
        }

        override fun onAudioStateChanged(audioState: AudioRoute) {
            updateAudioRoute(audioState)
        }

        override fun onStateChanged() {
            Logger.log("call_state_tag onStateChanged")
            refreshCallState()
            // Also refreshes the conference data after each state change, for the conference info
            // dialog.
            viewModel.updateConferenceCall()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setupWindowFlags and the layout wiring, so the screen is on and shown over
        // the lock screen as early as possible.
        turnOnScreen()
        setupWindowFlags()
        // Every new background value (the settings' Call background, WallpaperFragment) reloads the image.
        runRepeatWhenCreate {
            // collectLatest drops a background load still in progress when a newer value arrives.
            viewModel.dataStoreManager.wallpaperValue.flow.collectLatest { loadCallBackground(it) }
        }
        observeViewModel()
        // No refresh runs here; the first UI update comes from onResume or a listener callback.
        CallManager.addListener(callListener)
        setupUserActions()
    }

    /**
     * Loads the user's chosen call background. 999 selects the stored image; a missing file or a
     * failed decode falls back to the default drawable.
     */
    private fun loadCallBackground(position: Int) {
        // 999 selects the background image stored on the device
        if (position == 999) {
            val file = this.findStorageFile()
            if (file != null) {
                try {
                    val decodeFile1 = BitmapFactory.decodeFile(file.path)
                        ?: throw IllegalStateException("Background image could not be decoded")
                    val drawable1 = BitmapDrawable(resources, decodeFile1)
                    binding.background.setImageDrawable(drawable1)
                } catch (_: Exception) {
                    binding.background.setBackgroundResource(R.drawable.bg_call_default)
                }
            } else {
                binding.background.setBackgroundResource(R.drawable.bg_call_default)
            }
        } else {
            // Out-of-range positions fall back to the first background
            val safePosition =
                if (position in CallThemes.callScreenBackgrounds.indices) position else 0
            // Example: position 42 with fewer than 43 backgrounds loads index 0.
            val backgroundRes = CallThemes.callScreenBackgrounds[safePosition].toInt()
            binding.background.setImageResource(backgroundRes)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseProximityLock()
        // Removing the listener stops callbacks from reaching a destroyed activity and its
        // binding.
        CallManager.removeListener(callListener)
    }

    /**
     * If the ended layout is showing when the user leaves and no call remains, the screen closes
     * instead of waiting in the background.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        if (!isFinishing) {
            val isShowing = binding.endedCallContainer.isVisible
            if (isShowing) {
                val shouldClose = CallManager.isIdle()
                if (shouldClose) {
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before the refresh so a disconnect seen now takes the foreground path
        // with the end-call style. Refreshing on resume catches state changes missed while paused.
        resumed = true
        refreshCallState()
    }

    /**
     * Shows the keypad and hide button in place of the button grid. Closing it also clears the
     * typed digits, which brings back the caller info row.
     */
    fun setDtmfVisible(visible: Boolean) {
        dtmfVisible = visible
        binding.dtmfContainer.isVisible = dtmfVisible
        binding.hideActionContainer.isVisible = dtmfVisible
        binding.callingButtonContainer.isVisible = !dtmfVisible
        if (!dtmfVisible) {
            updateDialedDigits("")
        }
    }

    /**
     * Digits typed on the in-call keypad during this keypad session, shown in dtmfValue.
     */
    private var dialedDigits = ""

    private fun openKeypadTab() {
        // SINGLE_TOP lets an instance already on top of its task receive the action in onNewIntent
        // instead of being created again.
        val intent = Intent(this, OneUIActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            action = "com.elrero.dialer.action.open_keypad_tab"
        }
        startActivity(intent)
    }

    private fun openContactTab() {
        val intent = Intent(this, OneUIActivity::class.java).apply {
            action = "com.elrero.dialer.action.open_contact_tab"
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
    }

    companion object {
        /**
         * NEW_TASK allows starting from a non-activity context, and SINGLE_TOP reuses an instance
         * already on top instead of stacking another calling screen.
         */
        fun newIntent(context: Context): Intent {
            return Intent(Intent.ACTION_MAIN, null).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                setClass(context, CallingActivity::class.java)
            }
        }
    }

    /**
     * Created on first use. This lock turns the screen off while the proximity sensor is covered,
     * so the face does not press buttons during the call.
     */
    private val proximityWakeLock: PowerManager.WakeLock by lazy {
        getPowerManager().newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, packageName + "_wake")
    }
}
