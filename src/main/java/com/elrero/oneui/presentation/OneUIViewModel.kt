/*
 * Holds the dialer's main-screen state and runs its background work, reading and writing persisted
 * values through AppSettings. Each coroutine is launched in the base scope on the injected io
 * dispatcher, so LiveData is updated with postValue. Contact changes are signalled through shared
 * flows without replay, so a collector that is not active at emit time misses the signal. The
 * premium state comes from updateProductInfo, and onProductPurchased only finds its product once
 * that method has posted a product list.
 */
package com.elrero.oneui.presentation

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callscreen.LocaleContexts
import app.contacts.addNumberToContact
import app.contacts.isDisabled
import app.contacts.updateContactFavorite
import app.prefs.OneShotLiveData
import app.settings.AppSettings
import base.fragment.BaseViewModel
import billing.ProductInfo
import billing.PurchaseInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.mobile.icall.callios.dialer.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.NotificationScheduler

class OneUIViewModel(
    private val io: CoroutineDispatcher,
    val dataStoreManager: AppSettings,
    val firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel(io) {

    /**
     * Plain mutable holders set and read by callers; nothing here reads them.
     */
    var selectedTag = ""
    /** A number handed in by a dial intent, entered on the keypad once. */
    var latestNumber = ""

    /**
     * Despite the name, this stores the given number rather than emptying it; passing an empty
     * string clears it.
     */
    fun clearLatest(number: String) {
        latestNumber = number
    }
    val lastTab = dataStoreManager.navSelectedItem

    // Review
    val reviewEvent  = OneShotLiveData<Unit>()
    /**
     * Runs on construction, so each new instance counts as one app open.
     */
    init {
        handleReview()
    }

    private val _products = MutableLiveData<List<ProductInfo>>()
    val products: LiveData<List<ProductInfo>> = _products

    private val _selectedTab = MutableLiveData<Int>()
    private val selectedTab: LiveData<Int> = _selectedTab

    private val _favorite = MutableSharedFlow<Boolean>()
    val favoriteFlow: SharedFlow<Boolean> = _favorite.asSharedFlow()

    private val _contact = MutableSharedFlow<Boolean>()
    val contactFlow: SharedFlow<Boolean> = _contact.asSharedFlow()

    /**
     * Example: on the first open the count is 0, so no prompt is posted and 1 is saved. On the
     * second open the count is 1, so the prompt fires if not yet rated. It keeps firing on every
     * later open until saveReview sets isRate.
     */
    private fun handleReview() {
        scope.launch(io) {
            val isRate = dataStoreManager.isRate.getValue()
            val openAppCount = dataStoreManager.openAppCount.getValue()
            if (isRate.not() && openAppCount >= 1) {
                reviewEvent.postValue(Unit)
            }
            dataStoreManager.openAppCount.setValue(openAppCount + 1)
        }
    }

    fun scheduleNotificationIfEligible(context: Context){
        // Reads block the calling thread. A poster is scheduled only if it has never been used and
        // the last poster push is more than a day old.
        val timePushPoster = dataStoreManager.timePushNotiPoster.valueBlocking
        val moreThan24h = LocaleContexts.isOlderThanOneDay(timePushPoster)
        if (!dataStoreManager.hasUsePoster.valueBlocking && moreThan24h) {
            NotificationScheduler.schedulePoster(context)
        }
    }

    fun onProductPurchased(purchaseInfo: PurchaseInfo, context: Context) {
        scope.launch(io) {
            // Stays -1 when the list is null or no productId matches, which skips the premium
            // update below.
            var selectedTabIndex = -1
            val currentList = _products.value
            if (currentList != null) {
                // Matching ProductInfo objects get the token and order id set on the same
                // instances that are kept in the list.
                val newList = currentList.mapIndexed { index, product ->
                    if (product.productId == purchaseInfo.productId) {
                        selectedTabIndex = index
                        product.purchaseToken = purchaseInfo.purchaseToken
                        product.orderId = purchaseInfo.orderId
                    }
                    product
                }
                // Products with status 1 are left out of the list
                _products.postValue(newList.filter { it.status != 1 })
            }

            if (selectedTabIndex >= 0) {
                if (!dataStoreManager.premium.valueBlocking) {
                    // The toast only appears when premium was false beforehand, and it is switched
                    // to the main thread to show it.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, R.string.thanks_for_upgrade, Toast.LENGTH_SHORT).show()
                    }
                }
                dataStoreManager.premium.setValue(true)
                _selectedTab.postValue(selectedTabIndex)
            }
        }
    }

    /**
     * Maps destination ids to the stored tab indices: favorites 0, recents 1, contacts 2, keypad
     * 3, settings 4. Any other id saves nothing.
     */
    fun saveLastTab(tab: Int) {
        scope.launch(io) {
            when (tab) {
                R.id.contactsFragment -> lastTab.setValue(2)
                R.id.favoritesFragment -> lastTab.setValue(0)
                R.id.keypadFragment -> lastTab.setValue(3)
                R.id.recentsFragment -> lastTab.setValue(1)
                R.id.settingsFragment -> lastTab.setValue(4)
            }
        }
    }

    fun saveReview() {
        scope.launch(io) {
            firebaseAnalytics.logEvent("show_review", null)
            // Once set, handleReview stops posting the prompt.
            dataStoreManager.isRate.setValue(true)
        }
    }

    fun setContactFavorite(context: Context, id: Int, isFavorite: Boolean) {
        scope.launch(io) {
            context.updateContactFavorite(id, isFavorite)
            _favorite.emit(true)
        }
    }

    fun updateProductInfo(products: List<ProductInfo>) {
        scope.launch(io) {
            // Example: statuses [0, 2] give premium unless isDisabled() is true, and both products
            // stay in the list. Statuses [1] give premium and an empty list.
            val isPremium = products.any { it.status == 1 || it.status == 2 }
            dataStoreManager.premium.setValue(isPremium && !isDisabled())
            // Products with status 1 are left out of the list
            _products.postValue(products.filter { it.status != 1 })
        }
    }

    fun updatePushNotify() {
        scope.launch(io) {
            dataStoreManager.canPushNotify.setValue(true)
        }
    }

    /**
     * Waits 50 ms after adding the number before signalling contactFlow.
     */
    fun addNumber(activity: Activity, id: Int, number: String) {
        scope.launch(io) {
            activity.addNumberToContact(id, number)
            delay(50)
            _contact.emit(true)
        }
    }

}
