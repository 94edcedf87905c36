/*
 * Defines the SQLite schema behind the Room database and serves its two DAOs. An open helper's
 * delegate creates, drops and validates five tables, an invalidation tracker watches the same five
 * table names, and each DAO is built on first request. RoomOpenHelper calls the delegate during
 * open: createAllTables and onCreate for a new file, onPreMigrate and onPostMigrate around
 * migration, onValidateSchema after creation or migration, then onOpen. Table names and columns
 * appear in several places: the CREATE statements, the validation maps, the tracker list and the
 * clear list. A change in one must be mirrored in the others.
 */
package com.elrero.oneui.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.ContactPosterDao;
import app.dao.ContactPosterDao_Impl;
import app.dao.SecretContactDao;
import app.dao.SecretContactDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Set once by getCacheDao. Volatile so the unlocked read there sees a fully built instance, not
   * a half-constructed one.
   */
  private volatile ContactPosterDao contactPosterDao;

  /**
   * Set once by getSettingsDao, with the same volatile publication rule as contactPosterDao.
   */
  private volatile SecretContactDao secretContactDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(4) declares schema version 4. RoomOpenHelper compares it with the version stored in
    // the file to choose between creating, migrating or plainly opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column is NOT NULL. The AUTOINCREMENT id columns let SQLite assign keys, so
        // identical rows can be inserted repeatedly here, in favorite_table and in
        // contact_secret_table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_usage` (`pkName` TEXT NOT NULL, `ram` INTEGER NOT NULL, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // pkName is the whole key, so each package name appears at most once, and inserting it
        // again conflicts instead of adding a row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `exceptions` (`pkName` TEXT NOT NULL, PRIMARY KEY(`pkName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_table` (`number` TEXT NOT NULL, `type` INTEGER NOT NULL, `contactId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // contactId is the key, giving at most one poster row per contact; photoId and path are
        // ordinary columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contact_poster_table` (`photoId` INTEGER NOT NULL, `contactId` INTEGER NOT NULL, `path` TEXT NOT NULL, `isUseLocal` INTEGER NOT NULL, PRIMARY KEY(`contactId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `contact_secret_table` (`phoneNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // room_master_table holds the identity hash. RoomOpenHelper reads it on later opens and
        // compares it with the hash literal passed after this delegate, so both literals must stay
        // identical.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93c0c41db0c0f6ff2729b9c4b2da19f8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the five entity tables are dropped; room_master_table stays, and the INSERT OR
        // REPLACE in createAllTables overwrites its row rather than failing.
        db.execSQL("DROP TABLE IF EXISTS `app_usage`");
        db.execSQL("DROP TABLE IF EXISTS `exceptions`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_table`");
        db.execSQL("DROP TABLE IF EXISTS `contact_poster_table`");
        db.execSQL("DROP TABLE IF EXISTS `contact_secret_table`");
        // Callbacks hear of the data loss only after every drop has run; mCallbacks is
        // null-checked because no callback list may have been supplied.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is recorded first, so that the invalidation tracker setup and the callbacks
        // that follow both see the open database.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before migration steps run; createAllTables defines no FTS
        // tables of its own.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table is rebuilt as an expected TableInfo and compared with TableInfo.read on the
        // live file. In each Column, true marks NOT NULL and the fourth argument is the column's
        // position in the primary key, 0 meaning not a key column.
        final HashMap<String, TableInfo.Column> _columnsAppUsage = new HashMap<String, TableInfo.Column>(4);
        _columnsAppUsage.put("pkName", new TableInfo.Column("pkName", "TEXT", true, 0, null, 1));
        _columnsAppUsage.put("ram", new TableInfo.Column("ram", "INTEGER", true, 0, null, 1));
        _columnsAppUsage.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsAppUsage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppUsage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppUsage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppUsage = new TableInfo("app_usage", _columnsAppUsage, _foreignKeysAppUsage, _indicesAppUsage);
        final TableInfo _existingAppUsage = TableInfo.read(db, "app_usage");
        // Checking stops at the first mismatch. For example, if app_usage and exceptions both
        // differ, only app_usage is reported, with the expected and found descriptions in the
        // message.
        if (!_infoAppUsage.equals(_existingAppUsage)) {
          return new RoomOpenHelper.ValidationResult(false, "app_usage(com.elrero.oneui.domain.entity.AppUsageEntity).\n"
                  + " Expected:\n" + _infoAppUsage + "\n"
                  + " Found:\n" + _existingAppUsage);
        }
        final HashMap<String, TableInfo.Column> _columnsExceptions = new HashMap<String, TableInfo.Column>(1);
        _columnsExceptions.put("pkName", new TableInfo.Column("pkName", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExceptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExceptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExceptions = new TableInfo("exceptions", _columnsExceptions, _foreignKeysExceptions, _indicesExceptions);
        final TableInfo _existingExceptions = TableInfo.read(db, "exceptions");
        if (!_infoExceptions.equals(_existingExceptions)) {
          return new RoomOpenHelper.ValidationResult(false, "exceptions(com.elrero.oneui.domain.entity.ExceptionEntity).\n"
                  + " Expected:\n" + _infoExceptions + "\n"
                  + " Found:\n" + _existingExceptions);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteTable = new HashMap<String, TableInfo.Column>(4);
        _columnsFavoriteTable.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsFavoriteTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsFavoriteTable.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 0, null, 1));
        _columnsFavoriteTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteTable = new TableInfo("favorite_table", _columnsFavoriteTable, _foreignKeysFavoriteTable, _indicesFavoriteTable);
        final TableInfo _existingFavoriteTable = TableInfo.read(db, "favorite_table");
        if (!_infoFavoriteTable.equals(_existingFavoriteTable)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_table(com.elrero.oneui.domain.entity.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavoriteTable + "\n"
                  + " Found:\n" + _existingFavoriteTable);
        }
        final HashMap<String, TableInfo.Column> _columnsContactPosterTable = new HashMap<String, TableInfo.Column>(4);
        _columnsContactPosterTable.put("photoId", new TableInfo.Column("photoId", "INTEGER", true, 0, null, 1));
        // contactId carries key position 1 to match PRIMARY KEY(contactId) in createAllTables;
        // marking a different column would fail validation on every open.
        _columnsContactPosterTable.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 1, null, 1));
        _columnsContactPosterTable.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsContactPosterTable.put("isUseLocal", new TableInfo.Column("isUseLocal", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactPosterTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactPosterTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactPosterTable = new TableInfo("contact_poster_table", _columnsContactPosterTable, _foreignKeysContactPosterTable, _indicesContactPosterTable);
        final TableInfo _existingContactPosterTable = TableInfo.read(db, "contact_poster_table");
        if (!_infoContactPosterTable.equals(_existingContactPosterTable)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_poster_table(com.elrero.oneui.domain.entity.ContactPosterEntity).\n"
                  + " Expected:\n" + _infoContactPosterTable + "\n"
                  + " Found:\n" + _existingContactPosterTable);
        }
        final HashMap<String, TableInfo.Column> _columnsContactSecretTable = new HashMap<String, TableInfo.Column>(3);
        _columnsContactSecretTable.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
        _columnsContactSecretTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsContactSecretTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactSecretTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactSecretTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactSecretTable = new TableInfo("contact_secret_table", _columnsContactSecretTable, _foreignKeysContactSecretTable, _indicesContactSecretTable);
        final TableInfo _existingContactSecretTable = TableInfo.read(db, "contact_secret_table");
        if (!_infoContactSecretTable.equals(_existingContactSecretTable)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_secret_table(com.elrero.oneui.domain.entity.SecretContactEntity).\n"
                  + " Expected:\n" + _infoContactSecretTable + "\n"
                  + " Found:\n" + _existingContactSecretTable);
        }
        // Reached only when all five tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "93c0c41db0c0f6ff2729b9c4b2da19f8", "0eb81206b1d2aedaeb8910b0eef4d0b3");
    // Installs the RoomOpenHelper as the low-level callback, so creating, upgrading and opening
    // the named file through the factory's helper all route into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because createAllTables defines no FTS tables or views. The table list
    // must name every created table, or writes to an unlisted table would not notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_usage","exceptions","favorite_table","contact_poster_table","contact_secret_table");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, since this blocks on writes to every table.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction. setTransactionSuccessful is reached only after the
      // loop, so if one DELETE throws, endTransaction in finally rolls back the ones already done.
      super.beginTransaction();
      for (String _table : new String[] {"app_usage", "exceptions", "favorite_table", "contact_poster_table", "contact_secret_table"}) {
        // DELETE empties rows but keeps the tables, so schema validation still passes afterwards.
        // SQLite keeps AUTOINCREMENT counters in sqlite_sequence, which this does not reset.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys are DAO interfaces and values are the converter classes each implementation reports;
    // only the two DAOs this class creates are listed.
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    _typeConverters.put(ContactPosterDao.class, ContactPosterDao_Impl.getRequiredConverters());
    _typeConverters.put(SecretContactDao.class, SecretContactDao_Impl.getRequiredConverters());
    return _typeConverters;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations are declared, so this method and
    // getAutoMigrations both return empty collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public ContactPosterDao getCacheDao() {
    // Once set, the volatile field is read without locking. The second check under the lock
    // ensures at most one ContactPosterDao_Impl per database object.
    if (contactPosterDao != null) {
      return contactPosterDao;
    } else {
      synchronized(this) {
        if(contactPosterDao == null) {
          contactPosterDao = new ContactPosterDao_Impl(this);
        }
        return contactPosterDao;
      }
    }
  }

  @Override
  public SecretContactDao getSettingsDao() {
    // Same pattern as getCacheDao, giving at most one SecretContactDao_Impl.
    if (secretContactDao != null) {
      return secretContactDao;
    } else {
      synchronized(this) {
        if(secretContactDao == null) {
          secretContactDao = new SecretContactDao_Impl(this);
        }
        return secretContactDao;
      }
    }
  }
}
