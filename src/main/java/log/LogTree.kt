package log

import timber.log.Timber

/** The tree the app plants at start: log lines go to logcat, tagged with the calling class. */
class LogTree : Timber.DebugTree()
