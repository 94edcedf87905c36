package com.elrero.oneui.data.local;

import a1.h_2;
import a1.p_2;
import a1.x_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.ContactDao;
import dao.ContactDao_Impl;
import dao.ExceptionDao;
import dao.ExceptionDao_Impl;
import dao.FavoriteDao;
import dao.FavoriteDao_Impl;
import dao.PosterDao;
import dao.PosterDao_Impl;
import dao.UsageDao;
import dao.UsageDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile UsageDao usageDao;

  private volatile ContactDao contactDao;

  @Override
  protected e1.j_2 h(h_2 config) {
    final x_2 _openCallback = new x_2(config, new x_2.b_2(4) {
      @Override
      public void a(e1.i_2 db) {
        // IF NOT EXISTS leaves a table that already exists, and its rows, untouched. With
        // AUTOINCREMENT, SQLite never reuses an id whose row was deleted.
        db.o("CREATE TABLE IF NOT EXISTS `app_usage` (`pkName` TEXT NOT NULL, `ram` INTEGER NOT NULL, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // pkName is the primary key, so each name is stored at most once.
        db.o("CREATE TABLE IF NOT EXISTS `exceptions` (`pkName` TEXT NOT NULL, PRIMARY KEY(`pkName`))");
        db.o("CREATE TABLE IF NOT EXISTS `favorite_table` (`number` TEXT NOT NULL, `type` INTEGER NOT NULL, `contactId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // contactId is the primary key, so each contact has at most one row here.
        db.o("CREATE TABLE IF NOT EXISTS `contact_poster_table` (`photoId` INTEGER NOT NULL, `contactId` INTEGER NOT NULL, `path` TEXT NOT NULL, `isUseLocal` INTEGER NOT NULL, PRIMARY KEY(`contactId`))");
        db.o("CREATE TABLE IF NOT EXISTS `contact_secret_table` (`phoneNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row however often this runs. This
        // hash must equal the first string passed after the callback, so change both together.
        db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93c0c41db0c0f6ff2729b9c4b2da19f8')");
      }

      @Override
      public void b(e1.i_2 db) {
        // IF EXISTS makes dropping a table that is already gone a no-op. room_master_table is not
        // dropped here.
        db.o("DROP TABLE IF EXISTS `app_usage`");
        db.o("DROP TABLE IF EXISTS `exceptions`");
        db.o("DROP TABLE IF EXISTS `favorite_table`");
        db.o("DROP TABLE IF EXISTS `contact_poster_table`");
        db.o("DROP TABLE IF EXISTS `contact_secret_table`");
        // Runs the callbacks in h only after all drops, in list order, and skips them when h is
        // null.
        if (AppDatabase_Impl.this.h != null) {
          final int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(e1.i_2 db) {
        // Skipped when h is null; callbacks run in list order.
        if (AppDatabase_Impl.this.h != null) {
          final int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(e1.i_2 db) {
        // a is assigned and w(db) is called before any callback in h runs.
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.w(db);
        if (AppDatabase_Impl.this.h != null) {
          final int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(e1.i_2 db) {
      }

      @Override
      public void f(e1.i_2 db) {
        c1.b_2.b(db);
      }

      @Override
      public x_2.c_2 g(e1.i_2 db) {
        // Expected layout of app_usage. The column entries must match the CREATE statement in a,
        // or the comparison below fails. The fourth argument is 1 only for the column that
        // statement declares PRIMARY KEY.
        final HashMap<String, c1.e_2.a_2> _columnsAppUsage = new HashMap<String, c1.e_2.a_2>(4);
        _columnsAppUsage.put("pkName", new c1.e_2.a_2("pkName", "TEXT", true, 0, null, 1));
        _columnsAppUsage.put("ram", new c1.e_2.a_2("ram", "INTEGER", true, 0, null, 1));
        _columnsAppUsage.put("time", new c1.e_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsAppUsage.put("id", new c1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<c1.e_2.c_2> _foreignKeysAppUsage = new HashSet<c1.e_2.c_2>(0);
        final HashSet<c1.e_2.e_3> _indicesAppUsage = new HashSet<c1.e_2.e_3>(0);
        final c1.e_2 _infoAppUsage = new c1.e_2("app_usage", _columnsAppUsage, _foreignKeysAppUsage, _indicesAppUsage);
        final c1.e_2 _existingAppUsage = c1.e_2.a(db, "app_usage");
        // Returns at the first table that differs, so tables after it are not checked. The message
        // names the table, its entity class and both layouts.
        if (!_infoAppUsage.equals(_existingAppUsage)) {
          return new x_2.c_2(false, "app_usage(com.elrero.oneui.domain.entity.AppUsageEntity).\n"
                  + " Expected:\n" + _infoAppUsage + "\n"
                  + " Found:\n" + _existingAppUsage);
        }
        final HashMap<String, c1.e_2.a_2> _columnsExceptions = new HashMap<String, c1.e_2.a_2>(1);
        _columnsExceptions.put("pkName", new c1.e_2.a_2("pkName", "TEXT", true, 1, null, 1));
        final HashSet<c1.e_2.c_2> _foreignKeysExceptions = new HashSet<c1.e_2.c_2>(0);
        final HashSet<c1.e_2.e_3> _indicesExceptions = new HashSet<c1.e_2.e_3>(0);
        final c1.e_2 _infoExceptions = new c1.e_2("exceptions", _columnsExceptions, _foreignKeysExceptions, _indicesExceptions);
        final c1.e_2 _existingExceptions = c1.e_2.a(db, "exceptions");
        if (!_infoExceptions.equals(_existingExceptions)) {
          return new x_2.c_2(false, "exceptions(com.elrero.oneui.domain.entity.ExceptionEntity).\n"
                  + " Expected:\n" + _infoExceptions + "\n"
                  + " Found:\n" + _existingExceptions);
        }
        final HashMap<String, c1.e_2.a_2> _columnsFavoriteTable = new HashMap<String, c1.e_2.a_2>(4);
        _columnsFavoriteTable.put("number", new c1.e_2.a_2("number", "TEXT", true, 0, null, 1));
        _columnsFavoriteTable.put("type", new c1.e_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsFavoriteTable.put("contactId", new c1.e_2.a_2("contactId", "INTEGER", true, 0, null, 1));
        _columnsFavoriteTable.put("id", new c1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<c1.e_2.c_2> _foreignKeysFavoriteTable = new HashSet<c1.e_2.c_2>(0);
        final HashSet<c1.e_2.e_3> _indicesFavoriteTable = new HashSet<c1.e_2.e_3>(0);
        final c1.e_2 _infoFavoriteTable = new c1.e_2("favorite_table", _columnsFavoriteTable, _foreignKeysFavoriteTable, _indicesFavoriteTable);
        final c1.e_2 _existingFavoriteTable = c1.e_2.a(db, "favorite_table");
        if (!_infoFavoriteTable.equals(_existingFavoriteTable)) {
          return new x_2.c_2(false, "favorite_table(com.elrero.oneui.domain.entity.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavoriteTable + "\n"
                  + " Found:\n" + _existingFavoriteTable);
        }
        final HashMap<String, c1.e_2.a_2> _columnsContactPosterTable = new HashMap<String, c1.e_2.a_2>(4);
        _columnsContactPosterTable.put("photoId", new c1.e_2.a_2("photoId", "INTEGER", true, 0, null, 1));
        _columnsContactPosterTable.put("contactId", new c1.e_2.a_2("contactId", "INTEGER", true, 1, null, 1));
        _columnsContactPosterTable.put("path", new c1.e_2.a_2("path", "TEXT", true, 0, null, 1));
        _columnsContactPosterTable.put("isUseLocal", new c1.e_2.a_2("isUseLocal", "INTEGER", true, 0, null, 1));
        final HashSet<c1.e_2.c_2> _foreignKeysContactPosterTable = new HashSet<c1.e_2.c_2>(0);
        final HashSet<c1.e_2.e_3> _indicesContactPosterTable = new HashSet<c1.e_2.e_3>(0);
        final c1.e_2 _infoContactPosterTable = new c1.e_2("contact_poster_table", _columnsContactPosterTable, _foreignKeysContactPosterTable, _indicesContactPosterTable);
        final c1.e_2 _existingContactPosterTable = c1.e_2.a(db, "contact_poster_table");
        if (!_infoContactPosterTable.equals(_existingContactPosterTable)) {
          return new x_2.c_2(false, "contact_poster_table(com.elrero.oneui.domain.entity.ContactPosterEntity).\n"
                  + " Expected:\n" + _infoContactPosterTable + "\n"
                  + " Found:\n" + _existingContactPosterTable);
        }
        final HashMap<String, c1.e_2.a_2> _columnsContactSecretTable = new HashMap<String, c1.e_2.a_2>(3);
        _columnsContactSecretTable.put("phoneNumber", new c1.e_2.a_2("phoneNumber", "TEXT", true, 0, null, 1));
        _columnsContactSecretTable.put("name", new c1.e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsContactSecretTable.put("id", new c1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<c1.e_2.c_2> _foreignKeysContactSecretTable = new HashSet<c1.e_2.c_2>(0);
        final HashSet<c1.e_2.e_3> _indicesContactSecretTable = new HashSet<c1.e_2.e_3>(0);
        final c1.e_2 _infoContactSecretTable = new c1.e_2("contact_secret_table", _columnsContactSecretTable, _foreignKeysContactSecretTable, _indicesContactSecretTable);
        final c1.e_2 _existingContactSecretTable = c1.e_2.a(db, "contact_secret_table");
        if (!_infoContactSecretTable.equals(_existingContactSecretTable)) {
          return new x_2.c_2(false, "contact_secret_table(com.elrero.oneui.domain.entity.SecretContactEntity).\n"
                  + " Expected:\n" + _infoContactSecretTable + "\n"
                  + " Found:\n" + _existingContactSecretTable);
        }
        // Reached only when all five tables match.
        return new x_2.c_2(true, null);
      }
    }, "93c0c41db0c0f6ff2729b9c4b2da19f8", "0eb81206b1d2aedaeb8910b0eef4d0b3");
    final e1.j_2.b_2 _sqliteConfig = e1.j_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
    final e1.j_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected p_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Must list the same five tables the callback creates. No shadow tables or views are
    // registered.
    return new p_2(this, _shadowTablesMap, _viewTables, "app_usage","exceptions","favorite_table","contact_poster_table","contact_secret_table");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface maps to the converter list its implementation reports.
    _typeConverters.put(ExceptionDao.class, ExceptionDao_Impl.getRequiredConverters());
    _typeConverters.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
    _typeConverters.put(PosterDao.class, PosterDao_Impl.getRequiredConverters());
    _typeConverters.put(UsageDao.class, UsageDao_Impl.getRequiredConverters());
    _typeConverters.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    return _typeConverters;
  }

  @Override
  public Set<Class<Object>> p() {
    // Empty, so there are no auto-migration specs.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<b1.a_2> j(
      final Map<Class<Object>, Object> autoMigrationSpecsMap) {
    // Arrays.asList() with no arguments gives an empty fixed-size list, and adding to it throws
    // UnsupportedOperationException.
    return Arrays.asList();
  }

  @Override
  public UsageDao getCacheDao() {
    // Once set, the volatile field is read without locking. The second check under the lock
    // ensures at most one UsageDao_Impl per database object.
    if (usageDao != null) {
      return usageDao;
    } else {
      synchronized(this) {
        if(usageDao == null) {
          usageDao = new UsageDao_Impl(this);
        }
        return usageDao;
      }
    }
  }

  @Override
  public ContactDao getSettingsDao() {
    // Same pattern as getCacheDao, giving at most one ContactDao_Impl.
    if (contactDao != null) {
      return contactDao;
    } else {
      synchronized(this) {
        if(contactDao == null) {
          contactDao = new ContactDao_Impl(this);
        }
        return contactDao;
      }
    }
  }
}
