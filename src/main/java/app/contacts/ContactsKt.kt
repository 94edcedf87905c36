/*
 * Reads contacts, call-log and blocked-number data from Android content providers, and launches
 * system intents to edit, share, create, block and delete contacts and numbers. Most readers
 * follow one pattern. Each queries a provider URI with a fixed projection and an optional
 * selection, walks the cursor, skips rows whose main value is null, and groups the results into a
 * SparseArray keyed by raw contact id. The two contact-list readers build Contact objects from
 * structured-name rows and keep the first row seen for each aggregated contact id. The per-kind
 * detail maps (emails, addresses, events, websites, IMs, nicknames, notes, organizations) are
 * fetched separately and can be joined to contacts through the raw id. The blocking checks take
 * the list from getBlockedNumbers, which is empty unless the app is the default dialer, and test
 * each number by exact comparison and then by wildcard pattern.
 */
package app.contacts

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.BlockedNumberContract
import android.provider.CallLog
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.util.SparseArray
import android.util.SparseBooleanArray
import blocklist.BlockedNumber
import com.elrero.core.data.model.call.RecentCall
import com.elrero.core.data.model.contacts.Address
import com.elrero.core.data.model.contacts.Contact
import com.elrero.core.data.model.contacts.Email
import com.elrero.core.data.model.contacts.Event
import com.elrero.core.data.model.contacts.IM
import com.elrero.core.data.model.contacts.Organization
import com.elrero.core.data.model.contacts.PhoneNumber
import logging.Logger
import com.mobile.icall.callios.dialer.R
import java.util.Locale

/**
 * Columns read from structured-name Data rows by getAllContacts and getStarredContacts.
 * Phone.PHOTO_URI here and Data.PHOTO_URI read later are the same inherited column name, so the
 * lookup by name finds it.
 */
val contactProjection = arrayOf(
    ContactsContract.Data.RAW_CONTACT_ID,
    ContactsContract.Data.CONTACT_ID,
    ContactsContract.CommonDataKinds.StructuredName.PREFIX,
    ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
    ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
    ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
    ContactsContract.CommonDataKinds.StructuredName.SUFFIX,
    ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
    ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
    ContactsContract.Data.STARRED,
    ContactsContract.RawContacts.ACCOUNT_NAME,
    ContactsContract.RawContacts.ACCOUNT_TYPE
)

/**
 * Turns a stored phone type into a localized string. TYPE_CUSTOM returns the stored label
 * unchanged, so a custom row with a null label (read as "") yields "". Any type not listed, such
 * as TYPE_OTHER or TYPE_CALLBACK, falls through to the "other" string.
 */
fun Context.resolveLabel(type: Int, label: String): String = when (type) {
    ContactsContract.CommonDataKinds.BaseTypes.TYPE_CUSTOM -> label
    ContactsContract.CommonDataKinds.Phone.TYPE_HOME -> getString(R.string.home)
    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE -> getString(R.string.mobile)
    ContactsContract.CommonDataKinds.Phone.TYPE_WORK -> getString(R.string.work)
    ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK -> getString(R.string.fax_work)
    ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME -> getString(R.string.fax_home)
    ContactsContract.CommonDataKinds.Phone.TYPE_PAGER -> getString(R.string.pager)
    ContactsContract.CommonDataKinds.Phone.TYPE_MAIN -> getString(R.string.main)
    else -> getString(R.string.other)
}

/**
 * The map is keyed by raw contact id, which differs from the contact id used by
 * getPhoneNumbersForContact. Any query failure is logged, leaving whatever rows
 * were read so far.
 */
fun Context.getAllPhoneNumbers(): SparseArray<ArrayList<PhoneNumber>> {
    // Each list keeps the provider's row order, because no sort order is passed to the query.
    val phoneNumbers = SparseArray<ArrayList<PhoneNumber>>()
    val uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
    val projection = arrayOf(
        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
        ContactsContract.CommonDataKinds.Phone.TYPE,
        ContactsContract.CommonDataKinds.Phone.LABEL
    )

    var cursor: Cursor? = null
    try {
        // A null selection reads every phone row on the device. If the provider returns a null
        // cursor, the safe-call moveToFirst is false and the empty map is returned.
        cursor = contentResolver.query(uri, projection, null, null, null)
        if (cursor?.moveToFirst() == true) {
            do {
                val id = cursor.getIntValue(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID)
                val number = cursor.getStringValue(ContactsContract.CommonDataKinds.Phone.NUMBER)
                // A row with a null NUMBER is skipped entirely, so it never creates an empty list
                // for its raw id.
                if (number != null) {
                    // When the provider has no normalized form, PhoneNumberUtils.normalizeNumber
                    // strips the formatting instead; for example "(555) 123-4567" becomes
                    // "5551234567".
                    val normalizedNumber = cursor.getStringValue(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
                        ?: PhoneNumberUtils.normalizeNumber(number)
                    val type = cursor.getIntValue(ContactsContract.CommonDataKinds.Phone.TYPE)
                    val label = cursor.getStringValue(ContactsContract.CommonDataKinds.Phone.LABEL) ?: ""
                    val phoneNumber = PhoneNumber(number, type, label, normalizedNumber, id)
                    // The first number for a raw id creates its list and later rows append to it,
                    // so a raw contact with a home and a mobile number maps to a two-element list.
                    if (phoneNumbers[id] == null) {
                        phoneNumbers.put(id, arrayListOf(phoneNumber))
                    } else {
                        phoneNumbers[id]!!.add(phoneNumber)
                    }
                }
            } while (cursor.moveToNext())
        }
    } catch (e: Exception) {
        Logger.e(e)
    } finally {
        // Runs after both success and a logged exception, so the cursor is released even when the
        // loop stops partway.
        cursor?.close()
    }

    return phoneNumbers
}

/**
 * Filters on the aggregated CONTACT_ID rather than the raw id. The numbers from every raw contact
 * linked into that contact therefore come back as one flat list. The last PhoneNumber argument is
 * the contact id here, while getAllPhoneNumbers passes the raw id. A query failure is logged and
 * whatever was read so far is returned.
 */
fun Context.getPhoneNumbersForContact(contactId: Int): ArrayList<PhoneNumber> {
    val phoneNumbers = ArrayList<PhoneNumber>()
    val uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
    val projection = arrayOf(
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
        ContactsContract.CommonDataKinds.Phone.TYPE,
        ContactsContract.CommonDataKinds.Phone.LABEL
    )

    // The id is bound through selectionArgs, not interpolated into the SQL text.
    val selection = "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?"
    val selectionArgs = arrayOf(contactId.toString())
    var cursor: Cursor? = null

    try {
        cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor?.moveToFirst() == true) {
            do {
                val id = cursor.getIntValue(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                val number = cursor.getStringValue(ContactsContract.CommonDataKinds.Phone.NUMBER)
                if (number != null) {
                    val normalizedNumber = cursor.getStringValue(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
                        ?: PhoneNumberUtils.normalizeNumber(number)
                    val type = cursor.getIntValue(ContactsContract.CommonDataKinds.Phone.TYPE)
                    val label = cursor.getStringValue(ContactsContract.CommonDataKinds.Phone.LABEL) ?: ""
                    val phoneNumber = PhoneNumber(number, type, label, normalizedNumber, id)
                    phoneNumbers.add(phoneNumber)
                }
            } while (cursor.moveToNext())
        }
    } catch (e: Exception) {
        Logger.e(e)
    } finally {
        cursor?.close()
    }

    return phoneNumbers
}

/**
 * Returns one Contact per aggregated contact id, built only from structured-name Data rows. Its
 * phone number list and the other list arguments are empty, and callers fill them from the detail
 * readers. mode 0 sets both sortByFirstName and displayFirstNameFirst to true; any other value
 * sets both to false.
 */
fun Context.getAllContacts(mode: Int): List<Contact> {
    // Records the contact ids already emitted. A contact merged from several raw contacts has one
    // name row per raw contact, and only the first such row in provider order survives. Because no
    // sort order is given, which raw contact wins is up to the provider.
    val uniqueIds = SparseBooleanArray()
    val contacts = ArrayList<Contact>()
    val uri = ContactsContract.Data.CONTENT_URI
    // Restricting Data rows to the structured-name mimetype means the name columns in
    // contactProjection hold name values and not another kind's data.
    val selection = "${ContactsContract.Data.MIMETYPE} = ?"
    val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
    
    query(uri, contactProjection, selection, selectionArgs) { cursor ->
        val rawId = cursor.getIntValue(ContactsContract.Data.RAW_CONTACT_ID)
        val contactId = cursor.getIntValue(ContactsContract.Data.CONTACT_ID)
        val accountType = cursor.getStringValue(ContactsContract.RawContacts.ACCOUNT_TYPE) ?: ""
        val accountName = cursor.getStringValue(ContactsContract.RawContacts.ACCOUNT_NAME) ?: ""
        val firstName = cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME) ?: ""
        val middleName = cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME) ?: ""
        val surname = cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME) ?: ""
        val displayName = cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME) ?: ""
        
        // Joins the three name parts with spaces and tests for blank, so "", "" and "" give "  "
        // and the row is skipped. A contact with only a display name, prefix or suffix is dropped
        // here, unlike in getStarredContacts.
        val isAllStringsEmpty = "$firstName $middleName $surname".isBlank()

        // A skipped blank row does not mark its contact id. A later row for the same contact that
        // does carry a name can therefore still be emitted.
        if (isAllStringsEmpty || uniqueIds[contactId, false]) {
            return@query
        }

        uniqueIds.put(contactId, true)

        val prefix = cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.PREFIX) ?: ""
        val suffix = cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX) ?: ""
        val photoUri = cursor.getStringValue(ContactsContract.Data.PHOTO_URI) ?: ""
        // STARRED comes from the aggregated contact through the Data view, and it is 1 when the
        // contact is a favourite.
        val contactStarred = cursor.getIntValue(ContactsContract.Data.STARRED)

        val contact = Contact(
            rawId,
            contactId,
            firstName,
            surname,
            middleName,
            displayName,
            emptyList(),
            accountName,
            accountType,
            "",
            photoUri,
            emptyList(),
            emptyList(),
            emptyList(),
            contactStarred,
            prefix = prefix,
            suffix = suffix,
            sortByFirstName = mode == 0,
            displayFirstNameFirst = mode == 0
        )

        contacts.add(contact)
    }
    return contacts
}


/**
 * Returns recent call-log entries, newest first by _ID. Rows with an empty number are dropped. A
 * row whose DATE equals that of the last row kept is dropped as well.
 */
fun Context.getRecentCalls(): ArrayList<RecentCall> {
    val calls = ArrayList<RecentCall>()
    var previousTimeStamp = 0L
    val uri = CallLog.Calls.CONTENT_URI
    val projection = arrayOf(
        CallLog.Calls._ID,
        CallLog.Calls.NUMBER,
        CallLog.Calls.GEOCODED_LOCATION,
        CallLog.Calls.CACHED_NAME,
        CallLog.Calls.CACHED_PHOTO_URI,
        CallLog.Calls.DATE,
        CallLog.Calls.DURATION,
        CallLog.Calls.TYPE,
        CallLog.Calls.PHONE_ACCOUNT_ID
    )

    // Maps each account's handle id, which is the form stored in PHONE_ACCOUNT_ID, to the id value
    // from getPhoneAccounts. Each call row can then be tagged with that value.
    val phoneAccountsMap = HashMap<String, Int>()
    getPhoneAccounts().forEach {
        phoneAccountsMap[it.handle.id] = it.id
    }

    // The limit of 200 applies to raw rows before the empty-number and same-timestamp filters, so
    // fewer than 200 calls can be returned.
    val uriLimited = uri.buildUpon().appendQueryParameter(CallLog.Calls.LIMIT_PARAM_KEY, "200").build()
    query(uriLimited, projection, sortOrder = "${CallLog.Calls._ID} DESC") { cursor ->
        val id = cursor.getIntValue(CallLog.Calls._ID)
        val number = cursor.getStringValue(CallLog.Calls.NUMBER) ?: ""
        val location = cursor.getStringValue(CallLog.Calls.GEOCODED_LOCATION) ?: ""
        val timestamp = cursor.getLongValue(CallLog.Calls.DATE)
        if (number.isNotEmpty()) {
            // Compares only with the previous kept row. Two rows with equal DATE separated by a
            // row with a different DATE are both kept. Rows with an empty number never update
            // previousTimeStamp.
            if (previousTimeStamp == timestamp) {
                return@query
            }

            previousTimeStamp = timestamp
            var name = cursor.getStringValue(CallLog.Calls.CACHED_NAME) ?: ""
            // Falls back to the dialled number when the call log has no cached name.
            if (name.isEmpty()) {
                name = if (number.isNotEmpty()) number else getString(R.string.unknown)
            }

            val duration = cursor.getIntValue(CallLog.Calls.DURATION)
            val type = cursor.getIntValue(CallLog.Calls.TYPE)
            val simID = cursor.getStringValue(CallLog.Calls.PHONE_ACCOUNT_ID)
            val photoUri = cursor.getStringValue(CallLog.Calls.CACHED_PHOTO_URI) ?: ""
            // A null or unknown PHONE_ACCOUNT_ID finds no map entry and gives -1.
            val simIndex = phoneAccountsMap[simID] ?: -1

            // Each call gets its own empty list, which is passed into RecentCall.
            val neighbourIDs = ArrayList<Int>()
            val call = RecentCall(
                id, number, name, photoUri, "", timestamp, duration, type,
                neighbourIDs, simIndex, "", "", location
            )
            calls.add(call)
        }
    }
    return calls
}

/**
 * Builds the WHERE text for the Data-table readers. With both flags set it gives "mimetype = ? AND
 * raw_contact_id = ?", and with neither it gives "". The id clause filters on RAW_CONTACT_ID, and
 * its position must match the argument order from buildSelectionArgs.
 */
private fun buildSelection(includeMimeType: Boolean, includeContactId: Boolean): String {
    val parts = ArrayList<String>()
    if (includeMimeType) parts.add("${ContactsContract.Data.MIMETYPE} = ?")
    if (includeContactId) parts.add("${ContactsContract.Data.RAW_CONTACT_ID} = ?")
    return parts.joinToString(" AND ")
}

/**
 * Returns the mimetype first and the id second, in the same order as the placeholders
 * buildSelection emits. For example ("vnd...website", 42) gives [mimetype, "42"].
 */
private fun buildSelectionArgs(mimeType: String?, contactId: Int?): Array<String> {
    val args = ArrayList<String>()
    if (mimeType != null) args.add(mimeType)
    if (contactId != null) args.add(contactId.toString())
    return args.toTypedArray()
}

/**
 * Reads website URLs from DATA1 of Website-mimetype Data rows, keyed by raw contact id. A non-null
 * contactId is matched against RAW_CONTACT_ID, so the map then holds at most that one key. A
 * failure is logged and the partial map is returned.
 */
fun Context.getWebsites(contactId: Int? = null): SparseArray<ArrayList<String>> {
    val websites = SparseArray<ArrayList<String>>()
    val uri = ContactsContract.Data.CONTENT_URI
    val projection = arrayOf(
        ContactsContract.Data.RAW_CONTACT_ID,
        ContactsContract.Data.DATA1
    )
    val selection = buildSelection(includeMimeType = true, includeContactId = contactId != null)
    val selectionArgs = buildSelectionArgs(ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE, contactId)
    var cursor: Cursor? = null
    try {
        cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor?.moveToFirst() == true) {
            do {
                val id = cursor.getIntValue(ContactsContract.Data.RAW_CONTACT_ID)
                val url = cursor.getStringValue(ContactsContract.Data.DATA1)
                if (url != null) {
                    // Creates the list on the first URL for an id, so the non-null get on the next
                    // line always finds a list.
                    if (websites[id] == null) {
                        websites.put(id, ArrayList())
                    }
                    websites[id].add(url)
                }
            } while (cursor.moveToNext())
        }
    } catch (e: Exception) {
        Logger.e(e)
    } finally {
        cursor?.close()
    }

    return websites
}

/**
 * The default argument calls getBlockedNumbers, which runs a provider query on every call; pass a
 * list in to reuse it across many numbers. The exact match through String.compare is tried first
 * and the wildcard scan runs only if it fails. An empty list gives false.
 */
fun Context.isBlocked(number: String, blockedNumbers: ArrayList<BlockedNumber> = getBlockedNumbers()): Boolean =
        blockedNumbers.any { number.compare(it.e164Number) } ||
                matchesBlockedNumber(number, blockedNumbers)

/**
 * Treats only entries whose e164Number passes containsWildcard as patterns. Each pattern becomes a
 * regex by escaping "+" and turning "*" into ".*". Regex.matches needs the whole number to match,
 * so "+1555*" becomes "\+1555.*" and matches "+15551234567" but not "0015551234567".
 */
fun Context.matchesBlockedNumber(
    number: String,
    blockedNumbers: ArrayList<BlockedNumber>
): Boolean {
    for (blocked in blockedNumbers) {
        val pattern = blocked.e164Number
        if (pattern.containsWildcard()) {
            val regexPattern = pattern
                .replace("+", "\\+")
                .replace("*", ".*")
            // The regex is compiled again for each wildcard entry on each call.
            val regex = regexPattern.toRegex()
            if (regex.matches(number)) return true
        }
    }
    return false
}

/**
 * An empty list returns false explicitly, whereas Kotlin's all on an empty list would return true.
 * Otherwise every number must pass the same exact-or-wildcard test that isBlocked applies.
 */
fun Context.isAllBlocked(numbers: List<PhoneNumber>, blockedNumbers: ArrayList<BlockedNumber> = getBlockedNumbers()): Boolean {
    return when {
        numbers.isEmpty() -> false
        else -> numbers.all { phoneNumber ->
            blockedNumbers.any { phoneNumber.number.compare(it.e164Number) } ||
                    matchesBlockedNumber(phoneNumber.number, blockedNumbers)
        }
    }
}

/**
 * Builds an smsto: URI for the number and hands the SENDTO intent to launchActivity.
 */
fun Context.sendSms(number: String) {
    Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.fromParts("smsto", number, null)
        this@sendSms.launchActivity(this)
    }
}

/**
 * Shares the contact behind a call as a vCard. It first reads the contact's LOOKUP_KEY and then
 * sends the CONTENT_VCARD_URI stream with the call's name as subject. If no row matches or the key
 * is null, lookupKey stays "" and nothing is started.
 */
fun Context.shareRecentCall(recentCall: RecentCall) {
    var lookupKey = ""
    val projection = arrayOf(ContactsContract.Contacts.LOOKUP_KEY)
    // The id is written straight into the selection text. Since _ID is unique, the lambda runs for
    // at most one row.
    val selection = "${ContactsContract.Contacts._ID} = ${recentCall.contactId}"
    query(ContactsContract.Contacts.CONTENT_URI, projection, selection) { cursor ->
        lookupKey = cursor.getStringValueOrNull(ContactsContract.Contacts.LOOKUP_KEY) ?: ""
    }

    if (lookupKey.isNotEmpty()) {
        val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey)
        Intent(Intent.ACTION_SEND).apply {
            type = "text/x-vcard"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, recentCall.name)
            // Starts the share intent directly on this Context, with no chooser and no exception
            // handling.
            startActivity(this)
        }
    }
}

/**
 * Does the same as shareRecentCall, but takes the id and subject from a Contact instead of a call.
 */
fun Context.shareContact(contact: Contact) {
    var lookupKey = ""
    val projection = arrayOf(ContactsContract.Contacts.LOOKUP_KEY)
    val selection = "${ContactsContract.Contacts._ID} = ${contact.id}"
    query(ContactsContract.Contacts.CONTENT_URI, projection, selection) { cursor ->
        lookupKey = cursor.getStringValueOrNull(ContactsContract.Contacts.LOOKUP_KEY) ?: ""
    }

    if (lookupKey.isNotEmpty()) {
        val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey)
        Intent(Intent.ACTION_SEND).apply {
            type = "text/x-vcard"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, contact.name)
            startActivity(this)
        }
    }
}

/**
 * Opens the editor for one raw contact through RawContacts/<rawId>. The
 * finishActivityOnSaveCompleted extra asks the editor to close once saving completes.
 */
fun Context.editRawContact(rawId: Int) {
    Intent(Intent.ACTION_EDIT).apply {
        data = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawId.toLong())
        putExtra("finishActivityOnSaveCompleted", true)
        this@editRawContact.launchActivity(this)
    }
}

/**
 * Looks up the contact's LOOKUP_KEY and opens the system editor on the lookup URI. Without
 * contacts permission it only logs. The query uses a null projection, so all columns are fetched.
 * The first row whose key read succeeds sets uri and ends the loop, and a row that throws is
 * logged and the next row is tried.
 */
fun Activity.editContactById(contactId: Int) {
    if (hasContactsPermission()) {
        Logger.d("addNumberToContact contactId $contactId")
        val cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, "_id=$contactId", null, null)
        var uri:Uri? = null
        cursor?.use { cursor ->
            while (cursor.moveToNext()) {
                try {
                    val lookupKey = cursor.getStringValueOrNull(ContactsContract.Contacts.LOOKUP_KEY) ?: ""
                    Logger.d("addNumberToContact $lookupKey")
                    // A lookup URI lets the editor find the contact by key, not only by a row id
                    // that can change when contacts are re-aggregated.
                    uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey)
                    break
                } catch (e: Exception) {
                    Logger.d("addNumberToContact $contactId ex: $e")
                }
            }
        }
        if (uri != null) {
            Intent(Intent.ACTION_EDIT).apply {
                setDataAndType(uri, "vnd.android.cursor.item/contact")
                this@editContactById.launchActivity(this)
            }
        }
    } else {
        Logger.d("addNumberToContact no permission")
    }
}

/**
 * Sets or clears the favourite flag, STARRED 1 or 0, with a one-operation batch against the
 * Contacts table. Any failure from applyBatch is logged and swallowed, so the caller cannot tell
 * whether the update was applied.
 */
fun Context.updateContactFavorite(contactId: Int, favorite: Boolean) {
    val operations = arrayListOf<android.content.ContentProviderOperation>()
    val operation = android.content.ContentProviderOperation.newUpdate(ContactsContract.Contacts.CONTENT_URI)
        .withSelection("${ContactsContract.Contacts._ID} = ?", arrayOf(contactId.toString()))
        .withValue(ContactsContract.Contacts.STARRED, if (favorite) 1 else 0)
        .build()
    operations.add(operation)
    try {
        contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
    } catch (e: Exception) {
        Logger.d("updateContactFavorite error $e")
    }
}

/**
 * Inserts a blocked-number row holding both the original text and its normalizeNumber form. For
 * example "(555) 123-4567" stores "5551234567" as the E164 column, which is not necessarily in
 * E.164 format. unblockNumber later matches on the original column, so the same text must be
 * passed to remove it.
 */
fun Context.blockNumber(number: String) {
    val values = ContentValues().apply {
        put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number)
        put(BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER, PhoneNumberUtils.normalizeNumber(number))
    }

    runCatchIgnore {
        contentResolver.insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values)
    }
}

/**
 * Follows the same lookup as editContactById, but the edit intent also carries Insert.PHONE so the
 * editor opens with the number prefilled for the existing contact. It is started with this
 * Activity's startActivity rather than launchActivity.
 */
fun Activity.addNumberToContact(contactId: Int,number: String) {
    if (hasContactsPermission()) {
        Logger.d("addNumberToContact contactId $contactId")
        val cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, "_id=$contactId", null, null)
        var uri:Uri? = null
        cursor?.use { cursor ->
            while (cursor.moveToNext()) {
                try {
                    val lookupKey = cursor.getStringValueOrNull(ContactsContract.Contacts.LOOKUP_KEY) ?: ""
                    Logger.d("addNumberToContact $lookupKey")
                    uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey)
                    break
                } catch (e: Exception) {
                    Logger.d("addNumberToContact $contactId ex: $e")
                }
            }
        }
        if (uri != null) {
            Intent(Intent.ACTION_EDIT).apply {
                setDataAndType(uri, "vnd.android.cursor.item/contact")
                putExtra(ContactsContract.Intents.Insert.PHONE, number)
                startActivity(this)
            }
        }
    } else {
        Logger.d("addNumberToContact no permission")
    }
}

/**
 * INSERT_OR_EDIT lets the user either pick an existing contact or make a new one, with the number
 * prefilled in both cases.
 */
fun Context.createContact(number: String) {
    Intent().apply {
        action = Intent.ACTION_INSERT_OR_EDIT
        type = "vnd.android.cursor.item/contact"
        putExtra(ContactsContract.Intents.Insert.PHONE, number)
        putExtra("finishActivityOnSaveCompleted", true)
        this@createContact.launchActivity(this)
    }
}

/**
 * Only builds the intent, and the caller is responsible for starting it. The RawContacts content
 * type selects the contact editor.
 */
fun Context.createNewContactIntent(): Intent {
    return Intent(Intent.ACTION_INSERT).apply {
        type = ContactsContract.RawContacts.CONTENT_TYPE
        putExtra("finishActivityOnSaveCompleted", true)
    }
}

/**
 * Deletes only rows whose original-number column equals the given text exactly, so a differently
 * formatted copy of the same number is left in place. Exceptions from the delete are not caught
 * here.
 */
fun Context.unblockNumber(number: String) {
    val where = "${BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER} = ?"
    val whereArgs = arrayOf(number)
    contentResolver.delete(BlockedNumberContract.BlockedNumbers.CONTENT_URI, where, whereArgs)
}

/**
 * For each row with this _id, which is at most one, it builds the contact's lookup URI and deletes
 * through it. The extra "_id=" clause is passed alongside. Failures are logged per row, and the
 * call does nothing but log when contacts permission is missing.
 */
fun Context.deleteContactById(contactId: Long) {
    if (hasContactsPermission()) {
        val cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, "_id=$contactId", null, null)
        cursor?.use { cursor ->
            while (cursor.moveToNext()) {
                try {
                    val lookupKey = cursor.getStringValueOrNull(ContactsContract.Contacts.LOOKUP_KEY) ?: ""
                    val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey)
                    contentResolver.delete(uri, "_id=$contactId", null)
                } catch (e: Exception) {
                    Logger.d("deleteContactById $contactId ex: $e")
                }
            }
        }
    } else {
        Logger.d("deleteContactById no permission")
    }
}

/**
 * The StructuredPostal URI already limits rows to postal addresses, so getAddresses needs no
 * mimetype clause.
 */
private val addressProjection = arrayOf(
    ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID,
    ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
    ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
    ContactsContract.CommonDataKinds.StructuredPostal.LABEL
)

/**
 * Maps each raw contact id to its formatted postal addresses, with type and label. Rows with a
 * null FORMATTED_ADDRESS are skipped, and the separate street and city fields are not read. A
 * non-null contactId is compared with RAW_CONTACT_ID.
 */
fun Context.getAddresses(contactId: Int? = null): SparseArray<ArrayList<Address>> {
    val addresses = SparseArray<ArrayList<Address>>()
    val uri = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI
    val projection = addressProjection
    val selection = if (contactId == null) null else "${ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID} = ?"
    val selectionArgs = if (contactId == null) null else arrayOf(contactId.toString())
    var cursor: Cursor? = null
    try {
        cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor?.moveToFirst() == true) {
            do {
                val id = cursor.getIntValue(ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID)
                val formatted = cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS)
                if (formatted != null) {
                    val type = cursor.getIntValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE)
                    val label = cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredPostal.LABEL) ?: ""
                    if (addresses[id] == null) {
                        addresses.put(id, ArrayList())
                    }
                    addresses[id].add(Address(formatted, type, label))
                }
            } while (cursor.moveToNext())
        }
    } catch (e: Exception) {
        Logger.e(e)
    } finally {
        cursor?.close()
    }

    return addresses
}

/**
 * The blocked-number provider is only readable by the default dialer or SMS app, so when this app
 * is not the default dialer the query is skipped and an empty list is returned. In that case
 * isBlocked, isAllBlocked and isAnyBlocked with the default argument report nothing as blocked.
 */
fun Context.getBlockedNumbers(): ArrayList<BlockedNumber> {
    val blockedNumbers = ArrayList<BlockedNumber>()
    if (!isDefaultDialer()) {
        return blockedNumbers
    }

    val uri = BlockedNumberContract.BlockedNumbers.CONTENT_URI
    val projection = arrayOf(
        BlockedNumberContract.BlockedNumbers.COLUMN_ID,
        BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
        BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER
    )

    query(uri, projection) { cursor ->
        val id = cursor.getLongValue(BlockedNumberContract.BlockedNumbers.COLUMN_ID)
        val number = cursor.getStringValue(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER) ?: ""
        // A null E164 column falls back to the original number, so the exact and wildcard checks
        // then run against the raw text as typed. The fourth field is computed from that same
        // fallback value.
        val normalizedNumber = cursor.getStringValue(BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER) ?: number
        val blockedNumber = BlockedNumber(id, number, normalizedNumber, normalizedNumber.takeLastNineDigits())
        blockedNumbers.add(blockedNumber)
    }
    return blockedNumbers
}

/**
 * Email.DATA holds the address itself.
 */
private val emailProjection = arrayOf(
    ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
    ContactsContract.CommonDataKinds.Email.DATA,
    ContactsContract.CommonDataKinds.Email.TYPE,
    ContactsContract.CommonDataKinds.Email.LABEL
)

/**
 * Maps each raw contact id to its email addresses, with type and label. Rows with a null address
 * are skipped, a non-null contactId is matched against RAW_CONTACT_ID, and a failure is logged
 * with the partial map returned.
 */
fun Context.getEmails(contactId: Int? = null): SparseArray<ArrayList<Email>> {
    val emails = SparseArray<ArrayList<Email>>()
    val uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI
    val projection = emailProjection
    val selection = if (contactId == null) null else "${ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID} = ?"
    val selectionArgs = if (contactId == null) null else arrayOf(contactId.toString())
    var cursor: Cursor? = null
    try {
        cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor?.moveToFirst() == true) {
            do {
                val id = cursor.getIntValue(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID)
                val email = cursor.getStringValue(ContactsContract.CommonDataKinds.Email.DATA)
                if (email != null) {
                    val type = cursor.getIntValue(ContactsContract.CommonDataKinds.Email.TYPE)
                    val label = cursor.getStringValue(ContactsContract.CommonDataKinds.Email.LABEL) ?: ""
                    if (emails[id] == null) {
                        emails.put(id, ArrayList())
                    }
                    emails[id].add(Email(email, type, label))
                }
            } while (cursor.moveToNext())
        }
    } catch (e: Exception) {
        Logger.e(e)
    } finally {
        cursor?.close()
    }

    return emails
}

/**
 * Event rows live in the shared Data table, so getEvents adds the Event mimetype to its selection.
 */
private val eventProjection = arrayOf(
    ContactsContract.Data.RAW_CONTACT_ID,
    ContactsContract.CommonDataKinds.Event.START_DATE,
    ContactsContract.CommonDataKinds.Event.TYPE
)

/**
 * Maps each raw contact id to its events. START_DATE is kept as the stored string, unparsed,
 * together with the event type. Rows with a null date are skipped.
 */
fun Context.getEvents(contactId: Int? = null): SparseArray<ArrayList<Event>> {
    val events = SparseArray<ArrayList<Event>>()
    val uri = ContactsContract.Data.CONTENT_URI
    val projection = eventProjection
    val selection = buildSelection(includeMimeType = true, includeContactId = contactId != null)
    val selectionArgs = buildSelectionArgs(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, contactId)
    var cursor: Cursor? = null
    try {
        cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor?.moveToFirst() == true) {
            do {
                val id = cursor.getIntValue(ContactsContract.Data.RAW_CONTACT_ID)
                val startDate = cursor.getStringValue(ContactsContract.CommonDataKinds.Event.START_DATE)
                if (startDate != null) {
                    val type = cursor.getIntValue(ContactsContract.CommonDataKinds.Event.TYPE)
                    if (events[id] == null) {
                        events.put(id, ArrayList())
                    }
                    events[id]?.add(Event(startDate, type))
                }
            } while (cursor.moveToNext())
        }
    } catch (e: Exception) {
        Logger.e(e)
    } finally {
        cursor?.close()
    }

    return events
}

/**
 * Returns starred contacts with their phone numbers filled in, one per aggregated contact id. The
 * first named row in provider order wins. Each kept contact triggers one extra
 * getPhoneNumbersForContact query, so the cost grows with the number of favourites.
 * sortByFirstName and displayFirstNameFirst are left to Contact's defaults.
 */
fun Context.getStarredContacts(): List<Contact> {
    val contacts = ArrayList<Contact>()
    val uniqueIds = SparseBooleanArray()
    val uri = ContactsContract.Data.CONTENT_URI
    val selection = "${ContactsContract.Data.STARRED} = ? AND ${ContactsContract.Data.MIMETYPE} = ?"
    // STARRED is bound as the string "1", and the mimetype restricts the rows to structured-name
    // data.
    val selectionArgs = arrayOf("1", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)

    query(uri, contactProjection, selection, selectionArgs) { cursor ->
        val rawId = cursor.getIntValue(ContactsContract.Data.RAW_CONTACT_ID)
        val contactId = cursor.getIntValue(ContactsContract.Data.CONTACT_ID)
        val accountType = cursor.getStringValue(ContactsContract.RawContacts.ACCOUNT_TYPE) ?: ""
        val accountName = cursor.getStringValue(ContactsContract.RawContacts.ACCOUNT_NAME) ?: ""
        val firstName = cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME) ?: ""
        val middleName = cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME) ?: ""
        val surname = cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME) ?: ""
        val displayName = cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME) ?: ""
        val prefix = cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.PREFIX) ?: ""
        val suffix = cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX) ?: ""
        val photoUri = cursor.getStringValue(ContactsContract.Data.PHOTO_URI) ?: ""
        val contactStarred = cursor.getIntValue(ContactsContract.Data.STARRED)

        // Unlike getAllContacts, prefix and suffix count here, so a favourite whose only name part
        // is a prefix such as "Dr" is still kept.
        val isAllStringsEmpty = "$firstName $middleName $surname $prefix $suffix".isBlank()

        if (isAllStringsEmpty || uniqueIds[contactId, false]) {
            return@query
        }

        uniqueIds.put(contactId, true)

        // Queries by aggregated contact id, so numbers from every linked raw contact are included,
        // not only those of rawId.
        val phoneNumbers = getPhoneNumbersForContact(contactId)

        val contact = Contact(
            rawId,
            contactId,
            firstName,
            surname,
            middleName,
            displayName,
            phoneNumbers,
            accountName,
            accountType,
            "",
            photoUri,
            emptyList(),
            emptyList(),
            emptyList(),
            contactStarred,
            prefix = prefix,
            suffix = suffix
        )

        contacts.add(contact)
    }

    return contacts
}

/**
 * CUSTOM_PROTOCOL carries the protocol name when PROTOCOL is the custom value.
 */
private val imProjection = arrayOf(
    ContactsContract.Data.RAW_CONTACT_ID,
    ContactsContract.CommonDataKinds.Im.DATA,
    ContactsContract.CommonDataKinds.Im.PROTOCOL,
    ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL
)

/**
 * Maps each raw contact id to its IM handles with protocol and custom protocol. Rows with a null
 * handle are skipped, and a null custom protocol becomes "".
 */
fun Context.getIms(contactId: Int? = null): SparseArray<ArrayList<IM>> {
    val ims = SparseArray<ArrayList<IM>>()
    val uri = ContactsContract.Data.CONTENT_URI
    val projection = imProjection
    val selection = buildSelection(includeMimeType = true, includeContactId = contactId != null)
    val selectionArgs = buildSelectionArgs(ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE, contactId)
    var cursor: Cursor? = null
    try {
        cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor?.moveToFirst() == true) {
            do {
                val id = cursor.getIntValue(ContactsContract.Data.RAW_CONTACT_ID)
                val data = cursor.getStringValue(ContactsContract.CommonDataKinds.Im.DATA)
                if (data != null) {
                    val protocol = cursor.getIntValue(ContactsContract.CommonDataKinds.Im.PROTOCOL)
                    val customProtocol = cursor.getStringValue(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL) ?: ""
                    if (ims[id] == null) {
                        ims.put(id, ArrayList())
                    }
                    ims[id].add(IM(data, protocol, customProtocol))
                }
            } while (cursor.moveToNext())
        }
    } catch (e: Exception) {
        Logger.e(e)
    } finally {
        cursor?.close()
    }

    return ims
}

/**
 * Splits on single spaces and drops empty pieces. With two or more words it takes each word's
 * first character, with no cap on the count, so "ana maria lopez" gives "AML". With one word it
 * takes up to two characters, so "bob" gives "BO". An empty or all-space string leaves no words,
 * and first() then throws NoSuchElementException.
 */
fun String.getInitials(): String {
    val splitName = split(" ").filter { it.isNotEmpty() }
    return if (splitName.size > 1) {
        splitName.joinToString("") { it.first().toString().uppercase(Locale.ROOT) }
    } else {
        splitName.first().take(2).uppercase(Locale.ROOT)
    }
}

/**
 * Reads only the single newest call-log row by _ID. If that row has an empty number the result is
 * null; older rows are not examined.
 */
fun Context.getLastCall(): RecentCall? {
    var lastCall: RecentCall? = null
    val uri = CallLog.Calls.CONTENT_URI
    val projection = arrayOf(
        CallLog.Calls._ID,
        CallLog.Calls.NUMBER,
        CallLog.Calls.GEOCODED_LOCATION,
        CallLog.Calls.CACHED_NAME,
        CallLog.Calls.CACHED_PHOTO_URI,
        CallLog.Calls.DATE,
        CallLog.Calls.DURATION,
        CallLog.Calls.TYPE,
        CallLog.Calls.PHONE_ACCOUNT_ID
    )

    val phoneAccountsMap = HashMap<String, Int>()
    getPhoneAccounts().forEach {
        phoneAccountsMap[it.handle.id] = it.id
    }

    val uriLimited = uri.buildUpon().appendQueryParameter(CallLog.Calls.LIMIT_PARAM_KEY, "1").build()
    query(uriLimited, projection, sortOrder = "${CallLog.Calls._ID} DESC") { cursor ->
        val id = cursor.getIntValue(CallLog.Calls._ID)
        val number = cursor.getStringValue(CallLog.Calls.NUMBER) ?: ""
        val location = cursor.getStringValue(CallLog.Calls.GEOCODED_LOCATION) ?: ""
        val timestamp = cursor.getLongValue(CallLog.Calls.DATE)
        if (number.isEmpty()) {
            return@query
        }

        var name = cursor.getStringValue(CallLog.Calls.CACHED_NAME) ?: ""
        if (name.isEmpty()) {
            name = if (number.isNotEmpty()) number else getString(R.string.unknown)
        }

        val duration = cursor.getIntValue(CallLog.Calls.DURATION)
        val type = cursor.getIntValue(CallLog.Calls.TYPE)
        val simID = cursor.getStringValue(CallLog.Calls.PHONE_ACCOUNT_ID)
        val photoUri = cursor.getStringValue(CallLog.Calls.CACHED_PHOTO_URI) ?: ""
        val simIndex = phoneAccountsMap[simID] ?: -1

        val neighbourIDs = ArrayList<Int>()
        val recentCall = RecentCall(
            id, number, name, photoUri, "", timestamp, duration, type,
            neighbourIDs, simIndex, "", "", location
        )
        // Keeps the first row delivered. With LIMIT 1 that is the newest call.
        if (lastCall == null) {
            lastCall = recentCall
        }
    }
    return lastCall
}

/**
 * Returns every phone row on the device with its contact's display name. The id field holds the
 * aggregated contact id. A null label defaults to the localized "mobile" string here, where the
 * other phone readers use "".
 */
fun Context.getPhoneNumbersWithNames(): ArrayList<PhoneNumber> {
    val phoneNumbers = ArrayList<PhoneNumber>()
    val uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
    val projection = arrayOf(
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
        ContactsContract.CommonDataKinds.Phone.TYPE,
        ContactsContract.CommonDataKinds.Phone.LABEL,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
    )

    var cursor: Cursor? = null
    try {
        cursor = contentResolver.query(uri, projection, null, null, null)
        if (cursor?.moveToFirst() == true) {
            do {
                val contactId = cursor.getIntValue(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                val number = cursor.getStringValue(ContactsContract.CommonDataKinds.Phone.NUMBER)
                if (number != null) {
                    val normalizedNumber = cursor.getStringValue(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
                        ?: PhoneNumberUtils.normalizeNumber(number)
                    val type = cursor.getIntValue(ContactsContract.CommonDataKinds.Phone.TYPE)
                    val name = cursor.getStringValue(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ?: ""
                    val labelDefault = getString(R.string.mobile)
                    val label = cursor.getStringValue(ContactsContract.CommonDataKinds.Phone.LABEL) ?: labelDefault
                    val phoneNumber = PhoneNumber(number, type, label, normalizedNumber, contactId, name)
                    phoneNumbers.add(phoneNumber)
                }
            } while (cursor.moveToNext())
        }
    } catch (e: Exception) {
        Logger.e(e)
    } finally {
        cursor?.close()
    }

    return phoneNumbers
}

private val nicknameProjection = arrayOf(
    ContactsContract.Data.RAW_CONTACT_ID,
    ContactsContract.CommonDataKinds.Nickname.NAME
)

/**
 * Keeps one nickname per raw contact id. If a raw contact has several nickname rows, the last one
 * read overwrites the earlier ones in the SparseArray.
 */
fun Context.getNicknames(contactId: Int? = null): SparseArray<String> {
    val nicknames = SparseArray<String>()
    val uri = ContactsContract.Data.CONTENT_URI
    val projection = nicknameProjection
    val selection = buildSelection(includeMimeType = true, includeContactId = contactId != null)
    val selectionArgs = buildSelectionArgs(ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE, contactId)
    var cursor: Cursor? = null
    try {
        cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor?.moveToFirst() == true) {
            do {
                val id = cursor.getIntValue(ContactsContract.Data.RAW_CONTACT_ID)
                val nickname = cursor.getStringValue(ContactsContract.CommonDataKinds.Nickname.NAME)
                if (nickname != null) {
                    nicknames.put(id, nickname)
                }
            } while (cursor.moveToNext())
        }
    } catch (e: Exception) {
        Logger.e(e)
    } finally {
        cursor?.close()
    }

    return nicknames
}

private val noteProjection = arrayOf(
    ContactsContract.Data.RAW_CONTACT_ID,
    ContactsContract.CommonDataKinds.Note.NOTE
)

/**
 * Keeps one note per raw contact id. Later rows for the same id replace earlier ones, and rows
 * with a null note are skipped.
 */
fun Context.getNotes(contactId: Int? = null): SparseArray<String> {
    val notes = SparseArray<String>()
    val uri = ContactsContract.Data.CONTENT_URI
    val projection = noteProjection
    val selection = buildSelection(includeMimeType = true, includeContactId = contactId != null)
    val selectionArgs = buildSelectionArgs(ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE, contactId)
    var cursor: Cursor? = null
    try {
        cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor?.moveToFirst() == true) {
            do {
                val id = cursor.getIntValue(ContactsContract.Data.RAW_CONTACT_ID)
                val note = cursor.getStringValue(ContactsContract.CommonDataKinds.Note.NOTE)
                if (note != null) {
                    notes.put(id, note)
                }
            } while (cursor.moveToNext())
        }
    } catch (e: Exception) {
        Logger.e(e)
    } finally {
        cursor?.close()
    }

    return notes
}

private val orgProjection = arrayOf(
    ContactsContract.Data.RAW_CONTACT_ID,
    ContactsContract.CommonDataKinds.Organization.COMPANY,
    ContactsContract.CommonDataKinds.Organization.TITLE
)

/**
 * Keeps a row when either the company or the title is non-empty, so a title-only entry becomes
 * Organization("", title). Later rows for the same raw id overwrite earlier ones.
 */
fun Context.getOrganizations(contactId: Int? = null): SparseArray<Organization> {
    val organizations = SparseArray<Organization>()
    val uri = ContactsContract.Data.CONTENT_URI
    val projection = orgProjection
    val selection = buildSelection(includeMimeType = true, includeContactId = contactId != null)
    val selectionArgs = buildSelectionArgs(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, contactId)
    var cursor: Cursor? = null
    try {
        cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor?.moveToFirst() == true) {
            do {
                val id = cursor.getIntValue(ContactsContract.Data.RAW_CONTACT_ID)
                val company = cursor.getStringValue(ContactsContract.CommonDataKinds.Organization.COMPANY) ?: ""
                val jobPosition = cursor.getStringValue(ContactsContract.CommonDataKinds.Organization.TITLE) ?: ""
                if (company.isNotEmpty() || jobPosition.isNotEmpty()) {
                    organizations.put(id, Organization(company, jobPosition))
                }
            } while (cursor.moveToNext())
        }
    } catch (e: Exception) {
        Logger.e(e)
    } finally {
        cursor?.close()
    }

    return organizations
}

/** True when at least one of [numbers] is blocked. */
fun Context.isAnyBlocked(numbers: List<PhoneNumber>, blockedNumbers: ArrayList<BlockedNumber> = getBlockedNumbers()): Boolean =
    numbers.any { isBlocked(it.number, blockedNumbers) }

/** The numbers with their type's label in this device's language (a custom label stays). */
fun Context.resolvePhoneLabels(numbers: List<PhoneNumber>): List<PhoneNumber> =
    numbers.map { it.copy(label = resolveLabel(it.type, it.label)) }
