/*
 * Backs a contact detail screen: it loads one contact off the main thread, swaps in resolved phone
 * labels, and replays it to collectors, while the poster for a contact comes from the repository
 * as LiveData. Interstitial and native ads are gated by remote config flags, and their outcomes
 * arrive through one-shot LiveData. Deletion and the current SIM slot are published as flows.
 * getContact reads only the replayed contact, so it finds nothing until getContactDetail has
 * emitted one.
 */
package com.elrero.oneui.presentation.feature.details

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.ads.InterstitialAdManager
import app.ads.NativeAdLoader
import base.fragment.BaseViewModel
import callerid.CallerInfoLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.elrero.core.data.model.contacts.Contact
import com.mobile.icall.callios.dialer.R
import analytics.FirebaseConfigManager
import app.contacts.deleteContactById
import app.contacts.resolvePhoneLabels
import app.prefs.OneShotLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.model.ContactPosterModel
import app.repository.ContactPosterRepository
import app.settings.AppSettings
import app.callscreen.getCallAccounts
import usecase.ShowInterAdUseCase

class ContactDetailViewModel(
    private val context: Context,
    private val io: CoroutineDispatcher,
    private val contactsHelper: CallerInfoLoader,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebaseConfigManager: FirebaseConfigManager,
    private val interAdManager: InterstitialAdManager,
    private val showInterAdUseCase: ShowInterAdUseCase,
    private var contactPosterRepo: ContactPosterRepository,
    private val dataStoreManager: AppSettings,
    private val nativeAdManager: NativeAdLoader
) : BaseViewModel(io) {

    /**
     * There is no replay here, so a delete signal emitted while nobody collects is dropped.
     */
    private val _deleteEvent = MutableSharedFlow<Boolean>()
    val deleteFlow: SharedFlow<Boolean> = _deleteEvent.asSharedFlow()
    val interAdFinished = OneShotLiveData<Unit>()
    val nativeAdResult = OneShotLiveData<Result<NativeAd>>()
    val wallpaperValue = dataStoreManager.wallpaperValue.valueBlocking
    private val contactPosterState = MutableStateFlow<ContactPosterModel?>(null)

    init {
        // The interstitial is preloaded only when the same flag that showInterAd checks is on.
        if (firebaseConfigManager.getConfig().enableInterContactDetail) {
            interAdManager.loadAd()
        }
    }

    // SIM slot of the default calling account (0 or 1, as doChangeSim switches), or -1 when there is none
    val defaultSimId: Int =
        context.getCallAccounts().firstOrNull { it.isDefault }?.slot ?: -1

    /**
     * Property initializers run in declaration order, so defaultSimId is already computed here and
     * -1 can be the starting slot.
     */
    private val simIdState = MutableStateFlow(defaultSimId)
    val simId: StateFlow<Int> = simIdState.asStateFlow()

    /**
     * replay = 1 keeps the last result, null included, for late collectors and for getContact.
     */
    private val _contactFlow = MutableSharedFlow<Contact?>(replay = 1)
    val contactFlow: SharedFlow<Contact?> = _contactFlow.asSharedFlow()

    fun getContactDetail(context: Context, contactId: Int?) {
        scope.launch(io) {
            val contact = contactsHelper.loadContact(contactId)
            // A found contact has its phone numbers replaced in place before it is emitted; a
            // missing contact emits null, so observers still get an answer.
            contact?.apply {
                phoneNumbers = context.resolvePhoneLabels(contact.phoneNumbers ?: emptyList())
                _contactFlow.emit(this)
            }
                ?: _contactFlow.emit(null)
        }
    }

    fun getContactPoster(contactId: Int): LiveData<ContactPosterModel?> {
        return contactPosterRepo.getItemByContactIdFlow(contactId).asLiveData()
    }

    /**
     * The enable flag is passed to the loader rather than checked here. A failure posts an empty
     * Throwable, so observers see only that loading failed, not why.
     */
    fun loadNativeAd() {
        val unitId = context.getString(R.string.native_contact_detail)
        nativeAdManager.loadNativeAd(
            context,
            firebaseConfigManager.getConfig().enableNativeContactDetail,
            unitId,
            onAdLoaded = {
                nativeAdResult.postValue(Result.success(it))
            },
            onAdFailedToLoad = {
                nativeAdResult.postValue(Result.failure(Throwable()))
            }
        )
    }

    fun showInterAd(activity: Activity) {
        if (!firebaseConfigManager.getConfig().enableInterContactDetail) {
            // With the flag off, finish is posted at once, so callers waiting on interAdFinished
            // still go on.
            interAdFinished.postValue(Unit)
            return
        }
        scope.launch {
            // An ad is shown only when ready and past the interval; in every other case finish is
            // posted straight away.
            if (interAdManager.isAdReady() && interAdManager.isShowIntervalPassed()) {
                // The loading indicator is shown for 500 ms before the ad opens.
                loadingEvent.postValue(true)
                delay(500)
                loadingEvent.postValue(false)
                showInterAdUseCase.execute(
                    ShowInterAdUseCase.Params(
                        activity,
                        interAdManager,
                        { interAdFinished.postValue(Unit) }
                    )
                )
            } else {
                interAdFinished.postValue(Unit)
            }
        }
    }

    /**
     * The event is emitted as true after the delete call returns and a 25 ms pause.
     */
    fun deleteContact(context: Context, contactId: Int) {
        scope.launch(io) {
            context.deleteContactById(contactId.toLong())
            delay(25)
            _deleteEvent.emit(true)
        }
    }

    // Switches between SIM slot 0 and 1
    fun doChangeSim() {
        scope.launch(io) {
            // 0 becomes 1, and 1 or no slot becomes 0.
            simIdState.emit(if (simIdState.value == 0) 1 else 0)
        }
    }

    /**
     * The callback is skipped when no contact has been emitted yet or when the last emission was
     * null.
     */
    fun getContact(callback: (Contact) -> Unit) {
        scope.launch {
            val contact = contactFlow.replayCache.lastOrNull()
            contact?.let(callback)
        }
    }
}
