package com.elrero.oneui.presentation

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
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
import java.time.Duration

/** The main screen opened to dial: the number handed in shows on the keypad. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OneApp::class)
class MainScreenTest {
    @Test
    fun dialIntentShowsTheNumberOnTheKeypad() {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:123")).setClass(RuntimeEnvironment.getApplication(), OneUIActivity::class.java)
        val activity = Robolectric.buildActivity(OneUIActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 5000
        var shown = ""
        while (shown != "123" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = activity.findViewById<TextView>(R.id.digitValue)?.text?.toString().orEmpty()
            Thread.sleep(20)
        }
        assertEquals("123", shown)
    }

    @Test
    fun withTheDialerRoleWelcomeForwardsToTheSavedTabForEachOfTheFive() {
        val app = RuntimeEnvironment.getApplication() as OneApp
        shadowOf(app.getSystemService(android.telecom.TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
        val tabs = listOf(R.id.favoritesFragment, R.id.recentsFragment, R.id.contactsFragment, R.id.keypadFragment, R.id.settingsFragment)
        tabs.forEachIndexed { index, tab ->
            kotlinx.coroutines.runBlocking { app.dataStoreManager.navSelectedItem.setValue(index) }
            val activity = Robolectric.buildActivity(OneUIActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertEquals(tab, activity.binding.bottomNavigation.selectedItemId)
        }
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
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!).childFragmentManager.primaryNavigationFragment!!
        screen.requireView().findViewById<android.view.View>(R.id.endCallScreenActions).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Picking the second style in the list.
        val styles = screen.childFragmentManager.findFragmentByTag("SelectListDialog") as androidx.fragment.app.DialogFragment
        val list = styles.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.row).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        kotlinx.coroutines.runBlocking { kotlinx.coroutines.delay(300) }
        assertEquals(0, app.dataStoreManager.endcallStyleValue.valueBlocking)
        assertEquals(true, screen.childFragmentManager.findFragmentByTag("ConfirmDialog") != null)
    }
}
