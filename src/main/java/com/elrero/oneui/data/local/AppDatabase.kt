/*
 * Abstract Room database whose generated implementation supplies two DAO accessors: getCacheDao
 * returns ContactPosterDao and getSettingsDao returns SecretContactDao.
 */
package com.elrero.oneui.data.local

import androidx.room.RoomDatabase
import app.dao.ContactPosterDao
import app.dao.SecretContactDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getCacheDao(): ContactPosterDao
    abstract fun getSettingsDao(): SecretContactDao
}
