/*
 * Wraps a Play Billing client for a fixed list of product ids. startConnection must be called
 * first. Once setup reports OK, it queries existing purchases and reports every id in productIds,
 * in that order, as owned or not owned. Purchases completed later arrive through the client's
 * purchases listener instead. That listener reports one PurchaseInfo per product in each purchase.
 */
package billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * The store as the app uses it: once connected it reports every product in [productIds] with its
 * purchase state ([STATUS_OWNED] or [STATUS_NOT_OWNED]); [launchPurchase] buys one, and a
 * completed purchase is reported to [onPurchased].
 */
class BillingManager(
    context: Context,
    private val productIds: List<String>,
    private val onProductsLoaded: (List<ProductInfo>) -> Unit,
    private val onPurchased: (PurchaseInfo) -> Unit
) {
    /**
     * Only an OK result reports anything, so a cancelled or failed purchase produces no callback.
     * A purchase holding two products gives two callbacks that share its token and order id. A
     * missing order id becomes an empty string.
     */
    private val client = BillingClient.newBuilder(context).setListener { result, purchases ->
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases.orEmpty().forEach { purchase ->
                purchase.products.forEach { onPurchased(PurchaseInfo(it, purchase.purchaseToken, purchase.orderId.orEmpty())) }
            }
        }
    }.build()

    fun startConnection() {
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Any other setup result ends without reporting products. A disconnect is ignored
                // as well, so nothing here reconnects.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) queryProducts()
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun queryProducts() {
        client.queryPurchasesAsync { _, purchases ->
            val owned = purchases.flatMap { it.products }.toSet()
            onProductsLoaded(productIds.map { ProductInfo(it, if (it in owned) STATUS_OWNED else STATUS_NOT_OWNED) })
        }
    }

    fun launchPurchase(activity: Activity, productId: String) {
        client.launchBillingFlow(activity, productId)
    }

    companion object {
        const val STATUS_NOT_OWNED = 0
        const val STATUS_OWNED = 1
    }
}
