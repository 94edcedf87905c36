/*
 * Turns an in-progress telecom call into caller details and loads fuller contact records from the
 * system contacts provider. getCallerInfo reads the call's handle, keeps only tel: numbers, and
 * fills a CallRecorder, using a phone lookup to add name, photo and contact ID when one matches.
 * loadContact takes such a contact ID, reads its structured-name row, then calls queryPhoneNumbers
 * and the email and block-check helpers to build a Contact. lookupContactName is a lighter phone
 * lookup that returns only an ID and display name.
 */
package callerid

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.telecom.Call
import android.telephony.PhoneNumberUtils
import android.util.SparseBooleanArray
import model.CallRecorder
import com.elrero.core.data.model.call.RecentCall
import com.elrero.core.data.model.contacts.Contact
import com.elrero.core.data.model.contacts.PhoneNumber
import app.contacts.getEmails
import app.contacts.getIntValue
import app.contacts.getIntValueOrNull
import app.contacts.getStringValue
import app.contacts.getStringValueOrNull
import app.contacts.intOrZero
import app.contacts.isAnyBlocked
import app.contacts.query
import app.contacts.runCatchReturn
import kotlinx.coroutines.flow.MutableSharedFlow

class CallerInfoLoader(private val context: Context) {

    /**
     * With replay = 1, a new collector of this shared flow receives the most recently emitted list
     * at once.
     */
    private val recentCalls = MutableSharedFlow<ArrayList<RecentCall>>(replay = 1)
    private var seenNumbers = ArrayList<String>()

    private val contactProjection = arrayOf(
        "contact_id",
        "data4",
        "data2",
        "data5",
        "data3",
        "data1",
        "data6",
        "photo_uri",
        "photo_thumb_uri",
        "starred",
        "account_name",
        "account_type",
    )
    private var lastQuery = ""

    /**
     * Resolves the caller's number and contact details from a call.
     */
    fun getCallerInfo(call: Call): CallRecorder {
        // The recorder is returned with its default fields whenever the handle can't be read or
        // isn't a phone number, so callers always get a non-null result.
        val recorder = CallRecorder()

        val handle = runCatchReturn {
            call.details?.handle?.toString()
        } ?: return recorder
        // The handle is URI-encoded, so it is decoded first: "tel:%2B15551234" becomes
        // "tel:+15551234" and later yields the number "+15551234".
        val number = Uri.decode(handle)

        // Handles with any other scheme, such as sip:, stop here with no number set.
        if (!number.startsWith("tel:")) return recorder

        val phoneNumber = number.substringAfter("tel:")
        recorder.number = phoneNumber
        // The name starts as the raw number so there is still something to show when no contact
        // matches.
        recorder.name = phoneNumber

        // An empty number would leave nothing to append to the filter URI, so the lookup is
        // skipped.
        if (phoneNumber.isNotEmpty()) {
            val uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber)
            )
            val projection = arrayOf(
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.CONTACT_ID,
                ContactsContract.PhoneLookup.PHOTO_URI,
            )
            // Fields are only overwritten inside this block; if it runs for several rows, the last
            // row's values remain, and hasContact stays false when no row matches.
            context.query(uri, projection) {
                val name = it.getStringValueOrNull(ContactsContract.PhoneLookup.DISPLAY_NAME).orEmpty()
                val photoUri = it.getStringValueOrNull(ContactsContract.PhoneLookup.PHOTO_URI).orEmpty()
                val contactId = it.getIntValueOrNull(ContactsContract.PhoneLookup.CONTACT_ID).intOrZero()
                recorder.name = name
                recorder.photoUri = photoUri
                recorder.contactId = contactId
                recorder.hasContact = true
            }
        }

        return recorder
    }

    /**
     * Load a full contact by contact ID.
     */
    suspend fun loadContact(contactId: Int?): Contact? {
        // A null ID means there is nothing to look up, so no query is made.
        if (contactId == null) return null

        var contact: Contact? = null
        // Keyed by contact ID, this lets only the first qualifying row build the contact, since
        // every row matched by the selection carries the same contact ID.
        val seen = SparseBooleanArray()

        val uri = ContactsContract.Data.CONTENT_URI

        val fullProjection = arrayOf(
            CommonDataKinds.StructuredName.RAW_CONTACT_ID,
            CommonDataKinds.StructuredName.CONTACT_ID,
            CommonDataKinds.StructuredName.PREFIX,
            CommonDataKinds.StructuredName.GIVEN_NAME,
            CommonDataKinds.StructuredName.MIDDLE_NAME,
            CommonDataKinds.StructuredName.FAMILY_NAME,
            CommonDataKinds.StructuredName.DISPLAY_NAME,
            CommonDataKinds.StructuredName.SUFFIX,
            CommonDataKinds.StructuredName.PHOTO_URI,
            CommonDataKinds.StructuredName.PHOTO_THUMBNAIL_URI,
            CommonDataKinds.StructuredName.STARRED,
            ContactsContract.RawContacts.ACCOUNT_NAME,
            ContactsContract.RawContacts.ACCOUNT_TYPE,
        )

        // The MIME type filter keeps only structured-name data rows; a contact joined from several
        // raw contacts can still return one such row per raw contact.
        val selection = "${CommonDataKinds.StructuredName.CONTACT_ID} = ? AND " +
            "${CommonDataKinds.StructuredName.MIMETYPE} = ?"
        val selectionArgs = arrayOf(contactId.toString(), CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)

        context.query(uri, fullProjection, selection, selectionArgs, null) { cursor ->
            val rawId = cursor.getIntValue(CommonDataKinds.StructuredName.RAW_CONTACT_ID)
            val accountType = cursor.getStringValue(ContactsContract.RawContacts.ACCOUNT_TYPE) ?: ""
            val account = cursor.getStringValue(ContactsContract.RawContacts.ACCOUNT_NAME) ?: ""
            val prefix = cursor.getStringValue(CommonDataKinds.StructuredName.PREFIX) ?: ""
            val middleName = cursor.getStringValue(CommonDataKinds.StructuredName.MIDDLE_NAME) ?: ""
            val suffix = cursor.getStringValue(CommonDataKinds.StructuredName.SUFFIX) ?: ""
            val firstName = cursor.getStringValue(CommonDataKinds.StructuredName.GIVEN_NAME) ?: ""
            val name = cursor.getStringValue(CommonDataKinds.StructuredName.DISPLAY_NAME) ?: ""
            val surname = cursor.getStringValue(CommonDataKinds.StructuredName.FAMILY_NAME) ?: ""
            val photoUri = cursor.getStringValue(CommonDataKinds.StructuredName.PHOTO_URI) ?: ""
            val starred = cursor.getIntValue(CommonDataKinds.StructuredName.STARRED)

            // The parts are joined with spaces, so the string is blank only when all five are
            // empty; such rows are skipped and a later row may supply the contact.
            val fullName = "$firstName $middleName $surname $prefix $suffix"
            if (fullName.isNotBlank() && !seen.get(contactId, false)) {
                seen.put(contactId, true)

                // Phone numbers are fetched by contact ID, so they cover all raw contacts, while
                // emails below use only this row's raw ID.
                val phoneNumbers = queryPhoneNumbers(contactId)

                contact = Contact(
                    rawId,
                    contactId,
                    firstName,
                    surname,
                    middleName,
                    name,
                    phoneNumbers,
                    account,
                    accountType,
                    "",
                    photoUri,
                    context.getEmails(rawId)[rawId].orEmpty(),
                    emptyList(),
                    emptyList(),
                    starred,
                    prefix = prefix,
                    suffix = suffix,
                    isBlocked = context.isAnyBlocked(phoneNumbers),
                )
            }
        }

        // Stays null when no name row passed the check above.
        return contact
    }

    private fun queryPhoneNumbers(contactId: Int): ArrayList<PhoneNumber> {
        val phoneNumbers = ArrayList<PhoneNumber>()
        val uri = CommonDataKinds.Phone.CONTENT_URI
        val projection = arrayOf(
            CommonDataKinds.Phone.CONTACT_ID,
            CommonDataKinds.Phone.NUMBER,
            CommonDataKinds.Phone.NORMALIZED_NUMBER,
            CommonDataKinds.Phone.TYPE,
            CommonDataKinds.Phone.LABEL
        )

        val selection = "${CommonDataKinds.Phone.CONTACT_ID} = ?"
        val selectionArgs = arrayOf(contactId.toString())

        // Any exception ends the read quietly, and the numbers gathered up to that point are still
        // returned, possibly none.
        try {
            val cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            // use closes the cursor even if reading a row throws.
            cursor?.use {
                if (cursor.moveToFirst()) {
                    do {
                        val cid = cursor.getIntValue(CommonDataKinds.Phone.CONTACT_ID)
                        // In a do-while, continue jumps to the loop condition, so a row with no
                        // number is skipped and moveToNext still advances.
                        val number = cursor.getStringValue(CommonDataKinds.Phone.NUMBER) ?: continue
                        // When the provider has no normalized form, normalizeNumber strips
                        // formatting, so "(555) 123-4567" becomes "5551234567".
                        val normalizedNumber = cursor.getStringValue(CommonDataKinds.Phone.NORMALIZED_NUMBER)
                            ?: PhoneNumberUtils.normalizeNumber(number)
                        val type = cursor.getIntValue(CommonDataKinds.Phone.TYPE)
                        val label = cursor.getStringValue(CommonDataKinds.Phone.LABEL) ?: ""

                        phoneNumbers.add(PhoneNumber(number, type, label, normalizedNumber, cid))
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {}

        return phoneNumbers
    }

    /**
     * Look up a contact by phone number. Returns Pair(contactId, displayName).
     */
    fun lookupContactName(phoneNumber: String): Pair<Int, String>? {
        // Stays null for an empty number or when the lookup returns no row.
        var result: Pair<Int, String>? = null

        if (phoneNumber.isNotEmpty()) {
            val uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber)
            )
            val projection = arrayOf(
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME,
            )
            context.query(uri, projection) {
                // This reads the lookup's _ID column, whereas getCallerInfo reads CONTACT_ID.
                val id = it.getIntValueOrNull(ContactsContract.PhoneLookup._ID).intOrZero()
                val name = it.getStringValueOrNull(ContactsContract.PhoneLookup.DISPLAY_NAME).orEmpty()
                result = Pair(id, name)
            }
        }

        return result
    }
}
