// Stand-in for Google Play Billing (not served here): a store with no account behind it. It owns
// nothing for the user, and a purchase launched from the app ends cancelled. Only a test's own call
// (BillingClient.setTestPurchase) may make a purchase complete.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting

class BillingResult(val responseCode: Int)

class Purchase(val products: List<String>, val purchaseToken: String, val orderId: String?)

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected()
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    fun startConnection(stateListener: BillingClientStateListener) =
        stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))

    /** The purchases the user owns. */
    fun queryPurchasesAsync(onResult: (BillingResult, List<Purchase>) -> Unit) =
        onResult(BillingResult(BillingResponseCode.OK), owned.toList())

    fun launchBillingFlow(activity: Activity, productId: String): BillingResult {
        val purchase = pending.remove(productId)
        if (purchase == null) {
            listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
            return BillingResult(BillingResponseCode.USER_CANCELED)
        }
        owned += purchase
        listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase))
        return BillingResult(BillingResponseCode.OK)
    }

    class Builder internal constructor() {
        private var listener = PurchasesUpdatedListener { _, _ -> }

        fun setListener(purchasesUpdatedListener: PurchasesUpdatedListener) = apply { listener = purchasesUpdatedListener }

        fun build() = BillingClient(listener)
    }

    companion object {
        private val owned = mutableListOf<Purchase>()
        private val pending = mutableMapOf<String, Purchase>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        /** Tests only: the next purchase flow for the purchase's product completes with it. */
        @VisibleForTesting
        @JvmStatic
        fun setTestPurchase(purchase: Purchase) {
            pending[purchase.products.first()] = purchase
        }
    }
}
