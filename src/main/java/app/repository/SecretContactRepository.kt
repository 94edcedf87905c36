/*
 * Contract for the secret numbers keyed by phone number: delete, read one, save, or observe the
 * whole list as a Flow.
 */
package app.repository

import app.model.SecretContact
import kotlinx.coroutines.flow.Flow

/** The numbers kept secret. */
interface SecretContactRepository {
    suspend fun deleteByNumber(number: String)

    fun getItemsFlow(): Flow<List<SecretContact>>

    suspend fun getItemByNumber(number: String): SecretContact?

    suspend fun saveItem(item: SecretContact)
}
