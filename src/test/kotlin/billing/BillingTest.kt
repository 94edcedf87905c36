/*
 * Drives a BillingManager into a OneUIViewModel and the shared settings store, and checks how the
 * store's answers move the premium flag. The manager's product callback goes to the view model's
 * updateProductInfo. Its purchase callback hands each purchase to onProductPurchased with a real
 * activity, so the flag can change only through the view model. Billing callbacks are posted to
 * the main looper, so the test pumps it with awaitUntil instead of asserting at once. Premium is
 * forced true first, so a later false proves the store's answer arrived.
 */
package billing

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.contacts.dataStore
import app.settings.AppSettings
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.elrero.oneui.presentation.OneUIViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The store's answers reach the premium flag the way OneUIActivity joins them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Polls for up to 5000 ms. Each round idles the main looper so posted callbacks run, then
     * sleeps 20 ms so work on Dispatchers.IO can go on. The final assert fails the test if the
     * deadline passed with the condition still false.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun unpaidAnswerClearsPremiumAndOnlyATestPurchaseSetsIt() {
        val settings = AppSettings(context.dataStore)
        // As on a fresh install: premium until the store answers.
        runBlocking { settings.premium.setValue(true) }
        val viewModel = OneUIViewModel(Dispatchers.IO, settings, FirebaseAnalytics.getInstance(context))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val billing = BillingManager(
            context, listOf("premium_lifetime", "premium_yearly"),
            onProductsLoaded = viewModel::updateProductInfo,
            onPurchased = { viewModel.onProductPurchased(it, activity) }
        )

        billing.startConnection()
        // Both parts must hold. A cleared flag alone could be seen before the product details
        // arrive, and the condition asks for exactly two products as well.
        awaitUntil { !settings.premium.valueBlocking && viewModel.products.value?.size == 2 }

        // Without a purchase the test set, the store cancels the flow and nothing changes.
        billing.launchPurchase(activity, "premium_lifetime")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, settings.premium.valueBlocking)

        BillingClient.setTestPurchase(Purchase(listOf("premium_lifetime"), "token-1", "order-1"))
        billing.launchPurchase(activity, "premium_lifetime")
        awaitUntil { settings.premium.valueBlocking }
        // The purchase must also reach the view model's product list, carrying the token set
        // above, not just the flag.
        awaitUntil { viewModel.products.value?.first()?.purchaseToken == "token-1" }
    }
}
