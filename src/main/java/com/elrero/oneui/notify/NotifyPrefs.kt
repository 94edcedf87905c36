/*
 * Wraps the private preferences file taskmaster_notify with typed access. Booleans, Longs, Floats
 * and Strings are stored natively, and any other type is stored as Gson JSON. getValue dispatches
 * on the requested class and putValue on the runtime type of the value, so a key must be read back
 * with the type it was written with. One instance is shared through getInstance.
 */
package com.elrero.oneui.notify

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class NotifyPrefs(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("taskmaster_notify", Context.MODE_PRIVATE)
    private val gson: Gson = Gson()
    private fun newEditor(): SharedPreferences.Editor {
        return prefs.edit()
    }

    fun getLong(key: String, defaultValue: Long): Long {
        // Passes the primitive long class so that getValue takes its Long branch.
        return getValue(key, Long::class.javaPrimitiveType!!, defaultValue)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(key: String, clazz: Class<T>, defValue: T): T {
        return try {
            when {
                // Classes are compared by identity against primitive classes. Any class that
                // matches none of them falls through to the Gson branch.
                clazz == Boolean::class.javaPrimitiveType -> prefs.getBoolean(
                    key, defValue as Boolean
                ) as T

                clazz == Long::class.javaPrimitiveType -> prefs.getLong(
                    key, defValue as Long
                ) as T

                clazz == Float::class.javaPrimitiveType -> prefs.getFloat(
                    key, defValue as Float
                ) as T

                clazz == String::class.java -> prefs.getString(
                    key, defValue as String
                ) as T

                else -> gson.fromJson<T>(
                    prefs.getString(key, ""),
                    clazz
                )
            }
        } catch (e: ClassCastException) {
            defValue
        }
    }

    fun <T> putValue(key: String?, value: T?) {
        newEditor().apply {
            // A null value removes the key, so later reads return the caller's default.
            if (value == null) {
                remove(key)
            } else {
                // Types other than the four listed are written as JSON strings. For example, Int 5
                // is stored as the string "5", not as an int.
                when (value) {
                    is Boolean -> putBoolean(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    is String -> putString(key, value)
                    else -> putString(key, gson.toJson(value))
                }
            }
            // apply commits to disk asynchronously, but the in-memory value is visible to reads
            // made immediately afterwards.
            apply()
        }
    }

    companion object {
        /**
         * Keeps whichever context was passed on the first call. Contexts passed on later calls are
         * ignored.
         */
        private var instance: NotifyPrefs? = null

        /**
         * Synchronized so that concurrent first calls still create only one instance.
         */
        @Synchronized
        fun getInstance(context: Context): NotifyPrefs {
            if (instance == null) {
                instance = NotifyPrefs(context)
            }
            return instance!!
        }

    }
}
