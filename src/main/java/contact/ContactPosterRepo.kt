/*
 * Implements ContactPosterRepository over a ContactPosterDao, converting between stored entities
 * and ContactPosterModel with the toModel and toEntity mappers. Lookups by contact id give null
 * when the DAO finds nothing, and the flow variant passes null emissions through unchanged.
 */
package contact

import app.dao.ContactPosterDao
import app.mapper.toEntity
import app.mapper.toModel
import app.model.ContactPosterModel
import app.repository.ContactPosterRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ContactPosterRepo(private val dao: ContactPosterDao) : ContactPosterRepository {

    override suspend fun getItemByContactId(contactId: Int): ContactPosterModel? {
        return dao.getByContactId(contactId)?.toModel()
    }

    override suspend fun saveItem(item: ContactPosterModel) {
        dao.insert(item.toEntity())
    }

    override fun getItemByContactIdFlow(contactId: Int): Flow<ContactPosterModel?> {
        return dao.getByContactIdFlow(contactId).map { it?.toModel() }
    }
}
