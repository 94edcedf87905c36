/*
 * Keeps the call-screen backgrounds: the built-in choices, plus one picture the user picks, which
 * is copied into the app's private "bgCall" folder. The two save functions empty that folder
 * before they write, so it holds at most one copied file at a time, and the find functions look
 * that file up by name. The same folder is emptied through a FileProvider uri on Android 10 and
 * later, and directly on older versions. It also builds the list of SIM call accounts and answers
 * whether more than one exists and whether a default is set, using the telecom and subscription
 * services.
 */
package app.callscreen

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import androidx.core.content.FileProvider
import app.contacts.isAndroid10OrLater
import app.contacts.isAndroid11OrLater
import app.contacts.getSubscriptionManager
import app.contacts.getTelecomManager
import app.contacts.getTelephonyManager
import logging.Logger
import app.model.CallBackgroundModel
import app.model.SimInfo
import com.mobile.icall.callios.dialer.R
import java.io.File
import java.io.FileOutputStream

/**
 * Built-in backgrounds as pairs of a string id and a drawable. The list order is not the numeric
 * order of the ids, since "1" and "8" come before "0".
 */
val callBackgrounds = arrayListOf(
    CallBackgroundModel("1", R.drawable.bg_call_screen_ios_17),
    CallBackgroundModel("8", R.drawable.bg_call_screen_ios_17_dark),
    CallBackgroundModel("0", R.drawable.bg_call_screen),
    CallBackgroundModel("2", R.drawable.bg_call_screen_gradient_1),
    CallBackgroundModel("3", R.drawable.bg_call_screen_gradient_2),
    CallBackgroundModel("4", R.drawable.bg_call_screen_gradient_3),
    CallBackgroundModel("5", R.drawable.bg_call_screen_gradient_4),
    CallBackgroundModel("6", R.drawable.bg_call_screen_gradient_5),
    CallBackgroundModel("7", R.drawable.bg_call_screen_gradient_6)
)

val callBackgroundIds = arrayListOf("0", "1", "2", "3", "4", "5", "6")

/**
 * On Android 10 and later each file is deleted through the content resolver using a FileProvider
 * uri with authority "<package>.provider". getUriForFile throws if the file's path is not covered
 * by that provider. Older versions delete the file directly.
 */
fun Context.clearCallBackgroundFiles() {
    // If the folder does not exist, nothing is done. A null result from listFiles is skipped the
    // same way.
    if (File(filesDir, "bgCall").exists()) {
        File(filesDir, "bgCall").listFiles()?.forEach { file ->
            if (isAndroid10OrLater()) {
                val uri = FileProvider.getUriForFile(
                    this,
                    "${packageName}.provider",
                    file
                )
                contentResolver.delete(uri, null, null)
            } else {
                file.delete()
            }
        }
    }
}

/**
 * Returns an empty list when READ_PHONE_STATE is not granted. Each SimInfo holds the slot index,
 * the subscription id, the PhoneAccount, and whether its handle equals the default outgoing
 * account for tel: calls.
 */
fun Context.getCallAccounts(): List<SimInfo> {
    val callCapablePhoneAccounts = ArrayList<SimInfo>()
    try {
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return callCapablePhoneAccounts
        }
        val defaultPhoneAccount: PhoneAccountHandle? =
            getTelecomManager().getDefaultOutgoingPhoneAccount(PhoneAccount.SCHEME_TEL)

        // Pairs are (simSlotIndex, subscriptionId) for every active subscription, or an empty list
        // when the manager returns null.
        val listSubscriptionInfo =
            getSubscriptionManager().activeSubscriptionInfoList?.map {
                it.simSlotIndex to it.subscriptionId
            } ?: emptyList()

        // On Android 11 and later, each account is matched to a subscription by subscription id.
        // Accounts with no matching active subscription are left out.
        if (isAndroid11OrLater()) {
            getTelecomManager().callCapablePhoneAccounts?.forEach { phoneAccountHandle: PhoneAccountHandle ->
                val phoneAccount =
                    getTelecomManager().getPhoneAccount(phoneAccountHandle)
                val slotIndex =
                    listSubscriptionInfo.find {
                        it.second == getTelephonyManager().getSubscriptionId(phoneAccountHandle)
                    }
                slotIndex?.let {
                    callCapablePhoneAccounts.add(
                        SimInfo(
                            it.first,
                            it.second,
                            phoneAccount,
                            defaultPhoneAccount == phoneAccountHandle
                        )
                    )
                }
            }
        } else {
            // On older versions, accounts are paired with subscriptions by position. The second
            // call-capable account gets the second active subscription, and an account with no
            // subscription at its index is skipped.
            getTelecomManager().callCapablePhoneAccounts?.forEachIndexed { index, phoneAccountHandle: PhoneAccountHandle ->
                val phoneAccount =
                    getTelecomManager().getPhoneAccount(phoneAccountHandle)
                val slotIndex = listSubscriptionInfo.getOrNull(index)
                slotIndex?.let {
                    callCapablePhoneAccounts.add(
                        SimInfo(
                            it.first,
                            it.second,
                            phoneAccount,
                            defaultPhoneAccount == phoneAccountHandle
                        )
                    )
                }
            }
        }
    } catch (e: Exception) {
        // Keeps whatever accounts were collected before the failure.
    }
    return callCapablePhoneAccounts
}

/**
 * The match is by substring, so the first listed file whose name contains "bg_call_screen_storage"
 * is returned.
 */
fun Context.findStorageFile(): File? {
    val files = File(filesDir, "bgCall").listFiles() ?: return null
    return files.find { it.name.contains("bg_call_screen_storage") }
}

/**
 * The match is by substring of the id's digits. With id 1, a file named "12.x" would also match,
 * whichever one listFiles yields first.
 */
fun Context.findFileById(id: Int): File? {
    val files = File(filesDir, "bgCall").listFiles() ?: return null
    return files.find { it.name.contains("$id") }
}

/**
 * True only when the permission is granted and more than one call-capable account exists.
 */
fun Context.hasMultipleSims(): Boolean {
    return if (androidx.core.content.ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_PHONE_STATE
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        false
    } else {
        getTelecomManager().callCapablePhoneAccounts.size > 1
    }
}

/**
 * False whenever there are not multiple SIMs, even if a default outgoing account exists.
 */
fun Context.hasDefaultSimAccount(): Boolean {
    return if (hasMultipleSims()) {
        getTelecomManager().getDefaultOutgoingPhoneAccount(PhoneAccount.SCHEME_TEL) != null
    } else {
        false
    }
}

suspend fun saveStorageBackground(c: Context, uri: Uri?): File? {
    try {
        uri ?: return null
        // The source stream is opened before the folder is emptied. A uri that cannot be opened
        // leaves the existing files in place.
        val input = c.contentResolver.openInputStream(uri) ?: return null
        if (!File(c.filesDir, "bgCall").exists()) {
            File(c.filesDir, "bgCall").mkdir()
        } else {
            // Every file already in the folder is removed first, including any per-id file written
            // by saveBackgroundFile.
            File(c.filesDir, "bgCall").listFiles()?.forEach { file ->
                if (isAndroid10OrLater()) {
                    val uriFile = FileProvider.getUriForFile(
                        c,
                        "${c.packageName}.provider",
                        file
                    )
                    c.contentResolver.delete(uriFile, null, null)
                } else {
                    file.delete()
                }
            }
        }

        val file = File(File(c.filesDir, "bgCall"), "bg_call_screen_storage.${null}")
        FileOutputStream(file).use { output ->
            input.copyTo(output)
        }
        input.close()

        return file
    } catch (ex: Exception) {
        Logger.e("saveCallBackgroundFile error :${ex}")
        // Any failure is logged and gives null, including one from getUriForFile or from the copy.
        // Files deleted before the failure stay deleted.
        return null
    }
}

suspend fun saveBackgroundFile(c: Context, uri: Uri?, id: Int): File? {
    try {
        uri ?: return null
        // Same flow as saveStorageBackground, but the new file is named after the id, so
        // findFileById can find it.
        val input = c.contentResolver.openInputStream(uri) ?: return null

        if (!File(c.filesDir, "bgCall").exists()) {
            File(c.filesDir, "bgCall").mkdir()
        } else {
            File(c.filesDir, "bgCall").listFiles()?.forEach { file ->
                if (isAndroid10OrLater()) {
                    val uriFile = FileProvider.getUriForFile(
                        c,
                        "${c.packageName}.provider",
                        file
                    )
                    c.contentResolver.delete(uriFile, null, null)
                } else {
                    file.delete()
                }
            }
        }

        val file = File(File(c.filesDir, "bgCall"), "$id.${null}")
        FileOutputStream(file).use { output ->
            input.copyTo(output)
        }
        input.close()

        return file
    } catch (ex: Exception) {
        Logger.e("saveCallBackgroundFile error :${ex}")
        return null
    }
}
