/*
 * Extension functions over the system call log and the telecom service. Call-log rows are read and
 * deleted through contentResolver on CallLog.Calls.CONTENT_URI, either all at once or selected by
 * id, by number, or as the newest entry. Phone accounts are read from the telecom service and
 * turned into display items. Placing a call first requires a non-empty number and the CALL_PHONE
 * permission, and silently does nothing otherwise.
 */
package app.contacts

import android.Manifest.permission
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.CallLog
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.text.TextUtils
import logging.Logger
import model.PhoneAccountItem

/*
* Remove Log call on recent call list
* */
fun Context.clearCallLog() {
    // A null selection deletes every row under the call-log URI.
    contentResolver.delete(
        CallLog.Calls.CONTENT_URI,
        null,
        null
    )
}

fun Context.deleteCallLogs(
    ids: List<String>
) {
    Logger.log("DevTag---- delete CallId Recents : " + ids[0])

    // The ids are joined into the selection text rather than passed as arguments; for example,
    // ["3", "7"] yields _id in (3,7).
    contentResolver.delete(
        CallLog.Calls.CONTENT_URI,
        "_id in (${TextUtils.join(",", ids)})",
        null
    )
}

fun Context.deleteCallLogsByNumber(
    phoneNumber: String
) {
    // Each row whose number matches exactly is found, then deleted one at a time by its _ID; a
    // null or empty cursor deletes nothing.
    val cursor = contentResolver.query(
        CallLog.Calls.CONTENT_URI,
        null,
        "number = ?",
        arrayOf(phoneNumber),
        null
    )

    if (cursor != null && cursor.count > 0) {
        while (cursor.moveToNext()) {
            val id = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls._ID))
            contentResolver.delete(
                CallLog.Calls.CONTENT_URI,
                "_id = ?",
                arrayOf(id)
            )
        }
    }

    cursor?.close()
}

fun Context.clearLatestCallLog() {
    Logger.log("DevTag---- Doing clear Latest Call Log")

    // Appending LIMIT 1 to the default order, which is newest date first, fetches only the most
    // recent entry.
    val cursor: Cursor? = contentResolver.query(
        CallLog.Calls.CONTENT_URI,
        null,
        null,
        null,
        CallLog.Calls.DEFAULT_SORT_ORDER + " LIMIT 1"
    )

    val hasRecords = cursor != null && cursor.moveToFirst()

    if (!hasRecords) {
        cursor?.close()

        Logger.log("DevTag---- clear Latest Call Log error")

        return
    }

    // The non-null assertion holds because hasRecords is false for a null cursor, and in that case
    // the function has already returned.
    val id = cursor!!.getString(cursor.getColumnIndexOrThrow(CallLog.Calls._ID))

    Logger.log("DevTag---- clear Latest Call Log ID: $id")

    contentResolver.delete(
        CallLog.Calls.CONTENT_URI,
        CallLog.Calls._ID + " = ?",
        arrayOf(id) // id is the _ID column value you retrieved
    )

    cursor.close()

    Logger.log("DevTag---- clear Latest Call Log success")
}

/**
 * Each item's id is its position in the call-capable account list. Any exception ends the loop and
 * returns the accounts gathered so far.
 */
fun Context.getPhoneAccounts(): ArrayList<PhoneAccountItem> {
    val list = ArrayList<PhoneAccountItem>()

    try {
        val telecomManager = getTelecomManager()

        telecomManager
            .callCapablePhoneAccounts
            .forEachIndexed { index, handle ->
                val account = telecomManager.getPhoneAccount(
                    handle
                )

                var label = account.label
                    .toString()

                var address = account.address
                    .toString()

                // a "tel:" address is shown decoded after the label
                if (address.startsWith("tel:")
                    && address
                        .substringAfter("tel:")
                        .isNotEmpty()
                ) {
                    // For example, tel:%2B123 decodes to +123, and a label of SIM becomes "SIM
                    // (+123)".
                    address = Uri.decode(
                        address.substringAfter("tel:")
                    )
                    label += " ($address)"
                }

                val item = PhoneAccountItem(
                    id = index,
                    handle = account.accountHandle,
                    label = label,
                    uri = address.substringAfter("tel:")
                )

                list.add(item)
            }
    } catch (ignored: Exception) {
    }

    return list
}

fun Context.hasCallLogEntry(
    phoneNumber: String
): Boolean {
    val projection = arrayOf(
        CallLog.Calls.NUMBER,
        CallLog.Calls.DATE,
        CallLog.Calls.DURATION,
        CallLog.Calls.TYPE
    )

    val value = "${CallLog.Calls.NUMBER} = ?"
    val args = arrayOf(
        phoneNumber
    )

    val sortOrder = "${CallLog.Calls.DATE} DESC"

    var exists = false

    val cursor = contentResolver.query(
        CallLog.Calls.CONTENT_URI,
        projection,
        value,
        args,
        sortOrder
    )

    // use also handles a null cursor; in that case exists stays false, and otherwise only the row
    // count matters.
    cursor.use {
        exists = it != null && it.count > 0
    }

    return exists
}

fun Context.placeCall(
    number: String,
    account: PhoneAccountHandle? = null
) {
    if (number.isNotEmpty()
        && hasPermission(permission.CALL_PHONE)
    ) {
        // A bundle is created only when an account handle is given, so an account is attached only
        // when one was requested.
        val extras = if (account == null) null else Bundle()
        val uri = Uri.fromParts(
            PhoneAccount.SCHEME_TEL,
            number,
            null
        )

        account?.let {
            extras?.putParcelable(
                TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE,
                it
            )
        }

        // With no account, null extras are passed.
        getTelecomManager().placeCall(
            uri,
            extras
        )
    }
}

fun Context.placeVoicemailCall(
    number: String
) {
    if (number.isNotEmpty()
        && hasPermission(permission.CALL_PHONE)
    ) {
        val uri =
            Uri.fromParts(PhoneAccount.SCHEME_VOICEMAIL, number, null)

        getTelecomManager().placeCall(uri, null)
    }
}

/** When [number] was last called or called in, from the call log; 0 when it never was. */
fun Context.getCallHistoryTimestamp(number: String): Long {
    var timestamp = 0L
    query(
        CallLog.Calls.CONTENT_URI, arrayOf(CallLog.Calls.DATE), "${CallLog.Calls.NUMBER} = ?", arrayOf(number),
        "${CallLog.Calls.DATE} DESC LIMIT 1"
    ) { cursor -> timestamp = cursor.getLongValue(CallLog.Calls.DATE) }
    return timestamp
}
