package com.elrero.oneui.data.local

import androidx.room.RoomDatabase
import dao.CacheDao
import dao.SettingsDao

/**
 * Abstract: a concrete subclass must supply each DAO accessor.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getCacheDao(): CacheDao
    abstract fun getSettingsDao(): SettingsDao
}
