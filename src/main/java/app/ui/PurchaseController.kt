/*
 * Implements the purchase actions against the hosting activity, which must be a OneUIActivity. The
 * cast happens lazily on first use, so a wrong activity type fails then rather than at
 * construction.
 */
package app.ui

import androidx.fragment.app.FragmentActivity
import app.contacts.restartApp
import app.dialogs.MessageDialog
import com.elrero.oneui.presentation.OneUIActivity
import com.mobile.icall.callios.dialer.R

class PurchaseController(fragmentActivity: FragmentActivity) : PurchaseActions {

    private val activity: OneUIActivity by lazy {
        fragmentActivity as OneUIActivity
    }

    /**
     * Showing the paywall is done by restarting the app.
     */
    override fun showPaywall() {
        activity.restartApp()
    }

    override fun navigateBack() {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun selectTab(index: Int) {
        activity.setReviewMode(index)
    }

    override fun purchase(sku: String) {
        val productList = activity.viewModel.products.value ?: emptyList()
        // Fewer than two loaded products, including none loaded yet, shows an error dialog and
        // stops.
        if (productList.size < 2) {
            val dialog = MessageDialog.newInstance(
                activity.getString(R.string.error),
                activity.getString(R.string.unexpected_error_occurred)
            )
            dialog.show(activity.supportFragmentManager, "")
            return
        }
        // An empty SKU buys the first loaded product.
        if (sku.isEmpty()) {
            activity.billingClient?.launchPurchase(activity, productList[0].productId)
            return
        }
        // With no billing client, the purchase call is skipped.
        activity.billingClient?.launchPurchase(activity, sku)
    }
}
