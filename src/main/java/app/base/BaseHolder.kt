package app.base

/** Base of the holders that group a screen's collaborators (app.ui2.AdManagerHolder). */
abstract class BaseHolder<T>
