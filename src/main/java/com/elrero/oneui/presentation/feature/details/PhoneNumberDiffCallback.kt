/*
 * Treats two phone numbers as the same when their number values are equal, whatever their other
 * fields hold.
 */
package com.elrero.oneui.presentation.feature.details

import com.elrero.core.data.model.contacts.PhoneNumber

object PhoneNumberDiffCallback : (PhoneNumber, PhoneNumber) -> Boolean {
    override fun invoke(oi: PhoneNumber, ni: PhoneNumber): Boolean {
        return oi.number == ni.number
    }
}
