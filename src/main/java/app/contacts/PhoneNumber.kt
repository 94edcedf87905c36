/*
 * Compares numbers through PhoneNumberUtils, and accepts strings made only of digits, spaces and +
 * - ( ) * #.
 */
package app.contacts

import android.telephony.PhoneNumberUtils

fun String.compare(
    destination: String
): Boolean {
    return PhoneNumberUtils.compare(
        this,
        destination
    )
}

fun String.isPhoneNumber(): Boolean {
    return "^[0-9+\\-\\)\\( *#]+$".toRegex().matches(this)
}
