/*
 * Starts the real OneApp under Robolectric and checks the dependency graph it builds. An activity
 * and the in-call service must receive the application's own AppSettings instance. Every
 * view-model key the activity component exposes must resolve, through the activity's
 * ViewModelProvider, to exactly that class.
 */
package app.attr

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elrero.oneui.presentation.worker.service.CallService
import org.robolectric.util.ReflectionHelpers
import com.elrero.oneui.OneApp
import com.elrero.oneui.presentation.feature.fakecall.FakeCallingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app component built by the application injects the app's screens and services. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OneApp::class)
class AppComponentTest {
    private val app = RuntimeEnvironment.getApplication() as OneApp

    /** A silent phone: the fake call screen rings without sound or vibration. */
    @Before
    fun silent() {
        (app.getSystemService(android.content.Context.AUDIO_SERVICE) as android.media.AudioManager).ringerMode = android.media.AudioManager.RINGER_MODE_SILENT
    }

    @Test
    fun activityGetsTheSharedSettingsAndShowsTheStoredFakeCaller() {
        // The name is stored before the activity is built. Idling the main looper then lets posted
        // work run, so the screen shows it before the assert.
        runBlocking { app.dataStoreManager.nameFakeCall.setValue("Grandma") }
        val activity = Robolectric.buildActivity(FakeCallingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame checks identity, not equality: the component must hand out the very settings
        // object the application holds.
        assertSame(app.dataStoreManager, activity.appSettings)
        assertEquals("Grandma", activity.findViewById<android.widget.TextView>(com.mobile.icall.callios.dialer.R.id.callName).text.toString())
    }

    @Test
    fun inCallServiceIsInjectedWithTheSameSettings() {
        // create() runs the service's onCreate, and the assert needs the field set by then.
        val service = Robolectric.buildService(CallService::class.java).create().get()
        assertSame(app.dataStoreManager, service.dataStoreManager)
    }

    @Test
    fun everyViewModelOfTheComponentIsBuiltByTheScreenFactory() {
        // create() without setup is enough to own a ViewModelStore.
        val activity = Robolectric.buildActivity(FakeCallingActivity::class.java).create().get()
        // The view-model keys the activity component gives Hilt's factory.
        val retained = (app.generatedComponent() as AppComponent).retainedComponentBuilder().build() as ActivityRetainedComponent
        val activityComponent = retained.activityComponentBuilder().activity(activity).build()
        // The method is called by name through reflection, so renaming it in the generated
        // component breaks this test only at run time.
        val names = ReflectionHelpers.callInstanceMethod<Set<String>>(activityComponent, "getInjectedClassNames")
        // This count has to change whenever a view model is added to or removed from the
        // component.
        assertEquals(28, names.size)
        val provider = ViewModelProvider(activity)
        // Comparing class names proves the factory built the exact class for each key, not a
        // subclass or another model.
        names.forEach { name -> assertEquals(name, provider[Class.forName(name).asSubclass(ViewModel::class.java)]::class.java.name) }
    }
}
