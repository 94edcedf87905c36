/*
 * Reads and saves one poster row per contact through Room. Reads take one of two paths: a suspend
 * call that runs the query once and releases it, or a Flow that reruns the same query each time
 * contact_poster_table changes and so keeps its query. Writes go through an insertion adapter
 * inside a transaction. Both read paths share selectByContactId and map a row with toEntity.
 */
package app.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.Dao
import androidx.room.EntityInsertionAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.elrero.oneui.domain.entity.ContactPosterEntity
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/** contact_poster_table: at most one poster per contact; saving again replaces it. */
@Dao
interface ContactPosterDao {
    /**
     * Both reads use the same query; when several rows match, only the first one the cursor
     * returns becomes the result, and no match gives null.
     */
    @Query("SELECT * FROM contact_poster_table WHERE contactId = :contactId")
    suspend fun getByContactId(contactId: Int): ContactPosterEntity?

    @Query("SELECT * FROM contact_poster_table WHERE contactId = :contactId")
    fun getByContactIdFlow(contactId: Int): Flow<ContactPosterEntity?>

    /**
     * On a key conflict SQLite deletes the old row and inserts this one, so saving twice with the
     * same key leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ContactPosterEntity)
}

/** The DAO's implementation over Room's runtime, written as Room's compiler would generate it. */
class ContactPosterDao_Impl(private val db: RoomDatabase) : ContactPosterDao {
    /**
     * Parameter positions in bind must follow the column order in the SQL, photoId, contactId,
     * path, isUseLocal, as 1 to 4.
     */
    private val insertion = object : EntityInsertionAdapter<ContactPosterEntity>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `contact_poster_table` (`photoId`,`contactId`,`path`,`isUseLocal`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ContactPosterEntity) {
            statement.bindLong(1, entity.photoId.toLong())
            statement.bindLong(2, entity.contactId.toLong())
            statement.bindString(3, entity.path)
            // The boolean is stored as 1 or 0; toEntity reads any nonzero value back as true.
            statement.bindLong(4, if (entity.isUseLocal) 1 else 0)
        }
    }

    /**
     * The second argument, false, runs the read outside a transaction; release is true because
     * this Callable runs only once.
     */
    override suspend fun getByContactId(contactId: Int): ContactPosterEntity? =
        CoroutinesRoom.execute(db, false, selectByContactId(contactId, release = true))

    /**
     * createFlow reruns the Callable whenever contact_poster_table is invalidated, so release must
     * stay false; a released query could be reused from Room's pool by another caller.
     */
    override fun getByContactIdFlow(contactId: Int): Flow<ContactPosterEntity?> =
        CoroutinesRoom.createFlow(db, false, arrayOf("contact_poster_table"), selectByContactId(contactId, release = false))

    override suspend fun insert(entity: ContactPosterEntity) {
        // execute with true runs inside a transaction, and runInTransaction wraps the adapter's
        // insert.
        CoroutinesRoom.execute(db, true, Callable { db.runInTransaction(Runnable { insertion.insert(entity) }) })
    }

    private fun selectByContactId(contactId: Int, release: Boolean): Callable<ContactPosterEntity?> {
        // acquire takes a query object from Room's pool sized for one argument; contactId is bound
        // once here and reused on every run of the Callable.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM contact_poster_table WHERE contactId = ?", 1)
        query.bindLong(1, contactId.toLong())
        return Callable {
            try {
                // use closes the cursor even when toEntity throws, and only the first row is read.
                query(db, query, false, null).use { cursor ->
                    if (cursor.moveToFirst()) cursor.toEntity() else null
                }
            } finally {
                // release puts the query back into the pool, so it happens in finally and only for
                // one-shot reads.
                if (release) query.release()
            }
        }
    }

    /**
     * Columns are found by name, so column order does not matter, but a missing column throws
     * IllegalArgumentException.
     */
    private fun Cursor.toEntity() = ContactPosterEntity(
        photoId = getInt(getColumnIndexOrThrow("photoId")),
        contactId = getInt(getColumnIndexOrThrow("contactId")),
        path = getString(getColumnIndexOrThrow("path")),
        isUseLocal = getInt(getColumnIndexOrThrow("isUseLocal")) != 0
    )

    companion object {
        // The entity needs no type converters, so this list is empty.
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
