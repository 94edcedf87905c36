/*
 * Boots the real OneUIActivity under OneApp and checks what a user meets through its navigation
 * host. That covers the keypad after a dial intent, the tab chosen at start, theme and review
 * prompts, the poster reminder, and jobs run by single screens. Most tests build the activity and
 * then step the paused main looper in 100 ms slices with idle(), because screens load off the main
 * thread and post results back. State sits in the app's DataStore and in shared objects such as
 * FakeContactsProvider.people and CallThemes.contacts, so tests that depend on them reset them
 * first.
 */
package com.elrero.oneui.presentation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.os.Looper
import android.provider.ContactsContract
import android.telecom.TelecomManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.callscreen.CallThemes
import app.prefs.DataStorePreference
import com.elrero.oneui.presentation.feature.fakecall.FakeCallFragment
import com.elrero.oneui.presentation.feature.fakecall.FakeCallingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import com.elrero.oneui.OneApp
import com.mobile.icall.callios.dialer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.FakeContactsProvider
import testing.FakeContactsProvider.Person
import java.time.Duration

/** The main screen as the app starts it: dialing, the saved tab, the start's theme, reminders and review, and screens' jobs that run through its navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OneApp::class)
class MainScreenTest {
    /**
     * A getter, so each access returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as OneApp

    /**
     * Each requested second becomes ten 100 ms steps of the main looper's clock, each followed by
     * a 10 ms real sleep so background coroutines can finish and post back. idle(5) thus advances
     * 5 s of looper time over 50 steps and about 500 ms of sleep.
     */
    private fun idle(seconds: Long = 1) = repeat(seconds.toInt() * 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }

    /**
     * Looked up fresh on each call, because recreate() replaces the activity and its fragments.
     */
    private fun OneUIActivity.host() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The main screen opened on [destination], and the fragment that shows it. */
    private fun open(destination: Int): Pair<OneUIActivity, Fragment> {
        val activity = Robolectric.buildActivity(OneUIActivity::class.java).setup().get()
        idle()
        activity.host().navController.navigate(destination)
        idle()
        // Takes the last fragment in the host's child manager as the screen just navigated to,
        // which holds once the idle above has let the navigation settle.
        return activity to activity.host().childFragmentManager.fragments.last()
    }

    /** In the list dialog the screen opened, clicks the row that reads [label]; gives the number of rows. */
    private fun OneUIActivity.pick(label: String): Int {
        // Finds the dialog by tag in the nav host's child manager, so it only serves lists shown
        // at that level. The end-call test looks in the screen's own child manager instead.
        val dialog = host().childFragmentManager.findFragmentByTag("SelectListDialog") as DialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.label).text == label }
            .findViewById<View>(R.id.row).performClick()
        idle()
        // Counts adapter items, not laid-out children, so rows off screen are included. The row
        // search above only covers children that are laid out.
        return list.adapter!!.itemCount
    }

    /**
     * Polls until the stored value equals expected or 5 s pass, then returns what is stored. On a
     * timeout the caller's assertEquals reports the actual value.
     */
    private fun <T> DataStorePreference<T>.await(expected: T): T {
        val deadline = System.currentTimeMillis() + 5000
        while (valueBlocking != expected && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(20) }
        return valueBlocking
    }

    @Test
    fun dialIntentShowsTheNumberOnTheKeypad() {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:123")).setClass(RuntimeEnvironment.getApplication(), OneUIActivity::class.java)
        val activity = Robolectric.buildActivity(OneUIActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 5000
        var shown = ""
        // The keypad fills in after the intent is handled, so the shown digits are polled rather
        // than read once.
        while (shown != "123" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = activity.findViewById<TextView>(R.id.digitValue)?.text?.toString().orEmpty()
            Thread.sleep(20)
        }
        assertEquals("123", shown)
    }

    @Test
    fun tappingTheSuggestionPutsTheContactsNumberThatHoldsTheTypedDigitsOnTheKeypad() {
        // Permissions and the fake provider are in place before the activity starts, because the
        // contacts load that fills CallThemes.contacts happens at startup.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        Robolectric.setupContentProvider(FakeContactsProvider::class.java, ContactsContract.AUTHORITY)
        FakeContactsProvider.people.clear()
        FakeContactsProvider.people += Person(3, "Carla", "Diaz", listOf("333 0300", "333 0301"))
        // Cleared so the wait below sees this activity's load, not contacts left by an earlier
        // test.
        CallThemes.contacts.clear()
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:333030")).setClass(app, OneUIActivity::class.java)
        val activity = Robolectric.buildActivity(OneUIActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 5000
        while (CallThemes.contacts.isEmpty() && System.currentTimeMillis() < deadline) idle()
        // Pressing 1 makes the digits 3330301. With spaces ignored, only Carla's second number,
        // 333 0301, contains them, so the suggestion must name her.
        activity.findViewById<View>(R.id.oneAction).performClick()
        val shown = { listOf(R.id.digitValue, R.id.correctNumber).map { activity.findViewById<TextView>(it).text.toString() } }
        while (shown() != listOf("3330301", "Carla Diaz") && System.currentTimeMillis() < deadline) idle()
        // The tap replaces the typed digits with the number as stored, spaces included.
        activity.findViewById<View>(R.id.correctNumber).performClick()
        assertEquals("333 0301", activity.findViewById<TextView>(R.id.digitValue).text.toString())
        // The next key goes on after the number that the tap put there.
        idle()
        activity.findViewById<View>(R.id.oneAction).performClick()
        // Given 2 s more than the shared deadline, because the loops above may have used most of
        // the first 5 s.
        while (shown()[0] != "333 03011" && System.currentTimeMillis() < deadline + 2000) idle()
        assertEquals("333 03011", shown()[0])
    }

    @Test
    fun withTheDialerRoleWelcomeForwardsToTheSavedTabForEachOfTheFive() {
        val app = RuntimeEnvironment.getApplication() as OneApp
        // Making this app the default dialer lets the welcome step move on. The index stored in
        // navSelectedItem is matched by position in tabs, so 0 expects favourites and 4 expects
        // settings.
        shadowOf(app.getSystemService(android.telecom.TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
        val tabs = listOf(R.id.favoritesFragment, R.id.recentsFragment, R.id.contactsFragment, R.id.keypadFragment, R.id.settingsFragment)
        tabs.forEachIndexed { index, tab ->
            kotlinx.coroutines.runBlocking { app.dataStoreManager.navSelectedItem.setValue(index) }
            val activity = Robolectric.buildActivity(OneUIActivity::class.java).setup().get()
            // Five seconds of looper time for the welcome forward to finish before the bottom
            // bar's selection is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertEquals(tab, activity.binding.bottomNavigation.selectedItemId)
        }
    }

    @Test
    fun theStartAppliesTheStoredThemeLetsRemindersPostAgainAndAsksForAReview() {
        val settings = app.dataStoreManager
        runBlocking {
            // Theme 0 is expected to give MODE_NIGHT_YES below. Reminders off, isRate false and an
            // open count of 1 form the starting state that the launch must change.
            settings.themeValue.setValue(0); settings.canPushNotify.setValue(false)
            settings.isRate.setValue(false); settings.openAppCount.setValue(1)
        }
        val activity = Robolectric.buildActivity(OneUIActivity::class.java).setup().get()
        // Each await idles the looper while it polls, which also lets the startup work that adds
        // the review dialog run before that dialog is looked up.
        assertEquals(true, settings.isRate.await(true))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, activity.delegate.localNightMode)
        assertEquals(true, settings.canPushNotify.await(true))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("ReviewDialogFragment"))
        // Writes theme 2 back after the checks, so the 0 set here does not carry into other tests
        // that read the same store.
        runBlocking { settings.themeValue.setValue(2) }
    }

    @Test
    fun thePosterReminderOpensThePosterScreen() {
        // The notify_type extra routes the start to the poster screen instead of the saved tab.
        val intent = OneUIActivity.createIntent(app).putExtra("notify_type", "notify_poster")
        val screen = Robolectric.buildActivity(OneUIActivity::class.java, intent).setup()
        idle()
        assertEquals(R.id.posterFragment, screen.get().host().navController.currentDestination!!.id)
        // Recreated (turned, say), it keeps the one poster screen over the tab.
        screen.recreate()
        idle()
        val nav = screen.get().host().navController
        // Filtering to poster entries makes this a count. Exactly one means the restored stack was
        // not given a second poster screen.
        assertEquals(listOf(R.id.posterFragment), nav.currentBackStack.value.map { it.destination.id }.filter { it == R.id.posterFragment })
    }

    @Test
    fun cancellingTheContactPickerReturnsToTheScreenBelow() {
        val (activity, picker) = open(R.id.pickContactsFragment)
        picker.requireView().findViewById<View>(R.id.cancelAction).performClick()
        idle()
        // Only checks that the picker left the top. Which screen lies below depends on where the
        // start landed.
        assertNotEquals(R.id.pickContactsFragment, activity.host().navController.currentDestination!!.id)
    }

    @Test
    fun fakeCallOffersEachDelayAndNowRingsAtOnceWithTheTypedName() {
        val (activity, screen) = open(R.id.fakeCall)
        screen.requireView().findViewById<View>(R.id.txtTimeDelay).performClick()
        idle()
        // pick returns the dialog's item count, which must equal the view model's timeOptions.
        // Choosing Now must set selectedTime to index 0.
        assertEquals((screen as FakeCallFragment).viewModel.timeOptions.size, activity.pick("Now"))
        assertEquals(0, screen.viewModel.selectedTime)

        screen.requireView().findViewById<EditText>(R.id.edtCallName).setText("Mom")
        screen.requireView().findViewById<View>(R.id.btnStart).performClick()
        val deadline = System.currentTimeMillis() + 5000
        var rung: Intent? = null
        // The call screen's start is read from the application shadow, polling after each idle
        // until an intent appears or 5 s pass.
        while (rung == null && System.currentTimeMillis() < deadline) { idle(); rung = shadowOf(app).nextStartedActivity }
        assertEquals(FakeCallingActivity::class.java.name, rung!!.component!!.className)
        assertEquals("Mom", app.dataStoreManager.nameFakeCall.valueBlocking)
    }

    @Test
    fun aDelayedFakeCallStaysScheduledWhenItsCountdownEnds() {
        // WorkManager gets a synchronous executor before the screen opens, so a schedule made at
        // start is recorded at once and can be read back by its unique name.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val (activity, screen) = open(R.id.fakeCall)
        screen.requireView().findViewById<View>(R.id.txtTimeDelay).performClick()
        idle()
        activity.pick("10 seconds")
        screen.requireView().findViewById<View>(R.id.btnStart).performClick()
        idle()
        // The host runs no countdown by itself: the screen's timer is made to end.
        val countdown = FakeCallFragment::class.java.getDeclaredField("timer").apply { isAccessible = true }.get(screen)
        shadowOf(countdown as CountDownTimer).invokeFinish()
        idle(5)
        // After the countdown ends the button reads start again. Meanwhile the unique work
        // FAKE_CALL must still be enqueued, and single() also demands exactly one such entry.
        assertEquals(app.getString(R.string.start), screen.requireView().findViewById<TextView>(R.id.btnStart).text.toString())
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("FAKE_CALL").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // The stored call would still be pending for the next screen that opens.
        runBlocking { app.dataStoreManager.timeTargetFakeCall.setValue(0L) }
    }

    @Test
    fun theSearchKeepsWhatWasTypedWhenComingBackToIt() {
        val (activity, _) = open(R.id.keypadFragment)
        val nav = activity.host().navController
        // Search opens with 5 as its key_search argument, then Bob is typed over it. After a trip
        // to settings and back, the field must show Bob, not the argument.
        nav.navigate(R.id.searchFragment, bundleOf("key_search" to "5"))
        idle(2)
        activity.findViewById<EditText>(R.id.labelSearch).setText("Bob")
        idle(2)
        nav.navigate(R.id.settingsFragment)
        idle(2)
        nav.popBackStack()
        idle(3)
        assertEquals("Bob", activity.findViewById<EditText>(R.id.labelSearch).text.toString())
    }

    @Test
    fun fullScreenChosenInCallPopupSettingsStoresTheStyleThatOpensTheCallScreen() {
        // Starts from style 0, so a stored 1 can only come from the pick.
        runBlocking { app.dataStoreManager.displayStyleValue.setValue(0) }
        val (activity, screen) = open(R.id.callPopupSettingsFragment)
        screen.requireView().findViewById<View>(R.id.displayStyleActions).performClick()
        idle()
        activity.pick("Full screen")
        // Full screen is expected to store 1. Await polls because the write may land after the
        // click returns.
        assertEquals(1, app.dataStoreManager.displayStyleValue.await(1))
    }

    @Test
    fun aSpeedDialRowReusedFromKeyOneOffersAddAgain() {
        val (_, screen) = open(R.id.fastCallingFragment)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.lstSecretContact)
        val adapter = list.adapter!!
        // The adapter is driven directly, not through layout, so one holder can be bound first to
        // position 0 and then to position 6.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        // Position 0 must hide the add button and the rebind to 6 must show it. Binding therefore
        // has to reset the visibility it set for the first row.
        assertEquals(false, row.itemView.findViewById<View>(R.id.btnAddContact).isVisible)
        adapter.bindViewHolder(row, 6)
        assertEquals(true, row.itemView.findViewById<View>(R.id.btnAddContact).isVisible)
    }

    @Test
    fun dashboardPeriodsAreOneChoice() {
        val (_, screen) = open(R.id.dashboardFragment)
        val radios = listOf(R.id.daily, R.id.weekly, R.id.monthly).map { screen.requireView().findViewById<RadioButton>(it) }
        // Weekly then monthly is clicked, and only monthly may stay checked, so each click must
        // clear the earlier choice.
        radios[1].performClick(); radios[2].performClick()
        assertEquals(listOf(false, false, true), radios.map { it.isChecked })
    }

    @Test
    fun endCallStyleWhenNotPremiumStoresNothingAndAsksForTheUpgrade() {
        val app = RuntimeEnvironment.getApplication() as OneApp
        val activity = Robolectric.buildActivity(OneUIActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Set after the store's answer at start, which another test's purchase may have made "owned".
        kotlinx.coroutines.runBlocking {
            app.dataStoreManager.premium.setValue(false)
            app.dataStoreManager.endcallStyleValue.setValue(0)
        }
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment).navController
        nav.navigate(R.id.endCallSettingsFragment)
        shadowOf(Looper.getMainLooper()).idle()
        // The primary navigation fragment is the end-call screen now shown, and its own child
        // manager holds the dialogs it opens.
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!).childFragmentManager.primaryNavigationFragment!!
        screen.requireView().findViewById<android.view.View>(R.id.endCallScreenActions).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Picking the second style in the list.
        val styles = screen.childFragmentManager.findFragmentByTag("SelectListDialog") as androidx.fragment.app.DialogFragment
        val list = styles.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        // Uses the holder at adapter position 1, which exists only because the idle above laid the
        // list out.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.row).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Waits 300 ms of real time for any store write to land before asserting that none
        // happened.
        kotlinx.coroutines.runBlocking { kotlinx.coroutines.delay(300) }
        assertEquals(0, app.dataStoreManager.endcallStyleValue.valueBlocking)
        // Instead of storing the style, the screen must have opened its confirm dialog.
        assertEquals(true, screen.childFragmentManager.findFragmentByTag("ConfirmDialog") != null)
    }

    /** One starred contact in the contacts provider, who may be called. */
    private fun starred(numbers: List<String>) {
        // Call permission is granted too, so tapping a favourite can place a call that the telecom
        // shadow records.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE)
        Robolectric.setupContentProvider(FakeContactsProvider::class.java, ContactsContract.AUTHORITY)
        FakeContactsProvider.people.clear()
        FakeContactsProvider.people += Person(2, "Bea", "Lo", numbers, starred = 1)
    }

    /** The first row of the favourites list in [screen], once it is laid out. */
    private fun firstFavourite(screen: View): View {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val deadline = System.currentTimeMillis() + 5000
        // Rows appear only after the favourites load, so the count of laid-out children is polled
        // for up to 5 s.
        while (list.childCount == 0 && System.currentTimeMillis() < deadline) idle()
        return list.getChildAt(0)
    }

    @Test
    fun aFavouriteWhoseNumberChangedCallsTheNewNumber() {
        starred(listOf("111"))
        val (activity, screen) = open(R.id.favoritesFragment)
        val row = firstFavourite(screen.requireView())
        // The provider row is swapped after the list already shows 111. A call to 222 then proves
        // the list was reloaded, not served from the old row.
        FakeContactsProvider.people[0] = Person(2, "Bea", "Lo", listOf("222"), starred = 1)
        // Starring again reloads the favourites, as any change to them does.
        ViewModelProvider(activity)[OneUIViewModel::class.java].setContactFavorite(app, 2, true)
        idle(2)
        row.performClick()
        val telecom = app.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        // The address is a tel uri, so its scheme-specific part is the bare number of the last
        // outgoing call.
        assertEquals("222", shadowOf(telecom).allOutgoingCalls.last().address.schemeSpecificPart)
    }

    @Test
    fun aDialogShowingWhenTheScreenIsRecreatedGoesAway() {
        // Walks every child manager, because a dialog may be shown by the activity, the nav host
        // or a screen. The review dialog is left out because the start can show it without any
        // action here.
        fun FragmentManager.dialogs(): List<DialogFragment> =
            fragments.flatMap { listOfNotNull(it as? DialogFragment) + it.childFragmentManager.dialogs() }.filter { it.tag != "ReviewDialogFragment" }
        starred(listOf("111"))
        // The contact menu, the display style list, and the speed dial's offer to add a number.
        val dialogs = listOf<Pair<Int, (View) -> Unit>>(
            R.id.favoritesFragment to { firstFavourite(it).performLongClick() },
            R.id.callPopupSettingsFragment to { it.findViewById<View>(R.id.displayStyleActions).performClick() },
            R.id.keypadFragment to { it.findViewById<View>(R.id.twoAction).performLongClick() },
        )
        for ((destination, show) in dialogs) {
            val screen = Robolectric.buildActivity(OneUIActivity::class.java).setup()
            idle()
            screen.get().host().navController.navigate(destination)
            idle()
            show(screen.get().host().childFragmentManager.fragments.last().requireView())
            idle()
            // Exactly one dialog is expected before recreation and none after. A dialog restored
            // with the new activity would be found by the same walk.
            assertEquals(1, screen.get().supportFragmentManager.dialogs().size)
            screen.recreate()
            idle()
            assertEquals(0, screen.get().supportFragmentManager.dialogs().size)
        }
    }
}
