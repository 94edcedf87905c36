/*
 * Manages the user's secret contacts. Numbers added one at a time or in a batch from recent calls
 * are checked against an in-memory cache and saved through the repository on the io dispatcher.
 * Removals go straight to the repository. The screen's list is read back as LiveData with
 * call-history timestamps attached.
 */
package com.elrero.oneui.presentation.feature.settings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import base.fragment.BaseViewModel
import app.callscreen.CallThemes
import com.elrero.core.data.model.call.RecentCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.model.SecretContact
import app.repository.SecretContactRepository
import app.settings.AppSettings
import app.contacts.deleteCallLogsByNumber

class SecretCallContactViewModel(
    val dataStoreManager: AppSettings,
    private val secretContactRepo: SecretContactRepository,
    private val io: CoroutineDispatcher
) : BaseViewModel(io) {

    /**
     * Numbers already accepted here. Single adds append to it, while the batch add only reads it.
     */
    val contactCache = ArrayList<SecretContact>()

    fun addSecretContact(phoneNumber: String, name: String) {
        // Skips a number already held in contactCache; otherwise an empty name is replaced by the
        // first device contact with an exactly matching number, or "" if none.
        // 检查是否已存在
        val existsNumber = contactCache.map {  it.number }
        if(phoneNumber in existsNumber){
            return
        }
        // The number is cached before the coroutine starts, so a second call with the same number
        // is rejected even while the first save is still pending.
        contactCache.add(SecretContact(phoneNumber, name))
        scope.launch(io) {
            val finalName = name.ifEmpty {
                CallThemes.contacts.firstOrNull { it.phoneNumbers.any { num -> num.number == phoneNumber } }?.name ?: ""
            }
            secretContactRepo.saveItem(SecretContact(phoneNumber, finalName))
            // The flag is set after the save, and the batch add leaves it untouched.
            dataStoreManager.hasUseSecretCaller.setValue(true)
        }
    }

    fun addSecretContact(list: ArrayList<RecentCall>) {
        scope.launch(io) {
            list.map {
                SecretContact(it.number, it.name)
            }.distinctBy { it.number }.forEach {
                // contactCache is read again for each item; a number repeated in the batch is
                // saved once.
                val existsNumber = contactCache.map {  it.number }
                // Recent-call numbers already in the cache are skipped, but the ones saved here
                // are not added to the cache.
                if(it.number !in existsNumber){
                    secretContactRepo.saveItem(SecretContact(it.number, it.name))
                }
            }
        }
    }

    fun removeSecretContact(phone: String) {
        scope.launch(io) {
            secretContactRepo.deleteByNumber(phone)
        }
    }
    fun deleteCallLogs(context: Context, number: String) {
        context.deleteCallLogsByNumber(number)
    }

    /**
     * Each call builds a fresh wrapper around the repository flow, so every list the repository
     * emits is remapped with timestamps.
     */
    fun getListSecretContact(context: Context): LiveData<List<SecretContact>> {
        return SecretContactListFlow(secretContactRepo.getItemsFlow(), context)
            .asLiveData()
    }
}
