package com.elrero.core.data.model.contacts

import android.content.Context
import android.telephony.PhoneNumberUtils
import app.contacts.resolveLabel
import model.CallRecorder

/**
 * A contact as the app lists it: one raw contact's name parts and details. [id] is the aggregate
 * contact id. The list order and [name] follow the two display settings it was read with.
 */
data class Contact(
    val rawId: Int,
    val contactId: Int,
    val firstName: String,
    val surname: String,
    val middleName: String,
    val displayName: String,
    var phoneNumbers: List<PhoneNumber>,
    val accountName: String,
    val accountType: String,
    val nickname: String,
    val photoUri: String,
    val emails: List<Email>,
    val addresses: List<Address>,
    val events: List<Event>,
    val starred: Int,
    val ringtone: String = "",
    val notes: String = "",
    val organization: Organization = Organization("", ""),
    val websites: List<String> = emptyList(),
    val ims: List<IM> = emptyList(),
    val prefix: String = "",
    val suffix: String = "",
    val isBlocked: Boolean = false,
    val sortByFirstName: Boolean = true,
    val displayFirstNameFirst: Boolean = true
) : Comparable<Contact> {
    val id: Int get() = contactId

    /** True for the letter rows that head each initial in the contacts list. */
    var isHeader: Boolean = false

    /** A header row: [displayName] holds its letter. */
    constructor(indexInContactList: Int, contactId: Int, displayName: String, isHeader: Boolean) : this(
        indexInContactList, contactId, "", "", "", displayName, emptyList(), "", "", "", "", emptyList(), emptyList(), emptyList(), 0
    ) {
        this.isHeader = isHeader
    }

    /** The name as the list shows it, which a search also matches from its start. */
    val lookupName: String get() = name
    var timesContacted: Int = 0
    /** The colour of the letter avatar, when one was given to the contact. */
    var color: Int? = null
    /** The provider's lookup key, which stays valid when the contact's id changes. */
    var lookupKey: String = ""

    /** "First Middle Surname", or "Surname, First Middle"; the display name when no part is set. */
    val name: String
        get() {
            val given = listOf(prefix, firstName, middleName).filter { it.isNotBlank() }.joinToString(" ")
            val parts = if (displayFirstNameFirst) {
                listOf(given, surname, suffix).filter { it.isNotBlank() }.joinToString(" ")
            } else {
                listOf(surname, given).filter { it.isNotBlank() }.joinToString(", ")
            }
            return parts.ifBlank { displayName }
        }

    /** By first name or by surname, ignoring case; names that start with a letter come first. */
    override fun compareTo(other: Contact): Int {
        val mine = sortKey()
        val theirs = other.sortKey()
        val mineLetter = mine.firstOrNull()?.isLetter() == true
        val theirsLetter = theirs.firstOrNull()?.isLetter() == true
        if (mineLetter != theirsLetter) return if (mineLetter) -1 else 1
        return mine.compareTo(theirs, ignoreCase = true)
    }

    fun getNameToDisplay(): String = name

    /** The label of the first number ("Mobile", a custom label...), as a row under the name shows it. */
    fun getLabel(context: Context): String =
        phoneNumbers.firstOrNull()?.let { context.resolveLabel(it.type, it.label) }.orEmpty()

    /** The same contact with each number's normalized form filled in where the provider gave none. */
    fun normalize(): Contact = copy(phoneNumbers = phoneNumbers.map {
        if (it.normalizedNumber.isNotEmpty()) it else it.copy(normalizedNumber = PhoneNumberUtils.normalizeNumber(it.number))
    }).also {
        it.timesContacted = timesContacted
        it.lookupKey = lookupKey
        it.color = color
    }

    /** The contact as a call's other side: its first number and that number's label. */
    fun toCallRecorder(): CallRecorder = CallRecorder().also {
        it.id = contactId.toString()
        it.name = name
        it.number = phoneNumbers.firstOrNull()?.number.orEmpty()
        it.label = phoneNumbers.firstOrNull()?.label.orEmpty()
        it.phoneNumbers = phoneNumbers
        it.photoUri = photoUri
        it.contactId = contactId
        it.hasContact = true
    }

    fun sortKey(): String =
        (if (sortByFirstName) firstName.ifBlank { surname } else surname.ifBlank { firstName }).ifBlank { name }
}

data class Address(val formatted: String, val type: Int, val label: String)

data class Email(val address: String, val type: Int, val label: String)

data class Event(val startDate: String, val type: Int)

data class IM(val data: String, val protocol: Int, val customProtocol: String)

data class Organization(val company: String, val title: String)
