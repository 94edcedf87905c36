/*
 * A ContentProvider over one shared list of maps, one per call, that tests fill through add and
 * the app reads and deletes through the resolver.
 */
package testing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CallLog.Calls

/** The call log as a test fills it: rows newest first; deletes by "_id in (..)", "_id = ?" or all. */
class FakeCallLogProvider : ContentProvider() {
    companion object {
        val rows = mutableListOf<MutableMap<String, Any?>>()

        fun add(id: Int, number: String, type: Int, date: Long, duration: Long = 30) {
            rows.add(mutableMapOf(Calls._ID to id, Calls.NUMBER to number, Calls.TYPE to type, Calls.DATE to date, Calls.DURATION to duration))
            // Re-sorted on each add, so add(1) then add(2) leaves [2, 1]; ids must be Ints for the
            // cast.
            rows.sortByDescending { it[Calls._ID] as Int }
        }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf(Calls._ID, Calls.NUMBER, Calls.TYPE, Calls.DATE, Calls.DURATION)
        val cursor = MatrixCursor(columns)
        // Only the exact selection "number = ?" filters; any other selection, null included,
        // returns every row, and sort is ignored.
        rows.filter { selection != "number = ?" || it[Calls.NUMBER] == args!![0] }
            .forEach { row -> cursor.addRow(columns.map { row[it] }) }
        return cursor
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val before = rows.size
        val ids = when {
            selection == null -> null
            // Ids come from args when given, else from the text between parentheses: "_id in (1,
            // 3)" gives [1, 3]; a null selection deletes all.
            args != null -> args.map { it.toInt() }
            else -> selection.substringAfter("(").substringBefore(")").split(",").map { it.trim().toInt() }
        }
        rows.removeAll { ids == null || it[Calls._ID] in ids }
        return before - rows.size
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
