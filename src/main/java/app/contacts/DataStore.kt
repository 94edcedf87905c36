/*
 * Adds a Preferences DataStore property to Context, backed by one process-wide store named
 * preference_store.
 */
package app.contacts

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore("preference_store")
