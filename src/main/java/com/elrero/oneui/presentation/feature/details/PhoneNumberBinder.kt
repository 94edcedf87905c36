/*
 * Binds one phone number row of the detail fragment's phone list. It sets the label and number,
 * hides the divider on the final row, copies the number on a long press and places a call on a
 * tap. A tap first works out a SIM account handle in the view model's runAndPostUI, then passes
 * that handle, which may be null, to placeCall.
 */
package com.elrero.oneui.presentation.feature.details

import android.view.View
import androidx.viewbinding.ViewBinding
import com.elrero.core.data.model.contacts.PhoneNumber
import com.mobile.icall.callios.dialer.R
import app.binding.PhoneDetailRowBinding
import app.callscreen.getCallAccounts
import app.callscreen.hasDefaultSimAccount
import app.contacts.copyToClipboard
import app.contacts.placeCall

class PhoneNumberBinder(private val fragment: ContactDetailFragment) : (ViewBinding, Any, Int) -> Unit {
    /**
     * The item must be a PhoneNumber, or the cast throws.
     */
    override fun invoke(binding: ViewBinding, item: Any, position: Int) {
        bindPhoneNumber(
            binding = binding,
            item = item as PhoneNumber,
            position = position,
        )
    }

    private fun bindPhoneNumber(
        binding: ViewBinding,
        item: PhoneNumber,
        position: Int,
    ) {
        // Bindings of any other type are left untouched.
        if (binding !is PhoneDetailRowBinding) return
        binding.nameValue.text = fragment.getString(R.string.mobile)
        binding.phoneTypeValue.text = item.number

        // The divider is hidden after the last row and when there is only one row
        val divider = binding.divider
        // With three rows, positions 0 and 1 show the divider and position 2 hides it.
        divider.visibility =
            if (
                position == ContactDetailFragment.getPhoneAdapterOf(fragment).itemCount - 1 ||
                    ContactDetailFragment.getPhoneAdapterOf(fragment).itemCount <= 1
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

        binding.container.setOnLongClickListener {
            this.onItemLongClick(fragment, item, it)
        }

        binding.container.setOnClickListener {
            this.onItemClick(fragment, item, it)
        }
    }

    private fun onItemLongClick(fragment: ContactDetailFragment, item: PhoneNumber, view: View): Boolean {
        fragment.requireContext().copyToClipboard(item.number)
        // Returning true marks the long press as handled, so no click follows it.
        return true
    }

    private fun onItemClick(fragment: ContactDetailFragment, item: PhoneNumber, view: View) {
        ContactDetailFragment.getContactViewModelOf(fragment).runAndPostUI(asyncRoot@{
            val viewModel = ContactDetailFragment.getContactViewModelOf(fragment)
            // A handle is looked up only when a default SIM account exists and the chosen simId
            // differs from defaultSimId. For example, simId 1 with a default of 0 looks for the
            // account in slot 1. Otherwise the handle is null.
            val phoneAccount = if (fragment.requireContext().hasDefaultSimAccount() && viewModel.simId.value != viewModel.defaultSimId) {
                // If no account is in the selected SIM slot, the handle is null too.
                fragment.requireContext().getCallAccounts().find {
                    it.slot == (viewModel.simId.value)
                }?.phoneAccount
            } else {
                null
            }
            return@asyncRoot phoneAccount?.accountHandle
        }, asyncAction@{ handle ->
            fragment.requireContext().placeCall(item.number, handle)
        })
    }
}
