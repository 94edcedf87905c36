package lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import app.settings.AppSettings

/** Observes the app process's lifecycle; OneApp registers it when the component injects it. */
class AppLifecycleObserver(private val appSettings: AppSettings) : DefaultLifecycleObserver
