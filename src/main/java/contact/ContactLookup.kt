/*
 * Resolves phone numbers to device contacts through the contacts provider's phone lookup, and
 * matches dial codes against ISD codes from a bundled JSON asset. The asset is read and parsed
 * once, on the first findIsdCode call, and the list is kept for the life of the instance.
 * lookupContact returns a CallRecorder that shows the raw number until a matching contact row
 * fills it in.
 */
package contact

import android.content.Context
import android.content.res.AssetManager
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.PhoneLookup
import model.CallRecorder
import app.contacts.getIntValue
import app.contacts.getStringValue
import app.contacts.query
import app.contacts.intOrZero
import app.contacts.listFromJson
import app.model.IsdCode
import java.io.IOException
import java.io.InputStream

class ContactLookup(private val assetManager: AssetManager, applicationContext: Context) {

    private val context: Context = applicationContext
    private val isdCodes: List<IsdCode> by lazy {
        val jsonString: String = try {
            val stream: InputStream = assetManager.open("isdcodes.json")
            val size: Int = stream.available()
            val buffer = ByteArray(size)
            stream.read(buffer)
            stream.close()
            String(buffer)
        } catch (e: IOException) {
            // On a read failure the stack trace is printed and an empty string is parsed instead,
            // so the exception does not escape the lazy initializer.
            e.printStackTrace()
            ""
        }
        jsonString.listFromJson(IsdCode::class.java)
    }

    fun findIsdCode(dialCode: String): IsdCode? {
        // Matching ignores case and returns the first entry in file order, or null when nothing
        // matches.
        return isdCodes.firstOrNull { isdCode: IsdCode ->
            isdCode.dialCode.equals(dialCode, ignoreCase = true)
        }
    }

    fun lookupContact(number: String): CallRecorder {
        val callRecorder = CallRecorder()
        callRecorder.number = number
        // The name starts as the number, so callers get a displayable name when no contact matches
        // or the number is empty.
        callRecorder.name = number
        if (number.isNotEmpty()) {
            // Encoding keeps characters such as + or # inside the single path segment of the
            // filter URI.
            val lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
            val projection = arrayOf(
                PhoneLookup._ID, PhoneLookup.DISPLAY_NAME,
                PhoneLookup.CONTACT_ID, PhoneLookup.PHOTO_URI
            )
            context.query(lookupUri, projection
            ) { cursor: Cursor ->
                val name: String =
                    cursor.getStringValue(PhoneLookup.DISPLAY_NAME) ?: ""
                val contactId: Int =
                    cursor.getIntValue(PhoneLookup.CONTACT_ID).intOrZero()
                val photoUri: String =
                    cursor.getStringValue(PhoneLookup.PHOTO_URI) ?: ""
                callRecorder.name = name
                callRecorder.photoUri = photoUri
                callRecorder.contactId = contactId
                // The flag is set only when the query returns a row.
                callRecorder.hasContact = true
            }
        }
        return callRecorder
    }
}
