/*
 * Drives the keypad theme, secret contacts and contact posters through their view models, backed
 * by AppSettings and an in-memory Room database. JUnit creates a new test instance per method, so
 * each test gets a fresh, empty database, which @After closes. Writes happen on Dispatchers.IO
 * with results delivered via the main looper. waitFor therefore idles the looper while polling
 * and, on timeout, returns quietly, leaving the following assertions to fail.
 */
package com.elrero.oneui.presentation.feature.settings

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.room.Room
import app.contacts.dataStore
import app.settings.AppSettings
import callerid.CallerInfoLoader
import callerid.TonePlayer
import com.elrero.core.data.model.call.RecentCall
import com.elrero.oneui.data.local.AppDatabase
import com.elrero.oneui.presentation.feature.keypad.KeypadViewModel
import com.elrero.oneui.presentation.feature.poster.PosterViewModel
import contact.ContactPosterRepo
import contact.SecretContactRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Keypad theme, secret contacts (typed and imported from recents) and contact posters, through their view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppearanceAndSecretContactsTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val settings = AppSettings(context.dataStore)
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    @After
    fun close() = db.close()

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    @Test
    fun keypadThemeChoiceIsWhatTheKeypadReads() {
        // Resets both values so the test can see each of them change.
        runBlocking { settings.backgroundKeypad.setValue(0); settings.hasUseKeypadTheme.setValue(false) }
        KeypadThemeViewModel(settings, Dispatchers.IO).updateBackgroundImage(2)
        // The choice is written, then the flag that the keypad theme is in use.
        waitFor { settings.backgroundKeypad.valueBlocking == 2 && settings.hasUseKeypadTheme.valueBlocking }
        val keypad = KeypadViewModel(context, Dispatchers.IO, CallerInfoLoader(context), TonePlayer(context), settings)
        // The keypad reads the stored background choice back through getSlotTwoSetting.
        assertEquals(2, keypad.getSlotTwoSetting().valueBlocking)
        assertEquals(true, settings.hasUseKeypadTheme.valueBlocking)
    }

    @Test
    fun secretNumbersAreStoredOnceAndRecentsImportAll() {
        val repo = SecretContactRepo(db.getSettingsDao())
        val viewModel = SecretCallContactViewModel(settings, repo, Dispatchers.IO)
        fun numbers() = runBlocking { withTimeout(5000) { repo.getItemsFlow().first() } }.map { it.number }.sorted()
        // As the screen does: the listed contacts are the view model's cache of known numbers.
        viewModel.getListSecretContact(context).observeForever {
            viewModel.contactCache.clear()
            viewModel.contactCache.addAll(it)
        }

        viewModel.addSecretContact("5550100", "")
        // Waits until the first number reaches the cache, so the second add sees it as a
        // duplicate. The sleep then gives any second insert time to land before counting.
        waitFor { viewModel.contactCache.size == 1 }
        viewModel.addSecretContact("5550100", "")
        Thread.sleep(200)
        assertEquals(listOf("5550100"), numbers())

        fun recent(id: Int, number: String) = RecentCall(id, number, "Caller $id", "", "", 0L, 0, 1, arrayListOf(), -1, "", "", "")
        // The list form adds the number of every recent call passed in.
        viewModel.addSecretContact(arrayListOf(recent(1, "5550111"), recent(2, "5550122")))
        waitFor { numbers().size == 3 }
        assertEquals(listOf("5550100", "5550111", "5550122"), numbers())
    }

    @Test
    fun posterSavedForAContactIsWhatItsScreenShowsOnReopening() {
        val repo = ContactPosterRepo(db.getCacheDao())
        val first = PosterViewModel(settings, repo, Dispatchers.IO)
        first.preData(bundleOf("contact_id" to 7))
        // Waits until preData has taken the id and loaded the poster, before a background is
        // chosen.
        waitFor { first.contactId == 7 && first.posterLiveData.value != null }
        first.updateBackgroundImage(3)
        // Polls the repository until contact 7's stored poster has photoId 3.
        waitFor { runBlocking { repo.getItemByContactId(7) }?.photoId == 3 }

        val reopened = PosterViewModel(settings, repo, Dispatchers.IO)
        reopened.preData(bundleOf("contact_id" to 7))
        waitFor { reopened.posterLiveData.value != null }
        assertEquals(3, reopened.posterLiveData.value!!.photoId)
        // A new view model on the same repository reads the saved poster. Choosing built-in
        // background 3 leaves isUseLocal false.
        assertEquals(false, reopened.posterLiveData.value!!.isUseLocal)
    }
}
