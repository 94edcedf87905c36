/*
 * Sits between the repository flow and its consumer. It forwards each emitted contact list as a
 * new list whose entries carry their last-call time from the device call history.
 */
package com.elrero.oneui.presentation.feature.settings

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import app.model.SecretContact
import app.contacts.getCallHistoryTimestamp

class SecretContactMapCollector(
    private val collector: FlowCollector<List<SecretContact>>,
    private val context: Context
) : FlowCollector<List<SecretContact>> {
    override suspend fun emit(value: List<SecretContact>) {
        collector.emit(value.map {
            // The timestamp is set on a copy, not on the element held by the source list.
            it.copy().apply {
                setLastCalledTimestamp(context.getCallHistoryTimestamp(it.number))
            }
        })
    }
}
