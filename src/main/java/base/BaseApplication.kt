package base

import android.app.Application

/**
 * Base of the Hilt application. The app component (app.attr.DaggerAppComponent) is built and
 * injected here once that component compiles; until then the application only runs its own body.
 */
abstract class BaseApplication : Application()
