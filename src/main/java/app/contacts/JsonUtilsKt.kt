/*
 * Parses JSON text into objects of a given class with Gson, either a single object or a top-level
 * array of objects.
 */
package app.contacts

import com.google.gson.Gson
import org.json.JSONArray

fun <T> String.listFromJson(type: Class<T>): List<T> {
    val arrayT = JSONArray(this)
    val result: MutableList<T> = ArrayList()
    for (i in 0 until arrayT.length()) {
        val jsonobject = arrayT.getJSONObject(i)
        result.add(jsonobject.toString().fromJson(type))
    }
    return result
}

fun <T> String.fromJson(type: Class<T>): T = Gson().fromJson(this, type)
