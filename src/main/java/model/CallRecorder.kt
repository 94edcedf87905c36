package model

import com.elrero.core.data.model.contacts.PhoneNumber

/**
 * What the app knows of the other side of a call: the number, and the contact it belongs to once
 * looked up ([hasContact]). In a conference row it also tells whether that leg can be split off or
 * hung up.
 */
class CallRecorder {
    var label: String = ""
    var phoneNumbers: List<PhoneNumber> = emptyList()
    var id: String = ""
    var number: String = ""
    var name: String = ""
    var photoUri: String = ""
    /** The contact's company, shown after the name on the call notification. */
    var company: String = ""
    var contactId: Int = -1
    var hasContact: Boolean = false
    var canSplit: Boolean = false
    var canDisconnect: Boolean = false

    /** The name, or for a caller without one the number that contains what was [typed]. */
    fun getDisplayName(typed: String): String =
        name.ifEmpty { phoneNumbers.firstOrNull { it.number.contains(typed) }?.number ?: number }
}
