package com.elrero.oneui.presentation.feature.contacts

import android.content.Context
import app.contacts.getAllContacts
import app.settings.AppSettings
import base.fragment.BaseViewModel
import com.elrero.core.data.model.contacts.Contact
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

/** The contact picker's list: every named contact, in the sort order of the settings, narrowed by the search text. */
class PickContactsViewModel(
    private val context: Context,
    private val io: CoroutineDispatcher,
    private val dataStoreManager: AppSettings
) : BaseViewModel(io) {

    private val contacts = MutableStateFlow<List<Contact>>(emptyList())
    private val query = MutableStateFlow("")

    fun contactsFlow(): Flow<List<Contact>> = contacts.combine(query) { list, text ->
        val key = text.trim()
        if (key.isEmpty()) list
        else list.filter { contact -> contact.name.contains(key, true) || contact.phoneNumbers.any { it.number.contains(key) } }
    }.flowOn(io)

    fun loadContacts(context: Context) {
        runIO { contacts.value = context.getAllContacts(dataStoreManager.sortOrder.getValue()).sorted() }
    }

    suspend fun search(text: String) {
        query.emit(text)
    }
}
