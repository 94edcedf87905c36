/*
 * Holds the starred contacts for the favorites screen and reloads them after a contact is deleted.
 * Both the load and the delete run on the io dispatcher in scope. Each load emits a whole list to
 * the replaying contacts flow, so a collector always sees the newest list.
 */
package com.elrero.oneui.presentation.feature.favorites

import android.content.Context
import app.prefs.DataStorePreference
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.elrero.core.data.model.contacts.Contact
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import base.fragment.BaseViewModel
import app.contacts.deleteContactById
import app.contacts.getStarredContacts
import app.settings.AppSettings

class FavoritesViewModel(
    private val io: CoroutineDispatcher,
    private val dataStoreManager: AppSettings,
    private val remoteConfig: FirebaseRemoteConfig,
) : BaseViewModel(io) {

    /**
     * replay = 1, so the first load, which the screen starts before its collector runs, is kept.
     */
    private val _contacts: MutableSharedFlow<List<Contact>> = MutableSharedFlow(replay = 1)
    val contacts: SharedFlow<List<Contact>> = _contacts.asSharedFlow()
    private val _favoriteState: DataStorePreference<Boolean> = dataStoreManager.premium

    fun loadFavorites(context: Context) {
        scope.launch(io) {
            // Each emission replaces the replayed list with the full current set of starred
            // contacts.
            _contacts.emit(context.getStarredContacts())
        }
    }

    /**
     * Deletes the contact by its id widened to Long, waits 25 ms, then starts a fresh load. The
     * updated list then reaches the screen through contacts.
     */
    fun deleteContact(context: Context, id: Int) {
        scope.launch(io) {
            context.deleteContactById(id.toLong())
            delay(25L)
            loadFavorites(context)
        }
    }
}
