/*
 * Helpers on telecom Call objects that read state, duration, direction, capabilities and caller
 * details. They choose between newer Call.Details fields and older ones by Android version.
 * Several of them accept a null Call and return a neutral value for it.
 */
package app.callscreen

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.telecom.Call
import model.CallRecorder
import app.contacts.getIntValue
import app.contacts.getStringValue
import app.contacts.intOrZero
import app.contacts.isAndroid10OrLater
import app.contacts.isAndroid12OrLater
import app.contacts.query
import app.contacts.runCatchReturn

/**
 * Whole seconds since the call connected. A call connected 90,500 ms ago gives 90. A call that is
 * null or not yet connected (connect time 0) gives 0.
 */
fun Call?.getCallDurationSeconds(): Int {
    if (this == null) return 0
    val connectTimeMillis = this.details.connectTimeMillis
    if (connectTimeMillis == 0L) return 0
    return ((System.currentTimeMillis() - connectTimeMillis) / 1000).toInt()
}

/**
 * A null call counts as disconnected. Android 12 and later read the state from details instead of
 * the Call itself.
 */
fun Call?.getCallState(): Int {
    if (this == null) return Call.STATE_DISCONNECTED
    return if (isAndroid12OrLater()) this.details.state else this.state
}

fun Call.isRinging() = getCallState() == Call.STATE_RINGING

/**
 * States treated as outgoing by isOutgoing before Android 10, when the call direction is not
 * available.
 */
private val activeStates = arrayOf(
    Call.STATE_CONNECTING,
    Call.STATE_DIALING,
    Call.STATE_SELECT_PHONE_ACCOUNT
)

/**
 * If reading the handle fails or it is null, an empty CallRecorder is returned. A handle without
 * "tel:" also gives a recorder with only default fields.
 */
fun Call.getCallerInfo(context: Context): CallRecorder {
    val number =
        runCatchReturn { details?.handle?.toString() } ?: return CallRecorder()
    val numberD = Uri.decode(number)
    val callRecorder = CallRecorder()
    if (numberD.contains("tel:")) {
        // The number also serves as the name until a contact match replaces it.
        val name = numberD.substringAfter("tel:")
        callRecorder.number = name
        callRecorder.name = name
        if (name.isNotEmpty()) {
            val uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(name)
            )
            val projection = arrayOf(
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.PhoneLookup.CONTACT_ID,
                ContactsContract.Contacts.PHOTO_URI
            )
            context.query(
                uri,
                projection
            ) {
                // Values from the phone lookup replace the number-based name. Missing strings
                // become empty and a missing contact id becomes 0.
                val _name = it.getStringValue(ContactsContract.Contacts.DISPLAY_NAME) ?: ""
                val _id = it.getIntValue(ContactsContract.PhoneLookup.CONTACT_ID).intOrZero()
                val photoUri = it.getStringValue(ContactsContract.Contacts.PHOTO_URI) ?: ""
                callRecorder.name = _name
                callRecorder.photoUri = photoUri
                callRecorder.contactId = _id
                callRecorder.hasContact = true
            }
        } else if (this.details.callerDisplayName != null) {
            callRecorder.name = this.details.callerDisplayName
        }
    }
    return callRecorder
}

fun Call.isOutgoing(): Boolean {
    return if (isAndroid10OrLater())
        details.callDirection == android.telecom.Call.Details.DIRECTION_OUTGOING
    else activeStates.contains(getCallState())
}

/**
 * Bitmask test. It is true if any bit of the given capability is set in the call's capabilities.
 */
fun Call.hasCapability(capability: Int) = (details.callCapabilities and capability) != 0

/**
 * True only for a non-null call whose details carry the conference property.
 */
fun Call?.hasPrimaryProperty(): Boolean{
    return this != null && this.details?.hasProperty(Call.Details.PROPERTY_CONFERENCE) == true
}
