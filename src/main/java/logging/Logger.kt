package logging

import timber.log.Timber

/** The app's one logger, over Timber: nothing is printed until a tree is planted. */
object Logger {
    fun plant(tree: Timber.Tree) = Timber.plant(tree)

    fun d(message: String) = Timber.d(message)

    fun log(message: String) = Timber.i(message)

    fun log(tag: String, message: String) = Timber.tag(tag).i(message)

    fun w(message: String) = Timber.w(message)

    fun w(tag: String, message: String) = Timber.tag(tag).w(message)

    fun e(message: String) = Timber.e(message)

    fun e(t: Throwable) = Timber.e(t)

    fun e(t: Throwable, message: String) = Timber.e(t, message)
}
