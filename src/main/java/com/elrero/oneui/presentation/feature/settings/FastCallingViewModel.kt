/*
 * Builds the speed-dial rows for a settings screen and keeps them in step with stored numbers.
 * loadFastContacts fills one shared list with a voicemail row and the eight stored numbers, names
 * each row from CallThemes.contacts, and publishes the list through contactsLiveData.
 * addFastContact and removeFastContact edit that list in place, republish it, then write the
 * change to AppSettings on ioDispatcher. loadFastContacts must run first, because both edits index
 * into the list it fills.
 */
package com.elrero.oneui.presentation.feature.settings

import android.content.Context
import androidx.lifecycle.MutableLiveData
import base.fragment.BaseViewModel
import app.settings.AppSettings
import app.callscreen.CallThemes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import model.FastContact

class FastCallingViewModel(
    context: Context,
    val dataStoreManager: AppSettings,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel(ioDispatcher) {
    /**
     * The same ArrayList instance is posted on every change, not a copy, and it is edited in
     * place.
     */
    private val fastContacts = ArrayList<FastContact>()
    val contactsLiveData = MutableLiveData<ArrayList<FastContact>>()

    /**
     * List position that the next addFastContact call fills. The caller sets it beforehand, and
     * the coroutine in addFastContact clears it.
     */
    var selectedIndex: Int? = null

    fun loadFastContacts() {
        fastContacts.clear()
        fastContacts.add(FastContact(1, "Voicemail"))
        fastContacts.add(FastContact(2, dataStoreManager.fastNumberTwo.valueBlocking))
        fastContacts.add(FastContact(3, dataStoreManager.fastNumberThree.valueBlocking))
        fastContacts.add(FastContact(4, dataStoreManager.fastNumberFour.valueBlocking))
        fastContacts.add(FastContact(5, dataStoreManager.fastNumberFive.valueBlocking))
        fastContacts.add(FastContact(6, dataStoreManager.fastNumberSix.valueBlocking))
        fastContacts.add(FastContact(7, dataStoreManager.fastNumberSeven.valueBlocking))
        fastContacts.add(FastContact(8, dataStoreManager.fastNumberEight.valueBlocking))
        fastContacts.add(FastContact(9, dataStoreManager.fastNumberNine.valueBlocking))
        // Names come from whatever CallThemes.contacts holds at this moment. A number with no
        // matching contact gets an empty name.
        fastContacts.forEach { it.name = nameOf(it.phone) }
        // LiveData.setValue must run on the main thread, so this method must be called from it.
        contactsLiveData.setValue(fastContacts)
    }

    /** The name of the loaded contact that has [number], or "" (the voicemail row keeps none). */
    private fun nameOf(number: String): String =
        CallThemes.contacts.firstOrNull { contact -> contact.phoneNumbers.any { it.number == number } }?.name.orEmpty()

    fun addFastContact(phoneNumber: String) {
        // With no selection the call does nothing. For example, selectedIndex 3 updates the fourth
        // row and stores the number under fastNumberFour.
        selectedIndex?.let { index ->
            fastContacts[index].phone = phoneNumber
            fastContacts[index].name = nameOf(phoneNumber)
            contactsLiveData.setValue(fastContacts)
            scope.launch(ioDispatcher) {
                // List position 0 is voicemail; positions 1..8 hold speed-dial numbers 2..9.
                when (selectedIndex) {
                    1 -> dataStoreManager.fastNumberTwo.setValue(phoneNumber)
                    2 -> dataStoreManager.fastNumberThree.setValue(phoneNumber)
                    3 -> dataStoreManager.fastNumberFour.setValue(phoneNumber)
                    4 -> dataStoreManager.fastNumberFive.setValue(phoneNumber)
                    5 -> dataStoreManager.fastNumberSix.setValue(phoneNumber)
                    6 -> dataStoreManager.fastNumberSeven.setValue(phoneNumber)
                    7 -> dataStoreManager.fastNumberEight.setValue(phoneNumber)
                    8 -> dataStoreManager.fastNumberNine.setValue(phoneNumber)
                }

                // This is reset only after the store write, so the selection stays set until the
                // write completes.
                selectedIndex = null
            }
        }
    }

    /**
     * An index outside 0..8 throws on the list access. Index 0 clears the row in memory, but no
     * branch below writes anything for it.
     */
    fun removeFastContact(index: Int) {
        fastContacts[index].phone = ""
        fastContacts[index].name = ""
        contactsLiveData.setValue(fastContacts)
        scope.launch(ioDispatcher) {
            when (index) {
                1 -> dataStoreManager.fastNumberTwo.setValue("")
                2 -> dataStoreManager.fastNumberThree.setValue("")
                3 -> dataStoreManager.fastNumberFour.setValue("")
                4 -> dataStoreManager.fastNumberFive.setValue("")
                5 -> dataStoreManager.fastNumberSix.setValue("")
                6 -> dataStoreManager.fastNumberSeven.setValue("")
                7 -> dataStoreManager.fastNumberEight.setValue("")
                8 -> dataStoreManager.fastNumberNine.setValue("")
            }
        }
    }
}
