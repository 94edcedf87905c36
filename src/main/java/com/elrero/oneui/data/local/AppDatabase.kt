package com.elrero.oneui.data.local

import a1.v_2
import dao.CacheDao
import dao.SettingsDao

/**
 * Abstract: a concrete subclass must supply each DAO accessor.
 */
abstract class AppDatabase : v_2() {
    abstract fun getCacheDao(): CacheDao
    abstract fun getSettingsDao(): SettingsDao
}
