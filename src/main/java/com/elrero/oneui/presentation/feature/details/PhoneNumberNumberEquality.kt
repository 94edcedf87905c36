/*
 * Reports two phone numbers as equal when their number fields match; no other field is compared.
 */
package com.elrero.oneui.presentation.feature.details

import com.elrero.core.data.model.contacts.PhoneNumber

object PhoneNumberNumberEquality : (PhoneNumber, PhoneNumber) -> Boolean {
    override fun invoke(oldItem: PhoneNumber, newItem: PhoneNumber): Boolean {
        return oldItem.number == newItem.number
    }
}
