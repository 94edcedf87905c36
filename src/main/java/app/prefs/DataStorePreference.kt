package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * One typed value in the app's DataStore. The stored type follows the default's type (Int, Long,
 * Boolean, Float, Double or String); an unset key reads as the default.
 */
class DataStorePreference<T>(
    private val dataStore: DataStore<Preferences>,
    key: String,
    private val defaultValue: T
) {
    @Suppress("UNCHECKED_CAST")
    private val preferenceKey: Preferences.Key<Any> = when (defaultValue) {
        is Int -> intPreferencesKey(key)
        is Long -> longPreferencesKey(key)
        is Boolean -> booleanPreferencesKey(key)
        is Float -> floatPreferencesKey(key)
        is Double -> doublePreferencesKey(key)
        else -> stringPreferencesKey(key)
    } as Preferences.Key<Any>

    /** The value now and after every change. */
    @Suppress("UNCHECKED_CAST")
    val flow: Flow<T> = dataStore.data.map { (it[preferenceKey] as T?) ?: defaultValue }

    suspend fun getValue(): T = flow.first()

    /** Stores the value; null removes it, so the default is read again. */
    suspend fun setValue(value: T) {
        dataStore.edit { if (value == null) it.remove(preferenceKey) else it[preferenceKey] = value as Any }
    }

    /** Reads the value on the calling thread, blocking it until DataStore answers. */
    val valueBlocking: T get() = runBlocking { getValue() }
}
