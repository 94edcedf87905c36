/*
 * Backs a recent-call detail screen by gating an interstitial ad, tracking which SIM slot is
 * selected, and loading the contact behind a phone number. showInterAd fires interAdShown exactly
 * once per call, either straight away or from the ad use case's callback, so the screen can
 * continue either way. getContactDetail resolves a number on the io dispatcher, refreshes the
 * shared CallThemes contact cache and publishes into a one-slot replay flow. getContact reads that
 * flow's replay cache, so it needs a prior getContactDetail emission to have something to return.
 */
package com.elrero.oneui.presentation.feature.details

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import analytics.FirebaseConfigManager

import app.ads.InterstitialAdManager
import app.ads.NativeAdLoader
import app.callscreen.getCallAccounts
import app.callscreen.CallThemes
import app.contacts.intOrZero
import app.contacts.resolvePhoneLabels
import app.model.ContactPosterModel
import app.prefs.OneShotLiveData
import app.settings.AppSettings

import base.fragment.BaseViewModel

import callerid.CallerInfoLoader

import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.elrero.core.data.model.contacts.Contact

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.repository.ContactPosterRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import usecase.ShowInterAdUseCase

class RecentDetailViewModel(
    context: Context,
    private val io: CoroutineDispatcher,
    private val contactsHelper: CallerInfoLoader,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebaseConfigManager: FirebaseConfigManager,
    private val showInterAdUseCase: ShowInterAdUseCase,
    private val contactPosterRepo: ContactPosterRepository,
    private val dataStoreManager: AppSettings,
    private val nativeAdManager: NativeAdLoader,
    private val interAdManager: InterstitialAdManager,
) : BaseViewModel(io) {

    private val interAdEvent = OneShotLiveData<Unit>()
    private val interAdChannel = MutableSharedFlow<Boolean>()

    val interAdState = interAdChannel.asSharedFlow()
    val interAdShown: OneShotLiveData<Unit>
        get() = interAdEvent

    private val nativeAdEvent = OneShotLiveData<Result<NativeAd>>()

    // App Settings
    private val wallpaper = dataStoreManager.wallpaperValue.valueBlocking

    // ----------------------------------------------------------
    // SIM HANDLING
    // ----------------------------------------------------------
    private val simSubscriptionId: Int
    /**
     * Seeded in init with the default account's slot, so it can start at -1 when no account is the
     * default.
     */
    private val mutableSimSlot: MutableStateFlow<Int>
    private val simSlot: StateFlow<Int>

    val subscriptionId: Int
        get() = simSubscriptionId
    val simSlotState: StateFlow<Int>
        get() = simSlot

    // ----------------------------------------------------------
    // CONTACT HANDLING
    // ----------------------------------------------------------
    private val contactChannel = MutableSharedFlow<Contact?>(1)
    /**
     * A replay of one keeps the latest contact, or null, for late collectors and for getContact.
     */
    private val contactFlow = contactChannel.asSharedFlow()
    val contactEvents get() = contactFlow

    fun posterFor(contactId: Int): LiveData<ContactPosterModel?> =
        contactPosterRepo.getItemByContactIdFlow(contactId).asLiveData()

    val wallpaperValue: Int
        get() = wallpaper

    init {
        // Pre-loading interstitial ad on ViewModel init
        if (firebaseConfigManager.getConfig().enableInterRecentDetail) {
            interAdManager.loadAd()
        }

        // Takes the slot of the first account flagged as default, falling back to -1.
        simSubscriptionId = context.getCallAccounts()
            .firstOrNull { it.isDefault }
            ?.slot ?: -1

        mutableSimSlot = MutableStateFlow(simSubscriptionId)
        simSlot = mutableSimSlot.asStateFlow()
    }

    fun showInterAd(activity: Activity) {
        // With the ad disabled by remote config, the completion signal is sent at once so the
        // screen is not left waiting.
        if (!firebaseConfigManager.getConfig().enableInterRecentDetail) {
            interAdShown.setValue(Unit)
            return
        }
        // The ad shows only when it is loaded and the minimum interval has passed. Otherwise
        // completion is signalled immediately, so each call produces one interAdShown value.
        scope.launch {
            // Check if the ad is ready
            if (interAdManager.isAdReady() && interAdManager.isShowIntervalPassed()) {

                // 1. Show a brief loading indicator
                loadingEvent.setValue(true)

                // 2. Short delay before showing the ad
                delay(500)

                // 3. Hide loading indicator
                loadingEvent.setValue(false)

                // Show the ad; the callback reports when it is done
                showInterAdUseCase.execute(ShowInterAdUseCase.Params(activity,
                    interAdManager) {
                    interAdShown.setValue(Unit)
                })
            } else {
                interAdShown.setValue(Unit)
            }
        }
    }

    fun doChangeSim() {
        scope.launch(io) {
            val current = mutableSimSlot.value
            // Toggles between slots 0 and 1, for example 0 becomes 1 and 1 becomes 0.
            val newValue = 1 - current
            mutableSimSlot.emit(newValue)
        }
    }

    fun getContact(
        callback: (Contact?) -> Unit,
    ) {
        scope.launch {
            // last() throws when the replay cache is empty, so getContactDetail must have emitted
            // before this is called.
            val latestValue = contactEvents.replayCache.last()
            callback(latestValue) //  Receive via callback
        }
    }

    fun getContactDetail(context: Context, phoneNo: String?) {
        scope.launch(io) {
            // A null or empty number publishes null, so observers see no contact rather than a
            // stale one.
            if (phoneNo.isNullOrEmpty()) {
                contactChannel.emit(null)
                return@launch
            }

            // Look up the contact ID for the number
            val contactId = contactsHelper.lookupContactName(phoneNo)?.first ?: 0
            // Fetch full contact info
            val contact = contactsHelper.loadContact(contactId)

            // Update the cached contact list
            handleUpdateContact(contact)
            // Replaces the raw numbers with labelled ones, treating a null list as empty, before
            // the contact is emitted.
            contact?.apply {
                phoneNumbers = context.resolvePhoneLabels(phoneNumbers ?: emptyList())
            }

            // Share final result
            contactChannel.emit(contact)
        }
    }

    /**
     * Updates an existing CallThemes.contacts entry with the same id only when its lookupKey
     * differs. A contact that is not already listed is never added, and a null contact is ignored.
     */
    private fun handleUpdateContact(contact: Contact?) {
        contact ?: return

        scope.launch(io) {
            val index = CallThemes.contacts.indexOfFirst { it.id == contact.id }
            if (index != -1 && CallThemes.contacts[index].lookupKey != contact.lookupKey) {
                CallThemes.contacts[index] = contact
            }
        }
    }
}
