/*
 * Finds every binding class by listing the compiled app.binding directory that holds
 * AppBarBinding.class, then tries each one. A class with a three-argument inflate is inflated into
 * a FrameLayout. For the others, the layout is inflated by a name derived from the class name and
 * passed to bind. Failures are collected with their innermost cause, so one run reports every
 * broken binding instead of stopping at the first.
 */
package app.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import com.mobile.icall.callios.dialer.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Every hand-written binding finds all of its views in the layout it belongs to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {
    // An activity's inflater, so the nav hosts that layouts declare can be created.
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Wrapping the activity in AppTheme lets theme attributes in the layouts resolve during
     * inflation.
     */
    private val context = ContextThemeWrapper(activity, R.style.AppTheme)
    private val inflater = activity.layoutInflater.cloneInContext(context)

    private fun bindingClasses(): List<Class<*>> {
        // This works only while classes load from a directory: a resource inside a jar has a jar
        // URL, and File rejects that URI.
        val dir = File(AppBarBinding::class.java.getResource("AppBarBinding.class")!!.toURI()).parentFile!!
        return dir.listFiles()!!.map { it.name }
            .filter { it.endsWith("Binding.class") || it.endsWith("Binding2.class") || it == "CallLogPermissions.class" }
            .map { Class.forName("app.binding." + it.removeSuffix(".class")) }
    }

    @Test
    fun eachBindingInflatesOrBindsItsLayout() {
        val classes = bindingClasses()
        // The floor of 40 makes an empty or broken scan fail, instead of passing with zero
        // failures.
        assertTrue("bindings found: ${classes.size}", classes.size >= 40)
        val failures = classes.mapNotNull { cls ->
            runCatching {
                val inflate = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                if (inflate != null) {
                    // The receiver is null because inflate is static, and false leaves the view
                    // unattached to the FrameLayout.
                    inflate.invoke(null, inflater, FrameLayout(context), false)
                } else {
                    // Bindings of included layouts only bind: inflate their layout by the binding's name.
                    val layoutName = cls.simpleName.removeSuffix("Binding")
                        .replace(Regex("(?<!^)([A-Z])"), "_$1").lowercase()
                    val id = R.layout::class.java.getField(layoutName).getInt(null)
                    cls.getMethod("bind", View::class.java).invoke(null, inflater.inflate(id, null))
                }
            }.exceptionOrNull()?.let { e -> "${cls.simpleName}: " + generateSequence(e) { it.cause }.last() }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
