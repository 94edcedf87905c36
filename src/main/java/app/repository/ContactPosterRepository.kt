/*
 * Contract for a contact's poster keyed by contact id: read once, save, or observe it as a Flow of
 * nullable results.
 */
package app.repository

import app.model.ContactPosterModel
import kotlinx.coroutines.flow.Flow

/** The poster stored for each contact. */
interface ContactPosterRepository {
    suspend fun getItemByContactId(contactId: Int): ContactPosterModel?

    suspend fun saveItem(item: ContactPosterModel)

    fun getItemByContactIdFlow(contactId: Int): Flow<ContactPosterModel?>
}
