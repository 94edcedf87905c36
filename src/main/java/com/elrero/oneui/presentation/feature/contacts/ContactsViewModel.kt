/*
 * Builds the contact list for a contacts screen and filters it as the user searches.
 * getAllContacts reads contact name rows through the ContactsContract provider, fills in
 * per-raw-contact details, sorts the contacts and adds letter headers. It then publishes the
 * grouped list to contactsChannel and copies the flat list into CallThemes.contacts. contactsFlow
 * combines the latest search query with the latest published list, so the visible list updates
 * when either one changes. highlightMatch is separate from this path: it marks the part of a
 * string that matches the query, for display.
 */
package com.elrero.oneui.presentation.feature.contacts

import android.content.Context
import android.graphics.Color
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.SparseBooleanArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contacts.getIntValue
import app.contacts.getStringValue
import app.contacts.query
import app.contacts.deleteContactById
import app.contacts.getAddresses
import app.contacts.getAllPhoneNumbers
import app.contacts.contactProjection
import app.contacts.getEmails
import app.contacts.getEvents
import app.contacts.getIms
import app.contacts.getNicknames
import app.contacts.getNotes
import app.contacts.getOrganizations
import app.contacts.getWebsites
import app.contacts.hasContactsPermission
import app.contacts.normalizeIf
import app.contacts.stripDiacritics
import app.prefs.DataStorePreference
import app.settings.AppSettings
import base.fragment.BaseViewModel
import app.callscreen.CallThemes
import callerid.CallerInfoLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.elrero.core.data.model.contacts.Address
import com.elrero.core.data.model.contacts.Contact
import com.elrero.core.data.model.contacts.Email
import com.elrero.core.data.model.contacts.Event
import com.elrero.core.data.model.contacts.IM
import com.elrero.core.data.model.contacts.Organization
import com.elrero.core.data.model.contacts.PhoneNumber
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import java.text.Normalizer

class ContactsViewModel(
    private val io: CoroutineDispatcher,
    private val dataStoreManager: AppSettings,
    private val contactsHelper: CallerInfoLoader,
    private val remoteConfig: FirebaseRemoteConfig,
) : BaseViewModel(io) {

    // -- Ads -- //
    private val showAdsFlow: DataStorePreference<Boolean> = dataStoreManager.premium

    // accessible only from within this ViewModel
    private val _nativeAdLiveData = MutableLiveData<NativeAd>()

    private val nativeAdLiveData: LiveData<NativeAd> = _nativeAdLiveData

    // Ads -- End //

    private val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery

    /**
     * Keeps the last grouped list (replay = 1). When the query changes, flatMapLatest subscribes
     * again and filters the current list at once, without waiting for another load.
     */
    private val contactsChannel = MutableSharedFlow<ArrayList<Contact>>(replay = 1)

    /**
     * Returns the input without combining marks, recomposed to NFC, so "José" becomes "Jose".
     * highlightMatch uses it on both the text and the key before searching.
     */
    private fun removeDiacritics(input: String): String {
        // Normalize the string to decompose characters into base characters and diacritical marks
        val temp = Normalizer.normalize(input, Normalizer.Form.NFD)
        // Replace all diacritical marks with an empty string
        val pattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()
        // Recompose so the result keeps the character positions of the input
        return Normalizer.normalize(pattern.replace(temp, ""), Normalizer.Form.NFC)
    }

    /**
     * Removes only the ASCII space character. Tabs and other whitespace stay in the text.
     */
    private fun removeSpaces(input: String): String {
        return input.replace(" ", "")
    }

    /**
     * Unlike removeDiacritics, this does not recompose to NFC. It is used only inside contains
     * checks, where character positions do not matter.
     */
    private fun normalizeForSearch(text: String): String {
        // Remove diacritics for search
        // This should be applied to both text to be searched and search query
        return Normalizer.normalize(text, Normalizer.Form.NFD)
            .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
    }

    /**
     * A new query cancels the old inner subscription. A new list cancels a filter run that has not
     * finished, so only the newest pair of query and list is emitted. Filtering runs on io.
     */
    val contactsFlow: Flow<List<Contact>> = searchQuery
        .flatMapLatest { query ->
            contactsChannel.mapLatest { contacts ->
                filterContacts(contacts, query)
            }
        }
        .flowOn(io)

    // Groups the contact list by initial letter (adds header items)
    private fun groupByInitial(contacts: List<Contact>): ArrayList<Contact> {
        // An empty input gives an empty list with no header entries.
        if (contacts.isEmpty()) {
            return ArrayList()
        }
        // Both callers pass contacts already in the contact's own order (getAllContacts sorts them,
        // filtering keeps that order), and each header is the uppercased first letter of that
        // same sort key.
        val sortedContacts = contacts
        val list = ArrayList<Contact>()
        var currentInitial: Char? = null

        for (contact in sortedContacts) {
            // Each contact's sortKey() gives the initial. Example: keys "adam", "Anna", "bob" give
            // A, A, B, so the output is [A, adam, Anna, B, bob].
            val initial = contact.sortKey().firstOrNull()?.uppercaseChar()
            // A contact with an empty sort key gets no header of its own and is listed under
            // the previous header.
            if (initial != null && initial != currentInitial) {
                currentInitial = initial
                // A header is a Contact with isHeader = true, ids of -1, and the letter as its
                // displayName. filterContacts uses isHeader to drop these entries again.
                list.add(
                    Contact(
                        indexInContactList = -1,
                        contactId = -1,
                        displayName = initial.toString(),
                        isHeader = true
                    )
                )
            }
            list.add(contact)
        }
        return list
    }

    /**
     * Returns a SpannableString of the input, with spaces removed if ignoreSpace is set. The first
     * match of key is colored red, ignoring case and diacritics. Example: input "Jo sé", key
     * "jose", ignoreSpace true gives "José" with characters 0 to 4 in red.
     */
    fun highlightMatch(input: String, key: String, ignoreSpace: Boolean): SpannableString {
        val trimOriginal = if (ignoreSpace) {
            removeSpaces(input)
        } else {
            input
        }
        val spannableString = SpannableString(trimOriginal)

        // If the key or the text is empty, no span is set and the plain text is returned.
        if (key.isNotEmpty() && trimOriginal.isNotEmpty()) {
            val normalizedOriginal: String = removeDiacritics(trimOriginal)
            val normalizedKeyword: String = removeDiacritics(key)
            val startIndex =
                normalizedOriginal.indexOf(normalizedKeyword, ignoreCase = true)

            if (startIndex != -1) {
                // Both the start and end positions come from the normalized strings and are
                // applied to the un-normalized text.
                val endIndex = startIndex + normalizedKeyword.length
                spannableString.setSpan(
                    ForegroundColorSpan(Color.RED),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableString
    }

    /**
     * MutableStateFlow ignores a value equal to the current one, so sending the same query twice
     * does not filter again.
     */
    fun searchContact(s: String) {
        scope.launch(io) {
            _searchQuery.emit(s)
        }
    }

    /**
     * Deletes the contact and then reloads the whole list after 25 ms. The UI sees the removal
     * only through the new list emitted by getAllContacts.
     */
    fun deleteContact(context: Context, contactId: Int) {
        scope.launch(io) {
            context.deleteContactById(contactId.toLong())
            delay(25)
            getAllContacts(context)
        }
    }

    fun getAllContacts(context: Context) {
        scope.launch(io) {

            // In the Contact built below, a value of 0 for contactDisplay means
            // displayFirstNameFirst, and a value of 0 for sortOrder means sortByFirstName.
            val contactDisplay = dataStoreManager.contactDisplay.getValue()
            val sortOrder = dataStoreManager.sortOrder.getValue()

            val list = ArrayList<Contact>()
            val startTime = System.currentTimeMillis()
            val hasPermission = context.hasContactsPermission()

            // Without the contacts permission the list stays empty. The code below still clears
            // CallThemes.contacts and emits an empty list.
            if (hasPermission) {
                // store unique contact ID in distinctIdSet then add to list to remove duplicate
                val distinctIdSet = SparseBooleanArray()

                // The nine detail lookups run at the same time as child coroutines of this launch.
                // Each one returns a SparseArray keyed by raw contact ID, and all of them are
                // awaited before the cursor is read.
                val devicePhoneNumbersAS = async { context.getAllPhoneNumbers() }
                val nicknamesMapAS = async { context.getNicknames() }
                val emailsMapAS = async { context.getEmails() }
                val addressesMapAS = async { context.getAddresses() }
                val imsMapAS = async { context.getIms() }
                val eventsMapAS = async { context.getEvents() }
                val notesMapAS = async { context.getNotes() }
                val organizationsMapAS = async { context.getOrganizations() }
                val websitesMapAS = async { context.getWebsites() }

                val devicePhoneNumbers: android.util.SparseArray<ArrayList<PhoneNumber>> = devicePhoneNumbersAS.await()
                val nicknamesMap: android.util.SparseArray<String> = nicknamesMapAS.await()
                val emailsMap: android.util.SparseArray<ArrayList<Email>> = emailsMapAS.await()
                val addressesMap: android.util.SparseArray<ArrayList<Address>> = addressesMapAS.await()
                val imsMap: android.util.SparseArray<ArrayList<IM>> = imsMapAS.await()
                val eventsMap: android.util.SparseArray<ArrayList<Event>> = eventsMapAS.await()
                val notesMap: android.util.SparseArray<String> = notesMapAS.await()
                val organizationsMap: android.util.SparseArray<Organization> = organizationsMapAS.await()
                val websitesMap: android.util.SparseArray<ArrayList<String>> = websitesMapAS.await()

                // The lambda runs once for each StructuredName data row. return@query skips the
                // current row only.
                context.query(ContactsContract.Data.CONTENT_URI,
                    contactProjection,
                    "${ContactsContract.Data.MIMETYPE} = ?",
                    arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE),
                    showErrors = false,
                    cursor = { cursor ->
                        val rawContactId = cursor.getIntValue(ContactsContract.Data.RAW_CONTACT_ID)

                        val uniqueContactId = cursor.getIntValue(ContactsContract.Data.CONTACT_ID)

                        val accountType =
                            cursor.getStringValue(ContactsContract.RawContacts.ACCOUNT_TYPE)
                                ?: ""
                        val accountName =
                            cursor.getStringValue(ContactsContract.RawContacts.ACCOUNT_NAME)
                                ?: ""
                        val phoneNumbers =
                            devicePhoneNumbers.get(rawContactId) ?: emptyList()

                        val firstName =
                            cursor.getStringValue(StructuredName.GIVEN_NAME) ?: ""
                        val middleName =
                            cursor.getStringValue(StructuredName.MIDDLE_NAME) ?: ""
                        val lastName =
                            cursor.getStringValue(StructuredName.FAMILY_NAME) ?: ""
                        val displayName =
                            cursor.getStringValue(StructuredName.DISPLAY_NAME) ?: ""
                        val fullName = "$firstName $middleName $lastName"

                        if (fullName.isBlank()) {
                            // fullName always contains two spaces, so when all three name parts
                            // are empty it is "  ", which isBlank() treats as blank. In that case
                            // the row is skipped even if displayName is set.
                            return@query
                        }

                        if (phoneNumbers.isEmpty()) {
                            // Rows whose raw contact has no phone numbers are skipped.
                            return@query
                        }

                        // contact is unique only when Contact ID not exists in distinctIdSet
                        if (!distinctIdSet.get(uniqueContactId, false)) {
                            // The ID is recorded only after the name and phone checks pass.
                            // Example: contact 7 has raw 10 with no phone and raw 11 with a phone.
                            // Row 10 is skipped without being recorded, so row 11 is kept.
                            distinctIdSet.put(uniqueContactId, true)
                        } else {
                            return@query
                        }

                        val nameExtra =
                            cursor.getStringValue(StructuredName.PREFIX) ?: ""
                        val phoneticMiddleName =
                            cursor.getStringValue(StructuredName.SUFFIX) ?: ""
                        val photoUri =
                            cursor.getStringValue(ContactsContract.CommonDataKinds.Phone.PHOTO_URI) ?: ""
                        val startAsInt = cursor.getIntValue(ContactsContract.Data.STARRED)
                        val nickName = nicknamesMap.get(rawContactId) ?: ""
                        val emails = emailsMap.get(rawContactId) ?: emptyList()
                        val addresses = addressesMap.get(rawContactId) ?: emptyList()
                        val ims = imsMap.get(rawContactId) ?: emptyList()
                        val events = eventsMap.get(rawContactId) ?: emptyList()
                        val note = notesMap.get(rawContactId) ?: ""
                        val organization = organizationsMap.get(rawContactId) ?: Organization("", "")
                        val website = websitesMap.get(rawContactId) ?: emptyList()

                        val contact =
                            Contact(
                                rawContactId,
                                uniqueContactId,
                                firstName,
                                lastName,
                                middleName,
                                displayName,
                                phoneNumbers,
                                accountName,
                                accountType,
                                nickName,
                                photoUri,
                                emails,
                                addresses,
                                events,
                                startAsInt,
                                "",
                                note,
                                organization,
                                website,
                                ims,
                                nameExtra,
                                phoneticMiddleName,
                                false,
                                sortByFirstName = sortOrder == 0,
                                displayFirstNameFirst = contactDisplay == 0
                            )

                        list.add(contact.normalize())
                    },
                )

                // Sorts by Contact's natural order. groupByInitial depends on this order to put
                // each initial under one header.
                list.sort()
            }

            val endTime = System.currentTimeMillis()
            val usageTime = endTime - startTime
            Logger.d("per_tag - getAllContacts ${list.size} items  " + "spent: $usageTime ms ")
            // Locks on the shared list itself while replacing its contents. It receives the flat
            // sorted list without headers, while contactsChannel receives the grouped list.
            synchronized(CallThemes.contacts) {
                CallThemes.contacts.clear()
                CallThemes.contacts.addAll(list)
            }
            contactsChannel.emit(groupByInitial(list))
        }
    }

    // ---------------------------------------------
    // Contacts Flow base
    // ---------------------------------------------
    private fun filterContacts(contacts: List<Contact>, query: String): List<Contact> {
        // An empty query returns a copy of the full grouped list, headers included.
        if (query.isEmpty()) return contacts.toList()

        // isSimpleSearch is true when stripDiacritics leaves the query unchanged. This flag is
        // passed to normalizeIf for the displayName and lookupName prefix checks.
        val isSimpleSearch = query.stripDiacritics() == query

        val filtered = contacts.filter { contact ->
            if (contact.isHeader) return@filter false

            // The contains check is case-sensitive, while the prefix checks ignore case. For
            // example, "jo" does not match "John" through contains, but it matches through the
            // displayName prefix check. The phone check matches when the raw query text appears
            // anywhere in either number form.
            normalizeForSearch(contact.displayName).contains(normalizeForSearch(query)) ||
                contact.displayName.normalizeIf(isSimpleSearch).startsWith(query, true) ||
                contact.lookupName.normalizeIf(isSimpleSearch).startsWith(query, true) ||
                contact.phoneNumbers.any {
                it.normalizedNumber.contains(query) || it.number.contains(query)
            }
        }
        // Headers are rebuilt from the matches only, so letters with no matching contact lose
        // their header.
        return groupByInitial(filtered).toList()
    }

}
