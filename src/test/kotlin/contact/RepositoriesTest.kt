/*
 * Robolectric tests of ContactPosterRepo and SecretContactRepo, each over a DAO of a fresh
 * in-memory AppDatabase. The poster test collects the repository's flow on an IO coroutine into a
 * channel, so it can read each emission in turn while it saves.
 */
package contact

import android.app.Application
import androidx.room.Room
import app.model.ContactPosterModel
import app.model.SecretContact
import com.elrero.oneui.data.local.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Posters and secret contacts are stored in the app's Room database through their repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {
    /**
     * In memory and built per test instance, so no rows carry over between tests.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    @After
    fun close() = db.close()

    @Test
    fun posterIsSavedReadBackAndObserved() = runBlocking {
        val repo = ContactPosterRepo(db.getCacheDao())
        // UNLIMITED capacity, so the collector's send never suspends, whatever the test is waiting
        // on.
        val emissions = Channel<ContactPosterModel?>(Channel.UNLIMITED)
        // Collected in its own IO scope, not runBlocking's, so runBlocking does not wait on this
        // endless collection; it is cancelled at the end.
        val observer = CoroutineScope(Dispatchers.IO).launch {
            repo.getItemByContactIdFlow(7).collect { emissions.send(it) }
        }
        // The first emission is null, as contact 7 has no poster yet; withTimeout fails after 5 s
        // instead of hanging.
        assertNull(withTimeout(5_000) { emissions.receive() })

        val poster = ContactPosterModel(photoId = 3, contactId = 7, path = "/files/poster_7.png", isUseLocal = true)
        repo.saveItem(poster)
        assertEquals(poster, repo.getItemByContactId(7))
        assertEquals(poster, withTimeout(5_000) { emissions.receive() })

        // Saving again for the same contact replaces its poster.
        val replaced = poster.copy(photoId = 4, isUseLocal = false)
        repo.saveItem(replaced)
        assertEquals(replaced, repo.getItemByContactId(7))
        // Contact 8 never got a poster, so it reads null.
        assertNull(repo.getItemByContactId(8))
        observer.cancel()
    }

    @Test
    fun secretContactIsFoundListedAndDeletedByNumber() = runBlocking {
        val repo = SecretContactRepo(db.getSettingsDao())
        repo.saveItem(SecretContact("+15550100", "Anna"))
        repo.saveItem(SecretContact("+15550111", "Bob"))

        assertEquals("Anna", repo.getItemByNumber("+15550100")?.name)
        assertEquals(listOf("+15550100", "+15550111"), repo.getItemsFlow().first().map { it.number })

        repo.deleteByNumber("+15550100")
        assertNull(repo.getItemByNumber("+15550100"))
        assertEquals(listOf("Bob"), repo.getItemsFlow().first().map { it.name })
    }
}
