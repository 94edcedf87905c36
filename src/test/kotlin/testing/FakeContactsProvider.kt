/*
 * A ContentProvider whose query picks rows from the shared people list by URI and by args, reading
 * the selection text only to tell which filter applies. Each row is a map; the cursor's columns
 * are the projection or else the first row's keys.
 */
package testing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data

/** The contacts provider as a test fills it: name rows (all, the starred or one contact's), phone and e-mail rows, contact rows; starring and deleting by contact id. */
class FakeContactsProvider : ContentProvider() {
    class Person(val id: Int, val given: String, val family: String, val numbers: List<String>, var starred: Int = 0, val emails: List<String> = emptyList())

    companion object {
        val people = mutableListOf<Person>()
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val rows: List<Map<String, Any?>> = when {
            // Name rows only when args hold the StructuredName item type; args[0] is then the
            // starred value or the contact id, by the selection's text, e.g. "starred = ? AND
            // mimetype = ?" with args ["1", item type] gives the starred people.
            uri == Data.CONTENT_URI && args?.contains(StructuredName.CONTENT_ITEM_TYPE) == true -> people.filter {
                (selection?.contains(Data.STARRED) != true || it.starred == args[0].toInt()) &&
                    (selection?.startsWith(Data.CONTACT_ID) != true || it.id == args[0].toInt())
            }.map {
                mapOf(
                    Data.RAW_CONTACT_ID to it.id, Data.CONTACT_ID to it.id, StructuredName.GIVEN_NAME to it.given,
                    StructuredName.FAMILY_NAME to it.family, StructuredName.DISPLAY_NAME to "${it.given} ${it.family}".trim(),
                    Data.STARRED to it.starred,
                )
            }
            // The selection with spaces removed must equal "_id=<id>", so "_id = 4" finds person
            // 4; args are ignored.
            uri == Contacts.CONTENT_URI -> people.filter { selection?.replace(" ", "") == "_id=${it.id}" }.map { mapOf(Contacts._ID to it.id, Contacts.LOOKUP_KEY to "key${it.id}") }
            // One row per number, typed mobile; a null selection lists everyone, otherwise the
            // selection text is ignored and args[0] is the contact id.
            uri == Phone.CONTENT_URI -> people.filter { selection == null || it.id == args!![0].toInt() }.flatMap { person ->
                person.numbers.map {
                    mapOf(
                        Phone.RAW_CONTACT_ID to person.id, Phone.CONTACT_ID to person.id, Phone.NUMBER to it,
                        Phone.TYPE to Phone.TYPE_MOBILE, Phone.DISPLAY_NAME to "${person.given} ${person.family}".trim(),
                        Contacts.STARRED to person.starred,
                    )
                }
            }
            uri == Email.CONTENT_URI -> people.filter { selection == null || it.id == args!![0].toInt() }.flatMap { person ->
                person.emails.map { mapOf(Email.RAW_CONTACT_ID to person.id, Email.DATA to it, Email.TYPE to Email.TYPE_HOME) }
            }
            else -> emptyList()
        }
        // With no projection and no rows the cursor has no columns.
        val columns = projection ?: rows.firstOrNull()?.keys?.toTypedArray() ?: emptyArray()
        return MatrixCursor(columns).apply { rows.forEach { row -> addRow(columns.map { row[it] }) } }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int =
        if (people.removeAll { uri.lastPathSegment == "key${it.id}" }) 1 else 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        // Only Contacts.CONTENT_URI with args[0] as the id updates; the selection is ignored, and
        // 1 is returned even when values hold no STARRED.
        val person = people.firstOrNull { uri == Contacts.CONTENT_URI && it.id == args?.firstOrNull()?.toInt() } ?: return 0
        values?.getAsInteger(Contacts.STARRED)?.let { person.starred = it }
        return 1
    }
}
