/*
 * Wraps the repository's contact-list flow so that each list it emits passes through
 * SecretContactMapCollector, along with the needed Context, before reaching the downstream
 * collector.
 */
package com.elrero.oneui.presentation.feature.settings

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.SecretContact

class SecretContactListFlow(
    private val source: Flow<List<SecretContact>>,
    private val context: Context
) : Flow<List<SecretContact>> {
    override suspend fun collect(collector: FlowCollector<List<SecretContact>>) {
        source.collect(SecretContactMapCollector(collector, context))
    }
}
