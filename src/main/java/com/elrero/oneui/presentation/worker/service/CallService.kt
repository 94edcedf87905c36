/*
 * Acts as the system's in-call service. Each added call is screened, recorded in CallManager with
 * its caller info and given a state callback, and then either a calling screen opens or only the
 * call notification is posted. The state callback and the audio-route hook rebuild that foreground
 * notification through sendNotification, which loads the caller photo off the main thread and
 * posts only if the call state has not changed meanwhile. Ring volume is saved when a call is
 * added, may be silenced for unknown callers, and is set back when a call is removed. Numbers of
 * secret contacts are checked as calls arrive, and their call log rows are deleted shortly after
 * disconnect; missed calls get a grouped notification with call-back and message actions.
 */
package com.elrero.oneui.presentation.worker.service

import app.attr.ServiceComponent
import dagger.hilt.android.internal.managers.ServiceComponentManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.DisconnectCause
import android.telecom.InCallService
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.callscreen.getCallState
import app.callscreen.getCallerInfo
import app.callscreen.isOutgoing
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.elrero.oneui.presentation.OneUIActivity
import com.elrero.oneui.presentation.feature.calling.CallManager
import com.elrero.oneui.presentation.feature.calling.CallingActivity
import com.elrero.oneui.presentation.feature.calling.ChooseSimActivity
import com.elrero.oneui.presentation.worker.receiver.CallActionReceiver
import com.mobile.icall.callios.dialer.R
import dagger.hilt.android.AndroidEntryPoint
import app.contacts.getNotificationManager
import app.contacts.getPowerManager
import app.contacts.getVibrator
import app.contacts.deleteCallLogsByNumber
import app.contacts.isDeviceLocked2
import app.contacts.isEnabled
import app.contacts.isScreenOn
import app.contacts.isXiaomiDevice
import app.contacts.runCatchIgnore
import app.contacts.runCatchReturn
import app.contacts.vibrateShort
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import model.CallRecorder
import app.repository.SecretContactRepository
import app.settings.AppSettings
import usecase.SearchPhoneNumberUseCase

@AndroidEntryPoint
class CallService : InCallService() {

    /**
     * instance is set in onCreate and cleared in onDestroy, so getService returns null whenever no
     * service is running.
     */
    companion object {
        private var instance: CallService? = null

        fun getService(): CallService? {
            return instance
        }
    }
    @Inject
    lateinit var dataStoreManager: AppSettings
    @Inject
    lateinit var contactRepo: SearchPhoneNumberUseCase
    @Inject
    lateinit var secretContactRepo: SecretContactRepository

    /**
     * Set at each disconnect to whether that call's number is in secretNumbers, and read by
     * clearLogNumber right after it is set.
     */
    private var numberLogged = false
    /** The number whose log rows go when its call ends, if it is a secret contact's. */
    private var loggedNumber = ""
    /** Numbers found to be secret contacts' when their calls were added. */
    private val secretNumbers = java.util.Collections.synchronizedSet(mutableSetOf<String>())

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    private val tag = CallService::class.java.simpleName
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; this scope is cancelled
     * in onDestroy, unlike logScope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /** Not cancelled at destroy, so a pending log deletion still completes. */
    private val logScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** 1 = outgoing call, 2 = incoming call, 0 = service destroyed. **/
    var callType = -1
    /**
     * Overwritten with the ring volume on every added call and written back on every removed call;
     * 20 is used only if a call is removed before any call was added.
     */
    private var savedVolume = 20

    /**
     * Registered on each call in onCallAdded and unregistered in onCallRemoved; each state either
     * refreshes the foreground notification or removes it.
     */
    private val callCallback = object : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            super.onStateChanged(call, state)
            Logger.d("GM_onStateChanged $state")
            when (state) {
                Call.STATE_DIALING, Call.STATE_RINGING -> {
                    sendNotification()
                }

                Call.STATE_ACTIVE -> {
                    // The setting is read inside the coroutine, so the read runs on the Default
                    // dispatcher rather than the callback's thread.
                    scope.launch {
                        if (dataStoreManager.vibrateWhenAnswer.valueBlocking) {
                            (this@CallService).getVibrator()?.vibrateShort()
                        }
                    }
                    sendNotification()
                }

                Call.STATE_DISCONNECTED -> {
                    scope.launch {
                        if (dataStoreManager.vibrateWhenCallEnd.valueBlocking) {
                            (this@CallService).getVibrator()?.vibrateShort()
                        }
                        // callType belongs to the most recently added call, so with two calls the
                        // event name follows the later one; a value of 0 or -1 also logs
                        // "incoming_call".
                        firebaseAnalytics.logEvent(
                            if (callType == 1)
                                "make_call"
                            else "incoming_call",
                            null
                        )
                    }
                    // The notification is dropped at both disconnecting and disconnected;
                    // onCallRemoved posts it again if another call is still current.
                    removeForegroundNotification()
                    // A call missing from callsInfo gives an empty number. If the number was added
                    // to secretNumbers when the call arrived, numberLogged becomes true and
                    // clearLogNumber schedules the deletion.
                    val number = CallManager.callsInfo[call]?.number.orEmpty()
                    loggedNumber = number
                    numberLogged = number in secretNumbers
                    clearLogNumber(this@CallService)
                }

                Call.STATE_DISCONNECTING -> {
                    removeForegroundNotification()
                }
            }
        }
    }

    /**
     * Each lookup replaces the set membership, so a number that is no longer a secret contact is
     * taken out again. The set is synchronized because this coroutine writes it on Default while
     * the disconnect callback reads it.
     */
    private fun checkClearLog(number: String) {
        scope.launch {
            val isSecret = secretContactRepo.getItemByNumber(number) != null
            if (isSecret) secretNumbers.add(number) else secretNumbers.remove(number)
        }
    }

    /** Retrieve the current volume for ring **/
    private fun getCurrentVolume(): Int {
        // The ring stream's current level; onCallAdded stores it in savedVolume before any
        // silencing.
        val audioManager =
            getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.getStreamVolume(AudioManager.STREAM_RING)
    }

    /** Check if DND (Do Not Disturb) mode is enabled or not.  **/
    private fun isDndEnabled(): Boolean {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Any filter other than INTERRUPTION_FILTER_ALL, such as priority-only or none, counts as
        // DND here.
        return notificationManager.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL
    }

    /**
     * Called from onCallRemoved only for a MISSED disconnect cause. It posts one notification per
     * missed call plus a shared group summary.
     */
    private fun showMissedCallNotification(call: Call) {
        runCatchIgnore {
            // A call not yet recorded in callsInfo falls back to an empty CallRecorder.
            val callContact =
                CallManager.callsInfo.getOrDefault(call, CallRecorder())


            // Both notifications open the main activity with the clear action; request code 0 with
            // FLAG_IMMUTABLE and no update flag.
            val clearMissedCalls = OneUIActivity.factory.createIntent(this).apply {
                action = "com.elrero.dialer.action.clear_missed_call"
            }

            val intent = Intent(this, CallActionReceiver::class.java).apply {
                action = "com.elrero.dialer.action.callback"
                putExtra("number", callContact.number)
                putExtra("account", call.details.accountHandle)
            }

            val intent2 = Intent(this, CallActionReceiver::class.java).apply {
                action = "com.elrero.dialer.action.message"
                putExtra("number", callContact.number)
            }

            val pendingIntent = PendingIntent.getActivity(
                this, 0, clearMissedCalls,
                PendingIntent.FLAG_IMMUTABLE
            )

            // The notification id is the request code, so each missed call's buttons keep their
            // own number; the actions keep them apart from the in-call notification's broadcasts.
            val notificationId = Random.nextInt(Int.MAX_VALUE)
            val callbackPendingIntent = PendingIntent.getBroadcast(
                this, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val msgPendingIntent = PendingIntent.getBroadcast(
                this, notificationId, intent2,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // The fixed id 2000 means each missed call replaces the single summary rather than
            // adding another; the group key ties it to the per-call entries.
            val summaryNotification =
                NotificationCompat.Builder(this, "missed_call")
                    .setContentTitle(getString(R.string.missed_call))
                    .setContentText(callContact.name)
                    .setSmallIcon(R.drawable.ic_ic_miss_call_notification)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setCategory("missed_call")
                    .setAutoCancel(true)
                    .setGroup("com.elrero.dialer.missed_call")
                    .setStyle(NotificationCompat.InboxStyle())
                    .setGroupSummary(true)

            // The per-call entry is silent and carries the call-back and message actions built
            // above.
            val notificationBuilder =
                NotificationCompat.Builder(this, "missed_call")
                    .setContentTitle(getString(R.string.missed_call))
                    .setContentText(callContact.name)
                    .setSmallIcon(R.drawable.ic_ic_miss_call_notification)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setCategory("missed_call")
                    .setAutoCancel(true)
                    .setGroup("com.elrero.dialer.missed_call")
                    .setSound(null)
                    .addAction(
                        0, getString(R.string.call_back), callbackPendingIntent
                    ).addAction(0, getString(R.string.message_label), msgPendingIntent)

            this.getNotificationManager()?.notify(
                notificationId, notificationBuilder.build()
            )
            this.getNotificationManager()
                ?.notify(2000, summaryNotification.build())

        }

    }

    /*** Set the ring volume unless DND mode is enabled. **/
    private fun setVolume(volume: Int) {
        // Exceptions from the audio manager are dropped, so a failed change leaves the volume as
        // it was.
        try {
            if (isDndEnabled()) {
                Logger.w("Cannot change volume because DND mode is enabled.")
                return
            }
            val audioManager =
                getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Flags 0 means the change shows no volume panel and plays no sound.
            audioManager.setStreamVolume(
                AudioManager.STREAM_RING,
                volume,
                0
            )
            Logger.d("HaiHT--- set volume $volume")
        } catch (exception: Exception) {
        }
    }

    /**
     * STOP_FOREGROUND_REMOVE drops both the notification and the foreground state; only the
     * startForeground in sendNotification restores them.
     */
    fun removeForegroundNotification() {
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    /**
     * Reads the two fields written by the disconnect branch just before it. The number is copied
     * to a local, so a later disconnect that overwrites loggedNumber does not change a deletion
     * already pending; the application context is used for the delayed work.
     */
    fun clearLogNumber(context: Context) {
        if (numberLogged) {
            val number = loggedNumber
            val appContext = context.applicationContext
            logScope.launch {
                // The number's call log entries are removed 500 ms after the disconnect, and only
                // when the number matched a secret contact.
                delay(500)
                appContext.deleteCallLogsByNumber(number)
            }
        }
    }

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)

        // Everything before withContext runs on Default, including the caller lookup and the
        // settings reads.
        scope.launch {
            val callContact = call.getCallerInfo(this@CallService)
            val isEnableBlockUnknownCall = dataStoreManager.blockUnknownPhone.valueBlocking
            val isEnableOpenRing = dataStoreManager.blockRingtoneUnknownPhone.valueBlocking
            // Read before the setVolume(0) below, so onCallRemoved restores the level from before
            // silencing.
            savedVolume = getCurrentVolume()
            // A contactId of -1 means the caller info found no contact; only incoming calls are
            // screened. Rejected calls return
            // before being recorded in CallManager or getting callCallback, so no screen or
            // notification appears for them.
            if (isEnableBlockUnknownCall && callContact.contactId == -1 && !call.isOutgoing()) {
                call.reject(false, null)
                return@launch
            }
            // This only mutes the ringer; unlike the branch above, the call still goes ahead.
            if (isEnableOpenRing && callContact.contactId == -1 && !call.isOutgoing()) {
                setVolume(0)
            }
            // The secret check runs in the background and is read by clearLogNumber at disconnect, so a
            // lookup that has not finished by then leaves the log entry in place.
            checkClearLog(callContact.number)
            withContext(Dispatchers.Main) {
                // The caller info is stored before addCall and the callback registration, so a
                // state change or sendNotification for this call finds its entry rather than an
                // empty CallRecorder.
                CallManager.callsInfo[call] = callContact
                callType = if (call.isOutgoing()) 1 else 2
                CallManager.addCall(call)
                call.registerCallback(callCallback)
                // Unlocked, screen on and incoming: only show the notification unless the calling screen style is chosen
                if (!isDeviceLocked2() && isScreenOn() && callType != 1 &&
                    dataStoreManager.displayStyleValue.valueBlocking != 1
                ) {
                    sendNotification()
                    return@withContext
                }
                try {
                    val state = call.getCallState()
                    // A call waiting for a SIM choice opens the chooser and posts no notification;
                    // onCallAudioStateChanged also skips the notification in this state.
                    if (state == Call.STATE_SELECT_PHONE_ACCOUNT) {
                        val intent = Intent(
                            this@CallService,
                            ChooseSimActivity::class.java
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(intent)
                    } else {
                        startActivity(CallingActivity.newIntent(this@CallService))
                        // Passing true keeps a ringing call off the high-importance channel and
                        // out of the full-screen intent while the calling screen is opening.
                        sendNotification(true)
                    }
                } catch (exception: Exception) {
                    Logger.e("cannot open calling screen ex: $exception")
                    // If the screen cannot be opened, the plain notification is still posted so
                    // the call stays visible.
                    sendNotification()
                }
            }
        }

    }

    /**
     * The notification is rebuilt with the speaker flag taken from the new route, unless a SIM
     * choice is pending.
     */
    override fun onCallAudioStateChanged(audioState: CallAudioState?) {
        super.onCallAudioStateChanged(audioState)
        audioState?.apply {
            if (CallManager.callState == null || CallManager.callState != Call.STATE_SELECT_PHONE_ACCOUNT) {
                val isSpeakerOn = route == CallAudioState.ROUTE_SPEAKER
                sendNotification(false, isSpeakerOn)
            }
            // CallManager receives every audio state, whatever the call state.
            CallManager.updateAudioState(this)
        }
    }

    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)
        // Only a MISSED cause produces the missed-call notification; rejected or ended calls do
        // not.
        val cause = call.details.disconnectCause
        if (cause.code == DisconnectCause.MISSED) {
            showMissedCallNotification(call)
        }
        // Runs for every removed call, whether or not it was silenced, and uses the value from the
        // latest added call.
        setVolume(savedVolume)
        call.unregisterCallback(callCallback)
        CallManager.removeCall(call)
        // Refreshes the notification for any call still in CallManager; when no current call
        // remains, sendNotification returns at once.
        sendNotification()
    }

    override fun onCreate() {
        // The Hilt hook: the service component injects the members before anything uses them.
        (ServiceComponentManager(this).generatedComponent() as ServiceComponent).inject(this)
        super.onCreate()
        // Assigned after super.onCreate and after injection, so getService never hands out a
        // service whose fields have not been injected.
        instance = this
        Logger.d("InCallService onCreate ")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d("InCallService onDestroy ")
        removeForegroundNotification()
        // Cleared so the shared map keeps no Call objects once the service is gone.
        CallManager.callsInfo.clear()
        // Cancelling the scope drops pending vibrations and notification builds.
        scope.cancel()
        instance = null
        callType = 0
    }

    /**
     * Builds and posts the foreground call notification for CallManager.currentCall. Caller info
     * and call state are captured first, the photo loads on Default, and the notification is built
     * on Main. Example: for a ringing call with the screen interactive and isCallingScreenOpening
     * false, it uses the incoming_call channel, maximum priority and a full-screen intent.
     */
    fun sendNotification(isCallingScreenOpening: Boolean = false, isSpeakerOn: Boolean = false) {
        val call = CallManager.currentCall ?: return
        runCatchIgnore {
            val callContact =
                CallManager.callsInfo.getOrDefault(call, CallRecorder())
            val callState = CallManager.callState
            // Glide's submit().get() waits until the bitmap is ready, which is why this runs on
            // Default; an empty photoUri skips the load and leaves bm null.
            scope.launch(Dispatchers.Default) {
                val bm = if (callContact.photoUri.isNotEmpty()) {
                    runCatchReturn {
                        Glide.with(this@CallService).asBitmap()
                            .load(Uri.parse(callContact.photoUri)).apply(
                                RequestOptions.circleCropTransform()
                            ).submit().get()
                    }
                } else null
                withContext(Dispatchers.Main) {
                    val service = this@CallService
                    val pm = service.getPowerManager()
                    val isOnline = pm.isInteractive
                    val isIncomingCall =
                        (isOnline && callState == Call.STATE_RINGING && !isCallingScreenOpening)
                    val channelId =
                        if (isIncomingCall) "incoming_call" else "outgoing_call"

                    // Creating a channel with an existing id does not change that channel's
                    // importance on Android, so each channel keeps the importance it was first
                    // created with.
                    if (isEnabled()) {
                        val importance =
                            if (isIncomingCall) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
                        val name =
                            getString(if (isIncomingCall) R.string.incoming_call else R.string.outgoing_call)
                        val channel =
                            NotificationChannel(channelId, name, importance)
                        channel.setSound(null, null)

                        val notificationManager =
                            (this@CallService).getNotificationManager()
                        notificationManager?.createNotificationChannel(channel)
                    }

                    val openAppIntent = CallingActivity.newIntent(service)
                    val hangupIntent =
                        Intent(service, CallActionReceiver::class.java).setAction(
                            "com.elrero.dialer.action.accept_call"
                        )
                    // Request codes 0, 1 and 2, together with distinct actions, keep the three
                    // broadcasts from replacing one another under FLAG_UPDATE_CURRENT.
                    val hangupPendingIntent =
                        PendingIntent.getBroadcast(
                            service,
                            0,
                            hangupIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    val speakerIntent =
                        Intent(service, CallActionReceiver::class.java).setAction(
                            "com.elrero.dialer.action.speaker_call"
                        )
                    val speakerPendingIntent =
                        PendingIntent.getBroadcast(
                            service,
                            2,
                            speakerIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )

                    val rejectIntent =
                        Intent(
                            service,
                            CallActionReceiver::class.java
                        ).setAction("com.elrero.dialer.action.decline_call")
                    val rejectPendingIntent = PendingIntent.getBroadcast(
                        service,
                        1,
                        rejectIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    // Example: an empty name with company "Bakery" gives the unknown-caller string
                    // followed by " - Bakery".
                    var contentTitle = callContact.name.ifEmpty {
                        getString(R.string.unknown_caller)
                    }

                    if (callContact.company.isNotEmpty()) {
                        contentTitle = "$contentTitle - ${callContact.company}"
                    }

                    // create notification
                    val openAppPendingIntent = PendingIntent.getActivity(
                        service,
                        0,
                        openAppIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    // States with no case of their own, such as holding or active, show the
                    // ongoing-call text.
                    val contentText = getString(
                        when (callState) {
                            Call.STATE_RINGING -> R.string.is_calling
                            Call.STATE_DIALING, Call.STATE_CONNECTING -> R.string.dialing
                            Call.STATE_DISCONNECTED -> R.string.call_ended
                            Call.STATE_DISCONNECTING -> R.string.call_ending
                            else -> R.string.ongoing_call
                        }
                    )

                    // The device check picks one of two layouts; the same view ids are set on
                    // either one.
                    val customView = RemoteViews(
                        service.packageName,
                        if (isXiaomiDevice()) R.layout.call_notification_xiaomi else R.layout.call_notification
                    ).apply {
                        setTextViewText(R.id.callerNameNotification, contentTitle)
                        setTextViewText(R.id.callStatusNotification, contentText)
                        // Without a bitmap, the avatar view keeps the visibility its layout gives
                        // it.
                        if (bm != null) {
                            setImageViewBitmap(R.id.callerAvatarNotification, bm)
                            setViewVisibility(R.id.callerAvatarNotification, View.VISIBLE)
                        }
                        setViewVisibility(
                            R.id.callStatusNotification,
                            if (callState == Call.STATE_RINGING || callState == Call.STATE_DIALING || callState == Call.STATE_CONNECTING || callState == Call.STATE_CONNECTING
                            ) View.VISIBLE else View.GONE
                        )
                        setViewVisibility(
                            R.id.acceptCallNotification,
                            if (callState == Call.STATE_RINGING) View.VISIBLE else View.GONE
                        )
                        // Only one speaker button shows, and only while the call is active.
                        // Example: active with speaker on shows speakerCallOn and hides
                        // speakerCallOff; both buttons send the same broadcast.
                        setViewVisibility(
                            R.id.speakerCallOffNotification,
                            if (callState != Call.STATE_ACTIVE || isSpeakerOn) View.GONE else View.VISIBLE
                        )
                        setViewVisibility(
                            R.id.speakerCallOnNotification,
                            if (callState != Call.STATE_ACTIVE || !isSpeakerOn) View.GONE else View.VISIBLE
                        )
                        setOnClickPendingIntent(
                            R.id.declineCallNotification,
                            rejectPendingIntent
                        )
                        setOnClickPendingIntent(
                            R.id.acceptCallNotification,
                            hangupPendingIntent
                        )
                        setOnClickPendingIntent(
                            R.id.speakerCallOffNotification,
                            speakerPendingIntent
                        )
                        setOnClickPendingIntent(
                            R.id.speakerCallOnNotification,
                            speakerPendingIntent
                        )
                    }

                    // The chronometer runs only in STATE_ACTIVE, and only an incoming call gets
                    // the full-screen intent.
                    val notification =
                        NotificationCompat.Builder(service, channelId)
                            .setSmallIcon(R.drawable.ic_call_accept_nt)
                            .setContentIntent(openAppPendingIntent)
                            .setPriority(if (isIncomingCall) NotificationCompat.PRIORITY_MAX else NotificationCompat.PRIORITY_HIGH)
                            .setCategory(NotificationCompat.CATEGORY_CALL)
                            .setCustomContentView(customView)
                            .setOngoing(true)
                            .setSound(null)
                            .setUsesChronometer(callState == Call.STATE_ACTIVE)
                            .setChannelId(channelId)
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                            .setColorized(true)
                            .setColor(service.getColor(R.color.notification_in_call_background_color))
                            .apply {
                                if (isIncomingCall) {
                                    setFullScreenIntent(openAppPendingIntent, true)
                                }
                            }
                            .build()

                    // If the state changed while the photo was loading, for example ringing to
                    // active, this stale build is dropped, because the newer state's callback
                    // posts its own.
                    if (CallManager.callState == callState) {
                        service.startForeground(1220, notification)
                    }
                }
            }
        }
    }

}
