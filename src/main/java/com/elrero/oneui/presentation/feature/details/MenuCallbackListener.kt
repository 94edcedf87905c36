/*
 * For a chosen popup item, hands runAndPostUI an AccountLookupFallback for the account and a
 * collector that calls the item's title with that account.
 */
package com.elrero.oneui.presentation.feature.details

import model.PopupItem

class MenuCallbackListener(private val fragment: ContactDetailFragment) : (PopupItem) -> Unit {
    override fun invoke(item: PopupItem) {
        fragment.getContactViewModelOf().runAndPostUI(AccountLookupFallback(fragment), CallWithAccountFallbackCollector(fragment, item))
    }
}
