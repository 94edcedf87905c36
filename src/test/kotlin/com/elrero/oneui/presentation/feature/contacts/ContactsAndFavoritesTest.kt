/*
 * Checks the contacts and favourites view models against FakeContactsProvider, with no activity or
 * views involved. Before each test the sort and display settings are reset to 0, and the provider
 * gets three people, one of them without a number. Results are read from each view model's flow by
 * waiting up to 5 s for the first list that meets a condition, because loads run on
 * Dispatchers.IO. Starring goes through a separate OneUIViewModel, and favourites are reloaded
 * only after the provider shows the change.
 */
package com.elrero.oneui.presentation.feature.contacts

import android.Manifest
import android.app.Application
import android.provider.ContactsContract
import app.contacts.dataStore
import app.settings.AppSettings
import callerid.CallerInfoLoader
import com.elrero.core.data.model.contacts.Contact
import com.elrero.oneui.presentation.OneUIViewModel
import com.elrero.oneui.presentation.feature.favorites.FavoritesViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.FakeContactsProvider
import testing.FakeContactsProvider.Person

/** The contacts tab (list, sort, headers, search) and favourites (star, list, unstar). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactsAndFavoritesTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val settings = AppSettings(context.dataStore)

    @Before
    fun contacts() = runBlocking {
        // Sort and display are reset each time, so the expected order, Anna before Bob, does not
        // depend on what another test stored.
        settings.sortOrder.setValue(0)
        settings.contactDisplay.setValue(0)
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        Robolectric.setupContentProvider(FakeContactsProvider::class.java, ContactsContract.AUTHORITY)
        FakeContactsProvider.people.clear()
        FakeContactsProvider.people += Person(1, "Bob", "Stone", listOf("777 0200"))
        FakeContactsProvider.people += Person(2, "Anna", "Berg", listOf("555 0100"))
        // Carl has no numbers, and the expected rows show him left out of the list.
        FakeContactsProvider.people += Person(3, "Carl", "Nonumber", emptyList())
    }

    /**
     * first(predicate) skips earlier emissions, such as an initial empty list. withTimeout turns a
     * list that never arrives into a failure after 5 s.
     */
    private fun <T> Flow<List<T>>.awaitFirst(predicate: (List<T>) -> Boolean) = runBlocking { withTimeout(5000) { first(predicate) } }

    /** Stars or unstars through the shared view model, then waits for the provider to hold it. */
    private fun OneUIViewModel.star(id: Int, on: Boolean) {
        setContactFavorite(context, id, on)
        val deadline = System.currentTimeMillis() + 5000
        // setContactFavorite returns before the provider changes, so the starred column is polled.
        // Loading favourites before that would read the old state.
        while (FakeContactsProvider.people.single { it.id == id }.starred != (if (on) 1 else 0) && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    /**
     * Headers are written as [name] so the assertions can tell section letters from contact names.
     */
    private fun List<Contact>.rows() = map { if (it.isHeader) "[${it.name}]" else it.name }

    @Test
    fun namedContactsWithNumbersAreListedSortedUnderInitialsAndSearchNarrows() {
        val viewModel = ContactsViewModel(Dispatchers.IO, settings, CallerInfoLoader(context), FirebaseRemoteConfig.getInstance())
        viewModel.getAllContacts(context)
        assertEquals(listOf("[A]", "Anna Berg", "[B]", "Bob Stone"), viewModel.contactsFlow.awaitFirst { it.isNotEmpty() }.rows())

        viewModel.searchContact("Bo")
        // Searching Bo keeps only Bob, and his B header comes with him, which makes two rows.
        assertEquals(listOf("[B]", "Bob Stone"), viewModel.contactsFlow.awaitFirst { it.size == 2 }.rows())
    }

    @Test
    fun starringAContactListsItInFavouritesAndUnstarringRemovesIt() {
        val shared = OneUIViewModel(Dispatchers.IO, settings, FirebaseAnalytics.getInstance(context))
        val favorites = FavoritesViewModel(Dispatchers.IO, settings, FirebaseRemoteConfig.getInstance())

        shared.star(2, true)
        favorites.loadFavorites(context)
        assertEquals(listOf(2), favorites.contacts.awaitFirst { it.isNotEmpty() }.map { it.id })

        shared.star(2, false)
        favorites.loadFavorites(context)
        assertEquals(emptyList<Int>(), favorites.contacts.awaitFirst { it.isEmpty() }.map { it.id })
    }
}
