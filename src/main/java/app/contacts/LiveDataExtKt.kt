/*
 * Collects a flow latest-only and tells the callback whether each value is the first one received.
 */
package app.contacts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun <T> Flow<T>.collectLatestFirst(transform: (value: T, first: Boolean) -> Unit) {
    var first = true
    collectLatest { item ->
        if (first) {
            first = false
            transform(item, true)
        } else transform(item, first)
    }
}
