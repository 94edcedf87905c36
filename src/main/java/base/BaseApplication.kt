package base

import android.app.Application
import app.attr.AppComponent
import app.attr.DaggerAppComponent
import com.elrero.oneui.OneApp
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.UnsafeCasts

/**
 * Base of the Hilt application: holds the app component (app.attr.DaggerAppComponent), which the
 * Hilt bases of the activities, fragments and services reach through this application, and
 * injects OneApp before its onCreate body runs.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {
    private val component: AppComponent by lazy {
        DaggerAppComponent.builder().setModule(ApplicationContextModule(this)).build()
    }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        component.inject(UnsafeCasts.unsafeCast<OneApp>(this))
        super.onCreate()
    }
}
