package data

import callerid.CallerInfoLoader
import contact.ContactLookup
import model.CallRecorder

/** Finds who a phone number belongs to, among the device's contacts. */
class ContactsRepositoryImpl(
    private val contactLookup: ContactLookup,
    private val callRepository: CallRepositoryImpl,
    private val callerInfoLoader: CallerInfoLoader
) {
    fun searchPhoneNumber(number: String, networkCountry: String): CallRecorder = contactLookup.lookupContact(number)
}
