/*
 * Registers FakeContactsProvider under the contacts authority and checks how getAllContacts turns
 * its name rows into contacts. It also checks isBlocked and normalizePhoneNumber on a block list
 * held in memory. The provider answers only a Data.CONTENT_URI query whose one selection argument
 * is the StructuredName item type. It returns the companion rows, projected onto the columns asked
 * for, and every other query gets an empty cursor with those columns.
 */
package app.contacts

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import blocklist.BlockedNumber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Contacts read from the contacts provider, and numbers checked against the block list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactsQueryTest {
    /** Answers Data queries with StructuredName rows, as the system contacts provider does. */
    class FakeContactsProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // The cursor takes the caller's projection, so its columns come back in the order the
            // query asked for.
            val cursor = MatrixCursor(projection)
            // The arguments must equal that one-item list exactly. If getAllContacts changes its
            // selection arguments, the fake returns nothing and the first test fails.
            if (uri != ContactsContract.Data.CONTENT_URI || args?.toList() != listOf(StructuredName.CONTENT_ITEM_TYPE)) return cursor
            // A requested column that a row lacks comes back as null in that cell.
            rows.forEach { row -> cursor.addRow(projection!!.map { row[it] }) }
            return cursor
        }
        /**
         * The provider is read-only: inserts return null, and deletes and updates change 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * The display name is trimmed, so ("Bob", "") gives "Bob" and ("", "") gives an empty
         * name. starred defaults to 0.
         */
        private fun row(rawId: Int, contactId: Int, given: String, family: String, starred: Int = 0) = mapOf(
            ContactsContract.Data.RAW_CONTACT_ID to rawId,
            ContactsContract.Data.CONTACT_ID to contactId,
            StructuredName.GIVEN_NAME to given,
            StructuredName.FAMILY_NAME to family,
            StructuredName.DISPLAY_NAME to "$given $family".trim(),
            ContactsContract.Data.STARRED to starred,
        )

        /**
         * The four rows cover a contact with two raw contacts, a contact without any number, and a
         * contact without a name.
         */
        val rows = listOf(
            row(10, 1, "Anna", "Berg", starred = 1),
            row(11, 1, "Anna", "Second account"), // a second raw contact of contact 1
            row(20, 2, "Bob", ""),                // a contact without a number
            row(30, 3, "", ""),                   // no name at all
        )
    }

    @Test
    fun getAllContactsKeepsOneNamedRowPerContact() {
        Robolectric.setupContentProvider(FakeContactsProvider::class.java, ContactsContract.AUTHORITY)
        val contacts = RuntimeEnvironment.getApplication().getAllContacts(0)

        // Contact 3, with its empty name, is dropped, and contact 1 appears once, taken from its
        // first row, raw id 10.
        assertEquals(listOf(1, 2), contacts.map { it.id })
        assertEquals(listOf("Anna Berg", "Bob"), contacts.map { it.name })
        assertEquals(listOf(10, 20), contacts.map { it.rawId })
        assertEquals(1, contacts.first().starred)
        // The fake serves no phone rows, so every contact's number list comes out empty.
        assertTrue(contacts.all { it.phoneNumbers.isEmpty() })
    }

    @Test
    fun blockedNumbersMatchExactlyOrByWildcard() {
        val context = RuntimeEnvironment.getApplication()
        // The block list holds one exact entry and one entry whose numbers end in a * wildcard.
        val blocked = arrayListOf(
            BlockedNumber(1, "+1 555 0100", "+15550100", "555550100"),
            BlockedNumber(2, "+4420*", "+4420*", "+4420*"),
        )
        assertTrue(context.isBlocked("+15550100", blocked))
        // "+442071234567" begins with "+4420", so the wildcard entry blocks it.
        assertTrue(context.isBlocked("+442071234567", blocked))
        // A wildcard has to match the whole number, from its start.
        assertFalse(context.isBlocked("00442071234567", blocked))
        // This number differs from the exact entry only in its last digits, and no wildcard covers
        // it.
        assertFalse(context.isBlocked("+15550199", blocked))
        // Normalizing drops the spaces and parentheses and keeps the leading plus.
        assertEquals("+15550100", "+1 (555) 0100".normalizePhoneNumber())
    }
}
