/*
 * Reads and writes one key in the package's _preferences file. The typed getter or setter is
 * chosen from the runtime type of the default or value, and anything not listed goes through the
 * String branch.
 */
package app.prefs

import android.content.Context

/**
 * A value kept in the app's SharedPreferences under [key], with [defaultValue] when unset. Supports
 * String, Int, Long, Boolean and Float values.
 */
class SharedPreference<T>(
    private val key: String,
    private val defaultValue: T,
    context: Context
) {
    /**
     * This is the file name Android's default shared preferences use.
     */
    private val preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    fun getPreference(key: String = this.key, default: T = defaultValue): T = with(preferences) {
        when (default) {
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            else -> getString(key, default as String?)
        } as T
    }

    fun setPreference(key: String = this.key, value: T) {
        // The outer apply only fills the editor, and the trailing apply() writes asynchronously. A
        // null value reaches putString, which removes the key.
        preferences.edit().apply {
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value as String?)
            }
        }.apply()
    }
}
