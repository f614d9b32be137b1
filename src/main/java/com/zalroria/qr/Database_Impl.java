/*
 * Concrete Room database for the single HistoryItems table at schema version 1. It lazily creates
 * one HistoryItems DAO, and it builds the SQLite open helper whose delegate creates, drops, opens
 * and validates that table. Room calls createOpenHelper and createInvalidationTracker during
 * setup; onOpen stores the open database and starts change tracking before forwarding to
 * registered callbacks. clearAllTables empties the table, checkpoints the write-ahead log and
 * vacuums the file.
 */
package com.zalroria.qr;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.HistoryDao;
import dao.HistoryDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // volatile makes a DAO written inside the lock visible to threads that read it on the unlocked
  // fast path.
  private volatile HistoryDao _historyDao;

  @Override
  public HistoryDao getHistoryDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO while this
        // one waited, which would otherwise give two instances.
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No full-text shadow tables or views exist, so only HistoryItems is watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HistoryItems");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Version 1 is compared with the stored version; on mismatch with no migration, the
    // destructive fallback set in Application calls dropAllTables then createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // The column names and types here must match the checks in onValidateSchema. Otherwise validation
        // reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryItems` (`itemName` TEXT NOT NULL, `itemText` TEXT NOT NULL, `itemDate` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT, `itemType` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash equals the first hash passed to RoomOpenHelper below. Changing the schema
        // without changing both makes the check fail on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd41e0aa9745f73653250226e40bc8a52')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Only HistoryItems is dropped; each registered callback is then told that data was
        // destroyed.
        _db.execSQL("DROP TABLE IF EXISTS `HistoryItems`");
        List _callbacks = Database_Impl.this.mCallbacks;
        if (_callbacks != null) {
          Iterator _iterator = _callbacks.iterator();
          while (_iterator.hasNext()) {
            ((RoomDatabase.Callback) _iterator.next()).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Forwards to callbacks after createAllTables has built the tables on a new file.
        List _callbacks = Database_Impl.this.mCallbacks;
        if (_callbacks != null) {
          Iterator _iterator = _callbacks.iterator();
          while (_iterator.hasNext()) {
            ((RoomDatabase.Callback) _iterator.next()).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The open database is stored before internalInitInvalidationTracker and the callbacks run, so they can use it.
        Database_Impl.this.mDatabase = _db;
        Database_Impl.this.internalInitInvalidationTracker(_db);
        List _callbacks = Database_Impl.this.mCallbacks;
        if (_callbacks != null) {
          Iterator _iterator = _callbacks.iterator();
          while (_iterator.hasNext()) {
            ((RoomDatabase.Callback) _iterator.next()).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        // Removes full-text sync triggers after a migration; this schema declares no such tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Every column except _id is NOT NULL; _id has primary-key position 1, matching its
        // AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsHistoryItems = new HashMap<String, TableInfo.Column>(5);
        _columnsHistoryItems.put("itemName", new TableInfo.Column("itemName", "TEXT", true, 0, null, 1));
        _columnsHistoryItems.put("itemText", new TableInfo.Column("itemText", "TEXT", true, 0, null, 1));
        _columnsHistoryItems.put("itemDate", new TableInfo.Column("itemDate", "INTEGER", true, 0, null, 1));
        _columnsHistoryItems.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsHistoryItems.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysHistoryItems = new HashSet(0);
        final HashSet _indicesHistoryItems = new HashSet(0);
        final TableInfo _infoHistoryItems = new TableInfo("HistoryItems", _columnsHistoryItems, _foreignKeysHistoryItems, _indicesHistoryItems);
        // Reads the schema actually on disk; equals compares columns, foreign keys and indices, so
        // for example itemType stored as TEXT gives false.
        final TableInfo _existingHistoryItems = TableInfo.read(_db, "HistoryItems");
        if (! _infoHistoryItems.equals(_existingHistoryItems)) {
          // The failure text lists expected and found schemas, and a false result makes the open
          // fail.
          return new RoomOpenHelper.ValidationResult(false, "HistoryItems(com.zalroria.qr.DAO.HistoryItems).\n"
                  + " Expected:\n" + _infoHistoryItems + "\n"
                  + " Found:\n" + _existingHistoryItems);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d41e0aa9745f73653250226e40bc8a52", "e139e1f8d11f30ee1a8f9d54e8e0ace6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The configured factory picks the SQLite implementation; the file name comes from the
    // configuration, here set by Application.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries are allowed, which Application enables.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HistoryItems`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so logged pages reach the main file before VACUUM shrinks
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when a caller's outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    // No automatic migrations are declared, so the list is empty.
    return new ArrayList<>();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final Set _requiredAutoMigrationSpecs = new HashSet();
    return _requiredAutoMigrationSpecs;
  }

  @Override
  protected Map getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap();
    // Maps the DAO class to the converter types it needs, so Room can check they were supplied.
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
