/*
 * Declares the paywall, back navigation, tab selection and purchase operations.
 */
package app.ui

interface PurchaseActions {

    fun showPaywall()

    fun navigateBack()

    fun selectTab(index: Int)

    fun purchase(sku: String)
}
