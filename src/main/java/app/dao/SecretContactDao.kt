/*
 * Declares the Room queries on contact_secret_table and implements each one on Room's runtime
 * classes. Writes (insert, deleteByNumber) run through CoroutinesRoom.execute inside a
 * transaction. getByNumber runs its query once through the same call. getAllFlow returns a Flow
 * that re-runs its query and emits the whole id-ordered list whenever the table changes. Both
 * reads turn rows into SecretContactEntity through Cursor.toEntity, which finds columns by name.
 */
package app.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.Dao
import androidx.room.EntityInsertionAdapter
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.elrero.oneui.domain.entity.SecretContactEntity
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/** contact_secret_table: the numbers kept secret, looked up and deleted by number. */
@Dao
interface SecretContactDao {
    @Query("DELETE FROM contact_secret_table WHERE phoneNumber = :number")
    suspend fun deleteByNumber(number: String)

    @Query("SELECT * FROM contact_secret_table ORDER BY id")
    fun getAllFlow(): Flow<List<SecretContactEntity>>

    @Query("SELECT * FROM contact_secret_table WHERE phoneNumber = :number LIMIT 1")
    suspend fun getByNumber(number: String): SecretContactEntity?

    @Insert
    suspend fun insert(entity: SecretContactEntity)
}

/** The DAO's implementation over Room's runtime, written as Room's compiler would generate it. */
class SecretContactDao_Impl(private val db: RoomDatabase) : SecretContactDao {
    private val insertion = object : EntityInsertionAdapter<SecretContactEntity>(db) {
        // nullif binds an id of 0 as NULL, so the table can assign the id. OR ABORT makes a
        // constraint clash throw instead of replacing the existing row.
        override fun createQuery() =
            "INSERT OR ABORT INTO `contact_secret_table` (`phoneNumber`,`name`,`id`) VALUES (?,?,nullif(?, 0))"

        // Bind indexes follow the column list above: 1 is phoneNumber, 2 is name, 3 is id.
        override fun bind(statement: SupportSQLiteStatement, entity: SecretContactEntity) {
            statement.bindString(1, entity.phoneNumber)
            statement.bindString(2, entity.name)
            statement.bindLong(3, entity.id.toLong())
        }
    }

    /**
     * One compiled DELETE is reused across calls. Every acquire must be matched by a release,
     * which the finally below does even when the delete throws.
     */
    private val deletion = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM contact_secret_table WHERE phoneNumber = ?"
    }

    override suspend fun deleteByNumber(number: String) {
        CoroutinesRoom.execute(db, true, Callable {
            val statement = deletion.acquire()
            statement.bindString(1, number)
            try {
                // The count of deleted rows is discarded, so a number with no row simply deletes
                // nothing.
                db.runInTransaction(Runnable { statement.executeUpdateDelete() })
            } finally {
                deletion.release(statement)
            }
        })
    }

    override fun getAllFlow(): Flow<List<SecretContactEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM contact_secret_table ORDER BY id", 0)
        // The table name is what Room watches: each write to contact_secret_table re-runs the
        // Callable and emits a fresh list.
        return CoroutinesRoom.createFlow(db, false, arrayOf("contact_secret_table"), Callable {
            query(db, query, false, null).use { cursor ->
                buildList { while (cursor.moveToNext()) add(cursor.toEntity()) }
            }
        })
    }

    override suspend fun getByNumber(number: String): SecretContactEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM contact_secret_table WHERE phoneNumber = ? LIMIT 1", 1)
        query.bindString(1, number)
        // The pooled query is released in finally even if reading fails, and no matching row gives
        // null.
        return CoroutinesRoom.execute(db, false, Callable {
            try {
                query(db, query, false, null).use { cursor -> if (cursor.moveToFirst()) cursor.toEntity() else null }
            } finally {
                query.release()
            }
        })
    }

    override suspend fun insert(entity: SecretContactEntity) {
        CoroutinesRoom.execute(db, true, Callable { db.runInTransaction(Runnable { insertion.insert(entity) }) })
    }

    private fun Cursor.toEntity() = SecretContactEntity(
        phoneNumber = getString(getColumnIndexOrThrow("phoneNumber")),
        name = getString(getColumnIndexOrThrow("name")),
        id = getInt(getColumnIndexOrThrow("id"))
    )

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
