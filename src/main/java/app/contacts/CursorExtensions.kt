package app.contacts

import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Runs [cursor] for each row the query returns, then closes the cursor. A provider that answers
 * null runs it for no row. A failing query (no permission, no provider) reads as no row; with
 * [showErrors] its message is shown in a toast.
 */
fun Context.query(
    uri: Uri,
    projection: Array<String>?,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    sortOrder: String? = null,
    showErrors: Boolean = false,
    cursor: (cursor: Cursor) -> Unit
) {
    try {
        contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)?.use { rows ->
            while (rows.moveToNext()) cursor(rows)
        }
    } catch (e: Exception) {
        if (showErrors) showToast(e.message ?: e.toString())
    }
}

fun Cursor.getIntValue(column: String): Int = getInt(getColumnIndexOrThrow(column))

fun Cursor.getLongValue(column: String): Long = getLong(getColumnIndexOrThrow(column))

fun Cursor.getStringValue(column: String): String? = getString(getColumnIndexOrThrow(column))

fun Cursor.getIntValueOrNull(column: String): Int? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getInt(it) }

fun Cursor.getStringValueOrNull(column: String): String? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
