/*
 * Backs a dialer keypad screen by keeping the typed number, the chosen SIM slot, contact search
 * results and the latest call as flows, and by playing DTMF tones for key presses. getAllContacts
 * reads contacts from the Android contacts provider into the shared CallThemes.contacts list, and
 * checkNumber later searches whatever that list holds at that moment. Assigning a fast-dial number
 * takes two steps: getSimNumber records the pressed digit as pending, and addFastContact stores a
 * number under that digit and clears it. Most work runs as coroutines on the injected io
 * dispatcher in the base class scope.
 */
package com.elrero.oneui.presentation.feature.keypad

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.util.SparseArray
import android.util.SparseBooleanArray
import base.fragment.BaseViewModel
import com.elrero.core.data.model.call.RecentCall
import com.elrero.core.data.model.contacts.Address
import com.elrero.core.data.model.contacts.Contact
import com.elrero.core.data.model.contacts.Email
import com.elrero.core.data.model.contacts.Event
import com.elrero.core.data.model.contacts.IM
import com.elrero.core.data.model.contacts.Organization
import com.elrero.core.data.model.contacts.PhoneNumber
import app.callscreen.CallThemes
import app.callscreen.getCallAccounts
import app.contacts.toSearchKey
import app.settings.AppSettings
import app.contacts.getAddresses
import app.contacts.contactProjection
import app.contacts.getAllPhoneNumbers
import app.contacts.getEmails
import app.contacts.getEvents
import app.contacts.getIms
import app.contacts.getIntValue
import app.contacts.getLastCall
import app.contacts.getNicknames
import app.contacts.getNotes
import app.contacts.getOrganizations
import app.contacts.getStringValue
import app.contacts.getWebsites
import app.contacts.hasContactsPermission
import app.contacts.query
import callerid.CallerInfoLoader
import callerid.TonePlayer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import model.CallRecorder
import app.prefs.DataStorePreference

class KeypadViewModel(
    context: Context,
    private val io: CoroutineDispatcher,
    private val contactsHelper: CallerInfoLoader,
    private val toneGeneratorHelper: TonePlayer,
    private val dataStoreManager: AppSettings,
) : BaseViewModel(io) {

    /**
     * The typed number, changed only by the pressNumber overloads and clearNumber and exposed
     * read-only through getNumberFlow.
     */
    private val _number = MutableStateFlow("")
    private val number = _number.asStateFlow()

    private var selectedContact: CallRecorder? = null

    /**
     * Computed once, at construction: the slot of the first call account flagged as default, or -1
     * when no account is default or there are none. It is also the starting value of _simId.
     */
    private val defaultSimId: Int = context.getCallAccounts().firstOrNull { it.isDefault }?.slot ?: -1

    private val _simId = MutableStateFlow(defaultSimId)
    private val simId = _simId.asStateFlow()

    /**
     * These two preferences are handed out unchanged by getSlotOneSetting and getSlotTwoSetting;
     * the view model never reads them itself.
     */
    private val slotOneSetting = dataStoreManager.buttonKeypad

    private val slotTwoSetting = dataStoreManager.backgroundKeypad

    /**
     * replay = 1, so a collector that subscribes after a search still gets the most recent result
     * list.
     */
    private val _contacts = MutableSharedFlow<List<CallRecorder>>(replay = 1)
    private val contacts = _contacts.asSharedFlow()

    /**
     * No replay or buffer, so a call emitted while nobody collects is dropped and not delivered
     * later.
     */
    private val _latestCall = MutableSharedFlow<RecentCall>()
    private val latestCall = _latestCall.asSharedFlow()

    // Fast-dial key (2..9) waiting for a number to be assigned
    private var pendingAction: Int? = null


    fun getSelectedContact(): CallRecorder? {
        return selectedContact
    }

    fun setSelectedContact(contact: CallRecorder?) {
        selectedContact = contact
    }

    /**
     * If getLastCall returns null, nothing is emitted and collectors see no change.
     */
    fun getLatestNumber(context: Context) {
        scope.launch(io) {
            val call = context.getLastCall() ?: return@launch
            _latestCall.emit(call)
        }

    }

    /**
     * Loads nine kinds of contact data in parallel, each keyed by raw contact id. It then walks
     * the name rows with ContactCursorReader to build Contact objects, sorts them, and replaces
     * the contents of CallThemes.contacts. Without the contacts permission the list stays empty,
     * so the shared list is cleared.
     */
    fun getAllContacts(context: Context) {
        scope.launch(io) {
            val contactDisplay = dataStoreManager.contactDisplay.getValue()
            val sortOrder = dataStoreManager.sortOrder.getValue()
            val contacts = ArrayList<Contact>()
            val startMs = System.currentTimeMillis()

            if (context.hasContactsPermission()) {
                val seenContactIds = SparseBooleanArray()
                // All nine async jobs are awaited before the name query, because the reader looks
                // up every map for each row and needs them complete.
                val devicePhoneNumbersAS = async { context.getAllPhoneNumbers() }
                val nicknamesAS = async { context.getNicknames() }
                val emailsAS = async { context.getEmails() }
                val addressesAS = async { context.getAddresses() }
                val imsAS = async { context.getIms() }
                val eventsAS = async { context.getEvents() }
                val notesAS = async { context.getNotes() }
                val organizationsAS = async { context.getOrganizations() }
                val websitesAS = async { context.getWebsites() }
                val phoneNumbers = devicePhoneNumbersAS.await()
                val nicknames = nicknamesAS.await()
                val emails = emailsAS.await()
                val addresses = addressesAS.await()
                val ims = imsAS.await()
                val events = eventsAS.await()
                val notes = notesAS.await()
                val organizations = organizationsAS.await()
                val websites = websitesAS.await()

                // Only structured-name rows are selected; readContact is passed as the callback
                // that receives the cursor, and it appends to contacts.
                context.query(
                    ContactsContract.Data.CONTENT_URI,
                    contactProjection,
                    "mimetype = ?",
                    arrayOf("vnd.android.cursor.item/name"),
                    showErrors = false,
                    cursor = ContactCursorReader(
                        phoneNumbers = phoneNumbers,
                        seenIds = seenContactIds,
                        nicknames = nicknames,
                        emails = emails,
                        addresses = addresses,
                        ims = ims,
                        events = events,
                        notes = notes,
                        organizations = organizations,
                        websites = websites,
                        sortOrder = sortOrder,
                        contactDisplay = contactDisplay,
                        output = contacts,
                    )::readContact
                )
                // Sorting uses Contact's own comparison and is based on the sortOrder flag stored
                // in each contact.
                contacts.sort()
            }

            Logger.d("per_tag - getAllContacts ${contacts.size} items " + " spent: ${System.currentTimeMillis() - startMs} ms ")
            // The shared list is cleared and refilled in place rather than reassigned, so any
            // holder of the same list reference, including searchContacts, sees the new contents.
            val list = CallThemes.contacts
            list.clear()
            list.addAll(contacts)
        }
    }

    // Switches between SIM slot 0 and 1
    fun doChangeSim() {
        // Any value other than 0 becomes 0, and 0 becomes 1. With a default of -1, the first call
        // gives 0 and the next gives 1.
        scope.launch(io) {
            val modId = _simId.value
            _simId.emit(if (modId == 0) 1 else 0)
        }
    }

    fun checkNumber(number: String) {
        scope.launch(io) {
            val filteredContacts = searchContacts(number)
            _contacts.emit(filteredContacts)
        }
    }

    /**
     * Does nothing unless getSimNumber has set a pending digit first. The digit is read inside the
     * coroutine, and it is cleared after the write. A pending digit outside 2..9 writes nothing
     * but is still cleared.
     */
    fun addFastContact(phoneNumber: String) {
        if (pendingAction != null) {
            scope.launch(io) {
                when (pendingAction) {
                    2 -> dataStoreManager.fastNumberTwo.setValue(phoneNumber)
                    3 -> dataStoreManager.fastNumberThree.setValue(phoneNumber)
                    4 -> dataStoreManager.fastNumberFour.setValue(phoneNumber)
                    5 -> dataStoreManager.fastNumberFive.setValue(phoneNumber)
                    6 -> dataStoreManager.fastNumberSix.setValue(phoneNumber)
                    7 -> dataStoreManager.fastNumberSeven.setValue(phoneNumber)
                    8 -> dataStoreManager.fastNumberEight.setValue(phoneNumber)
                    9 -> dataStoreManager.fastNumberNine.setValue(phoneNumber)
                }
                pendingAction = null
            }
        }
    }

    /**
     * Records the digit as pending even when it returns "" for digits outside 2..9. The stored
     * number is read blocking on the calling thread.
     */
    fun getSimNumber(digit: Int): String {
        pendingAction = digit
        return when (digit) {
            2 -> dataStoreManager.fastNumberTwo.valueBlocking
            3 -> dataStoreManager.fastNumberThree.valueBlocking
            4 -> dataStoreManager.fastNumberFour.valueBlocking
            5 -> dataStoreManager.fastNumberFive.valueBlocking
            6 -> dataStoreManager.fastNumberSix.valueBlocking
            7 -> dataStoreManager.fastNumberSeven.valueBlocking
            8 -> dataStoreManager.fastNumberEight.valueBlocking
            9 -> dataStoreManager.fastNumberNine.valueBlocking
            else -> ""
        }
    }

    /**
     * An empty query returns an empty list without scanning. Otherwise a contact matches if a
     * stored number, with its spaces removed, contains the query, or if its name's search key
     * does. For example, query "123" matches "0 123 45" through "012345".
     */
    private fun searchContacts(query: String): List<CallRecorder> {
        val contacts = mutableListOf<Contact>()

        if (query.isNotEmpty()) {
            val contactsList = CallThemes.contacts
            for (contact in contactsList) {
                // Spaces are removed from the stored numbers only, and the query is used as given.
                // The name matches on its keypad digits (T9), so "26" finds "Anna".
                if (contact.phoneNumbers.any { removeSpaces(it.number).contains(query) } ||
                    contact.getNameToDisplay().toSearchKey().contains(query)
                ) {
                    contacts.add(contact)
                }
            }
        }

        // Matches keep the order of CallThemes.contacts, which is the sorted order after
        // getAllContacts.
        return contacts.map { it.toCallRecorder() }
    }

    private fun removeSpaces(string: String): String {
        return string.replace(" ", "")
    }

    fun getSlotOneSetting(): DataStorePreference<Int> {
        return slotOneSetting
    }

    fun getSlotTwoSetting(): DataStorePreference<Int> {
        return slotTwoSetting
    }

    fun getContactsFlow(): SharedFlow<List<CallRecorder>> {
        return contacts
    }

    fun getDefaultSimId(): Int {
        return defaultSimId
    }

    fun getSimIdFlow() = simId

    fun getNumberFlow(): StateFlow<String> {
        return number
    }

    fun getLatestCallFlow() = latestCall

    /**
     * Replaces the whole number, for example on paste, and plays no tone.
     */
    fun pressNumber(number: String) {
        scope.launch(io) {
            _number.emit(number)
        }
    }

    // Key codes: 1-9 digits, 10 '*', 11 '0', 12 '#', 13 delete last character, 14 '+'
    fun pressNumber(keyCode: Int) {
        // UNDISPATCHED runs the block on the caller's thread until it first suspends. Emitting to
        // a MutableStateFlow never suspends, so the whole update happens before this call returns.
        // As a result, fast presses read and append in the order they were made; for example, "12"
        // followed by key 3 gives "123".
        scope.launch(io, start = CoroutineStart.UNDISPATCHED) {
            when (keyCode) {
                in 1..9 -> {
                    val curent = _number.value
                    _number.emit(curent + keyCode)
                    // keypad starts its own coroutine, so the 150 ms tone does not delay the
                    // number update.
                    keypad(keyCode.digitToChar())
                }

                10 -> {
                    val curent = _number.value
                    _number.emit(curent + "*")
                    keypad('*')
                }

                11 -> {
                    val curent = _number.value
                    _number.emit(curent + "0")
                    keypad('0')
                }

                12 -> {
                    val curent = _number.value
                    _number.emit(curent + "#")
                    keypad('#')
                }

                // dropLast(1) on an empty string gives an empty string, so deleting with nothing
                // typed is harmless. No tone is played here.
                13 -> {
                    val curent = _number.value
                    _number.emit(curent.dropLast(1))
                }

                14 -> {
                    val curent = _number.value
                    _number.emit(curent + "+")
                    keypad('+')
                }
            }
        }
    }

    fun clearNumber() {
        scope.launch(io) {
            _number.emit("")
        }
    }

    /**
     * Plays a tone only when the dtmfSound setting is on. The tone is held for 150 ms and then
     * released.
     */
    fun keypad(key: Char) {
        scope.launch(io) {
            if (dataStoreManager.dtmfSound.getValue()) {
                toneGeneratorHelper.onDigitPressed(key)
                delay(150)
                toneGeneratorHelper.onDigitReleased()
            }
        }
    }


    /**
     * Turns one structured-name row into a Contact by joining it with the per-raw-contact maps
     * built earlier. Accepted contacts are appended to output, and seenIds is shared across rows
     * for the whole query.
     */
    private class ContactCursorReader(
        private val phoneNumbers: SparseArray<ArrayList<PhoneNumber>>,
        private val seenIds: SparseBooleanArray,
        private val nicknames: SparseArray<String>,
        private val emails: SparseArray<ArrayList<Email>>,
        private val addresses: SparseArray<ArrayList<Address>>,
        private val ims: SparseArray<ArrayList<IM>>,
        private val events: SparseArray<ArrayList<Event>>,
        private val notes: SparseArray<String>,
        private val organizations: SparseArray<Organization>,
        private val websites: SparseArray<ArrayList<String>>,
        private val sortOrder: Int,
        private val contactDisplay: Int,
        private val output: ArrayList<Contact>,
    ) {
        fun readContact(cursor: Cursor) {
            val rawContactId = cursor.getIntValue("raw_contact_id")
            val contactId = cursor.getIntValue("contact_id")
            val accountType = cursor.getStringValue("account_type").orEmpty()
            val accountName = cursor.getStringValue("account_name").orEmpty()
            // A row whose raw contact id has no entry in phoneNumbers is skipped before any name
            // column is read.
            val normalizedNumbers = phoneNumbers[rawContactId] ?: return
            val firstName = cursor.getStringValue("data2").orEmpty()
            val middleName = cursor.getStringValue("data5").orEmpty()
            val surname = cursor.getStringValue("data3").orEmpty()
            val displayName = cursor.getStringValue("data1").orEmpty()
            // The three name parts are joined with spaces and then checked with isNotBlank, so a
            // row with all three empty is skipped even if data1 has a display name.
            val hasVisibleName = (firstName + " " + middleName + " " + surname).isNotBlank()
            // seenIds is keyed by contact_id, not raw id. When several raw contacts belong to one
            // contact, only the first row that has a name and numbers is kept, and the contact is
            // marked seen only once it is accepted.
            if (!hasVisibleName || normalizedNumbers.isEmpty() || seenIds[contactId, false]) {
                return
            }

            seenIds.put(contactId, true)
            val namePrefix = cursor.getStringValue("data4").orEmpty()
            val nameSuffix = cursor.getStringValue("data6").orEmpty()
            val photoUri = cursor.getStringValue("photo_uri").orEmpty()
            val starred = cursor.getIntValue("starred")
            // Optional data missing from a map falls back to an empty string, an empty list or an
            // empty Organization. The last two flags are true when sortOrder or contactDisplay is
            // 0, and normalize() is applied before the contact is added.
            output += Contact(
                rawContactId,
                contactId,
                firstName,
                surname,
                middleName,
                displayName,
                normalizedNumbers,
                accountName,
                accountType,
                nicknames[rawContactId].orEmpty(),
                photoUri,
                emails[rawContactId] ?: emptyList(),
                addresses[rawContactId] ?: emptyList(),
                events[rawContactId] ?: emptyList(),
                starred,
                "",
                notes[rawContactId].orEmpty(),
                organizations[rawContactId] ?: Organization("", ""),
                websites[rawContactId] ?: emptyList(),
                ims[rawContactId] ?: emptyList(),
                namePrefix,
                nameSuffix,
                false,
                sortOrder == 0,
                contactDisplay == 0,
            ).normalize()
        }
    }

}
