package com.elrero.oneui.presentation.feature.search

import android.content.Context
import android.os.Bundle
import base.fragment.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import model.CallRecorder
import app.callscreen.CallThemes
import app.contacts.toSearchKey

class SearchViewModel(
    context: Context,
    val io: CoroutineDispatcher
) : BaseViewModel(io) {
    /**
     * replay = 1 keeps the last contact list, so each new inner collection started by
     * flatMapLatest on a query change gets it without reloading.
     */
    private val results = MutableSharedFlow<List<CallRecorder>>(replay = 1)
    var query: String = ""
        private set
    val queryState = MutableStateFlow<String>("")
    val filteredContacts: Flow<List<CallRecorder>> = queryState.flatMapLatest { text ->
        results.map { contacts ->
            // Keep contacts whose phone numbers or display name contain the search text
            if (text.isEmpty()) {
                contacts
            } else {
                // Matching is a case-sensitive substring test on numbers and display name; the
                // name also matches on its keypad digits, as the keypad counts it ("26" finds Anna).
                contacts.filter { contact ->
                    contact.phoneNumbers.any { phoneNumber ->
                        phoneNumber.number.replace(" ", "").contains(text)
                    } || contact.name.contains(text)
                        || contact.name.toSearchKey().contains(text)
                }
            }
        }.flowOn(io)
    }

    fun restoreState(bundle: Bundle) {
        // A missing key restores an empty query, which shows every contact.
        query = bundle.getString("key_search").orEmpty()
        // Set at once, so the fragment's read of queryState gives the restored query.
        queryState.value = query
        scope.launch(io) {
            results.emit(CallThemes.contacts.map { it.toCallRecorder() })
        }
    }

    fun submitQuery(s: String) {
        queryState.value = s
    }
}
