package com.elrero.oneui.presentation.feature.calling

import android.app.Activity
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
import app.contacts.clearLatestCallLog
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
    private val secretContactRepo: SecretContactRepository,
    private val toneGeneratorHelper: TonePlayer,
    private val searchPhoneNumberUseCase: SearchPhoneNumberUseCase,
    private val showInterAdUseCase: ShowInterAdUseCase,
    private val interAdManager: InterstitialAdManager
) : BaseViewModel(io) {

    private var stopJob: Job? = null
    private var secretContactExists = false
    var callInProgress = false
    private var number: String = ""
    private val wallpaperValue = dataStoreManager.wallpaperValue
    private val nativeAdLiveData = OneShotLiveData<NativeAd>()
    val interAdShown = OneShotLiveData<Boolean>()
    var callEndedEvent = OneShotLiveData<Boolean>()
        private set
    val callLogCleared = OneShotLiveData<Boolean>()
    /**
     * replay = 1 lets a collector that subscribes later still get the latest call list.
     */
    private val callsChannel = MutableSharedFlow<List<Pair<Call, CallRecorder>>>(replay = 1)
    val sharedCalls = callsChannel.asSharedFlow()

    init {
        interAdManager.loadAd()
    }

    fun clearLogNumber(context: Context) {
        // Clears the log only if the last secret-contact lookup has already finished with a match;
        // otherwise nothing is cleared.
        if (secretContactExists) viewModelScope.launch(io) {
            delay(500)
            context.clearLatestCallLog()
        }
    }

    fun contactPoster(date: Int): LiveData<ContactPosterModel> =
        contactPosterRepo.getItemByContactIdFlow(date).asLiveData()

    fun getNumber(call: Call): String {
        val uriString =
            runCatchReturn {
                call.details?.handle?.toString()
            } ?: return ""
        val uri = Uri.decode(uriString)
        // For example, "tel:%2B15551234567" decodes to "tel:+15551234567" and returns
        // "+15551234567". Another scheme, a null handle or a thrown access gives an empty string.
        return if (uri.startsWith("tel:")) uri.substringAfter("tel:") else ""
    }

    fun playDTMFTone(digit: Char) {
        viewModelScope.launch(io) {
            if (dataStoreManager.dtmfSound.getValue()) {
                toneGeneratorHelper.onDigitPressed(digit)
                delay(150)
                toneGeneratorHelper.onDigitReleased()
            }
        }
    }

    fun showInterAd(activity: Activity) {
        // Premium users never get the ad, but observers still receive false.
        if (dataStoreManager.premium.valueBlocking) {
            interAdShown.value = false
            return
        }
        viewModelScope.launch {
            if (!interAdManager.isAdReady()) {
                interAdShown.value = false
                return@launch
            }
            // The loading indicator stays up for 500 ms before the ad is shown.
            loadingEvent.value = true
            delay(500)
            loadingEvent.value = false

            val params = ShowInterAdUseCase.Params(interAdManager = interAdManager,
                activity = activity,
                onDone = { interAdShown.value = true })
            showInterAdUseCase.execute(params)
        }
    }

    fun startStopJob(start: Boolean) {
        // Any pending timer is cancelled first, so at most one runs; start = false only cancels.
        stopJob?.cancel()
        if (start) {
            stopJob = viewModelScope.launch(io) {
                // Fires ten seconds after start and uses postValue because this runs on the io
                // dispatcher.
                delay(10 * 1000L)
                callEndedEvent.postValue(true)
            }
        }
    }

    fun updateConferenceCall() {
        viewModelScope.launch(io) {
            val list = CallManager.getCalls().map {
                val networkCountry = OneApp.instance.networkCountry
                val uri = Uri.decode(it.details.handle.toString())
                // Unlike getNumber, a handle without "tel:" is passed on whole, because
                // substringAfter returns the input when the prefix is missing.
                val number = uri.substringAfter("tel:")
                val params = SearchPhoneNumberUseCase.Params(number, networkCountry)
                val recorder = searchPhoneNumberUseCase(params)
                recorder.apply {
                    canRecord = it.hasCapability(Call.Details.CAPABILITY_SEPARATE_FROM_CONFERENCE
                    )
                    canPause = it.hasCapability(Call.Details.CAPABILITY_DISCONNECT_FROM_CONFERENCE
                    )
                }
                it to recorder
            }
            callsChannel.emit(list)
        }
    }

    fun checkClearLog(number: String) {
        this.number = number
        viewModelScope.launch(io) {
            // Reads the field when the coroutine runs, so a newer checkClearLog call may already
            // have replaced the number. Until this lookup finishes, the flag keeps the previous
            // result.
            val secretNumber = secretContactRepo.getItemByNumber(this@CallingViewModel.number)
            this@CallingViewModel.secretContactExists = secretNumber != null
        }
    }

}
