/*
 * Implements SecretContactRepository on top of a SecretContactDao, where lookups and deletes are
 * keyed by phone number. Entities are mapped to SecretContact models when read and models to
 * entities when saved, and the list flow re-maps the whole list on every emission from the DAO.
 */
package contact

import app.dao.SecretContactDao
import app.mapper.toEntity
import app.mapper.toModel
import app.model.SecretContact
import app.repository.SecretContactRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SecretContactRepo(
    private val dao: SecretContactDao
) : SecretContactRepository {

    override suspend fun deleteByNumber(number: String) {
        dao.deleteByNumber(number)
    }

    override fun getItemsFlow(): Flow<List<SecretContact>> {
        return dao.getAllFlow().map { list ->
            list.map { it.toModel() }
        }
    }

    override suspend fun getItemByNumber(number: String): SecretContact? {
        return dao.getByNumber(number)?.toModel()
    }

    override suspend fun saveItem(item: SecretContact) {
        dao.insert(item.toEntity())
    }
}
