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
}
