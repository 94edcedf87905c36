/*
 * Backs the in-call screen: it reads a call's number from its Telecom handle, plays keypad tones
 * when the setting allows, shows an interstitial ad only to users who are not premium and only
 * when one is ready, and runs a ten-second end timer. Work runs in the base scope, mostly on the
 * io dispatcher. Results reach the screen through one-shot live data, or through a shared flow of
 * calls paired with their lookup results. clearState stops the timers and marks the screen
 * finished.
 */
package com.elrero.oneui.presentation.feature.calling

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.review.ReviewDialogFragment
import android.content.Context
import android.net.Uri
import android.telecom.Call
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.ads.InterstitialAdManager
import base.fragment.BaseViewModel
import callerid.CallerInfoLoader
import callerid.TonePlayer
import model.CallRecorder
import app.callscreen.hasCapability
import com.google.android.gms.ads.nativead.NativeAd
import com.elrero.oneui.OneApp
import app.contacts.networkCountry
import app.contacts.runCatchReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.model.ContactPosterModel
import app.prefs.OneShotLiveData
import app.repository.ContactPosterRepository
import app.repository.SecretContactRepository
import app.settings.AppSettings
import usecase.SearchPhoneNumberUseCase
import usecase.ShowInterAdUseCase

class CallingViewModel(
    private val context: Context,
    private val io: CoroutineDispatcher,
    val dataStoreManager: AppSettings,
    private val contactsHelper: CallerInfoLoader,
    private val contactPosterRepo: ContactPosterRepository,
    // Unused here: CallService clears a secret number's call log; the component still passes it.
    private val secretContactRepo: SecretContactRepository,
    private val toneGeneratorHelper: TonePlayer,
    private val searchPhoneNumberUseCase: SearchPhoneNumberUseCase,
    private val showInterAdUseCase: ShowInterAdUseCase,
    private val interAdManager: InterstitialAdManager
) : BaseViewModel(io) {

    /**
     * Holds the pending end timer, so a new start or a stop cancels the old one first and at most
     * one runs at a time.
     */
    private var stopJob: Job? = null
    var callInProgress = false
    private val wallpaperValue = dataStoreManager.wallpaperValue
    private val nativeAdLiveData = OneShotLiveData<NativeAd>()
    val interAdShown = OneShotLiveData<Boolean>()
    var callEndedEvent = OneShotLiveData<Boolean>()
        private set
    val callLogCleared = OneShotLiveData<Boolean>()
    /**
     * replay = 1 lets a collector that subscribes late get the latest call list at once.
     */
    private val callsChannel = MutableSharedFlow<List<Pair<Call, CallRecorder>>>(replay = 1)
    val sharedCalls = callsChannel.asSharedFlow()

    init {
        // Loading starts at construction, so an ad may be ready by the time showInterAd checks.
        interAdManager.loadAd()
    }

    fun contactPoster(date: Int): LiveData<ContactPosterModel?> =
        contactPosterRepo.getItemByContactIdFlow(date).asLiveData()

    /**
     * Gives the part after "tel:" of the decoded handle, e.g. "tel:%2B15551234" decodes to
     * "tel:+15551234" and yields "+15551234". It gives "" when reading the handle fails, when the
     * handle is null, or when the scheme is not tel.
     */
    fun getNumber(call: Call): String {
        val uriString =
            runCatchReturn {
                call.details?.handle?.toString()
            } ?: return ""
        val uri = Uri.decode(uriString)
        return if (uri.startsWith("tel:")) uri.substringAfter("tel:") else ""
    }

    fun playDTMFTone(digit: Char) {
        // The setting is read inside the coroutine. The 150 ms pause between press and release
        // sets how long the tone sounds.
        scope.launch(io) {
            if (dataStoreManager.dtmfSound.getValue()) {
                toneGeneratorHelper.onDigitPressed(digit)
                delay(150)
                toneGeneratorHelper.onDigitReleased()
            }
        }
    }

    fun showInterAd(activity: Activity) {
        // Premium users get false at once, so observers go on without waiting for an ad.
        if (dataStoreManager.premium.valueBlocking) {
            interAdShown.setValue(false)
            return
        }
        scope.launch {
            if (!interAdManager.isAdReady()) {
                interAdShown.setValue(false)
                return@launch
            }
            // A loading state is shown for half a second before the ad appears.
            loadingEvent.setValue(true)
            delay(500)
            loadingEvent.setValue(false)

            val params = ShowInterAdUseCase.Params(interAdManager = interAdManager,
                activity = activity,
                onDone = { interAdShown.setValue(true) })
            showInterAdUseCase.execute(params)
        }
    }

    fun startStopJob(start: Boolean) {
        // Calling with true cancels any running timer and starts a fresh ten seconds. Calling with
        // false only cancels.
        stopJob?.cancel()
        if (start) {
            stopJob = scope.launch(io) {
                delay(10 * 1000L)
                // postValue, because this runs on the io dispatcher rather than the main thread.
                callEndedEvent.postValue(true)
            }
        }
    }

    fun updateConferenceCall() {
        scope.launch(io) {
            // For each call, the decoded handle gives the number and a phone-number lookup gives a
            // recorder. Its split and disconnect flags come from the call's conference
            // capabilities. If the handle has no "tel:", the whole decoded string is looked up.
            val list = CallManager.getCalls().map {
                val networkCountry = OneApp.instance.networkCountry
                val uri = Uri.decode(it.details.handle.toString())
                val number = uri.substringAfter("tel:")
                val params = SearchPhoneNumberUseCase.Params(number, networkCountry)
                val recorder = searchPhoneNumberUseCase(params)
                recorder.apply {
                    canSplit = it.hasCapability(Call.Details.CAPABILITY_SEPARATE_FROM_CONFERENCE
                    )
                    canDisconnect = it.hasCapability(Call.Details.CAPABILITY_DISCONNECT_FROM_CONFERENCE
                    )
                }
                it to recorder
            }
            callsChannel.emit(list)
        }
    }

    /** True once the call has ended and the screen is winding down. */
    var isFinished = false
        private set
    /** Whether the call background has been set, so a refresh does not load it again. */
    var backgroundLoaded = false
        private set

    fun setBackgroundLoaded(loaded: Boolean) {
        backgroundLoaded = loaded
    }

    /** The call ended: no duration ticks, no pending end timer. */
    fun clearState() {
        cancelOneSecondJob()
        // Passing false cancels the pending end timer without starting a new one.
        startStopJob(false)
        isFinished = true
    }

    /** The rating prompt shown after every n-th call for users who are not premium. */
    fun showRating(activity: Activity) {
        (activity as? FragmentActivity)?.let { ReviewDialogFragment.newInstance().show(it.supportFragmentManager, "ReviewDialogFragment") }
    }

}
