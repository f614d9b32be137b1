package com.zalroria.qr;

import androidx.room.InvalidationTracker;

import dao.HistoryDao;
import dao.HistoryDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import p0.f_2;
import p0.r_2;

import t0.g_2;
import t0.h_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Volatile lets the unsynchronized first read see a fully built DAO created by another thread.
  private volatile HistoryDao _historyDao;

  @Override
  public HistoryDao getHistoryDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      // Double-checked locking ensures only one HistoryDao_Impl is built even when threads race.
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  protected InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only HistoryItems is tracked. No shadow tables or views exist.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HistoryItems");
  }

  @Override
  protected h_2 h(final f_2 configuration) {
    final r_2 _openCallback = new r_2(configuration, new r_2.b_2(1) {
      @Override
      public void a(final g_2 _db) {
        // The column names and types here must match the checks in g(). Otherwise validation
        // reports a mismatch.
        _db.m("CREATE TABLE IF NOT EXISTS `HistoryItems` (`itemName` TEXT NOT NULL, `itemText` TEXT NOT NULL, `itemDate` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT, `itemType` INTEGER NOT NULL)");
        _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash equals the first hash passed to r_2 below. Changing the schema
        // without changing both makes the check fail on open.
        _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd41e0aa9745f73653250226e40bc8a52')");
      }

      @Override
      public void b(final g_2 _db) {
        // Dropping the table discards all history rows before the schema is recreated.
        _db.m("DROP TABLE IF EXISTS `HistoryItems`");
        List _callbacks = Database_Impl.this.h;
        if (_callbacks != null) {
          Iterator _iterator = _callbacks.iterator();
          // Any registered callback reaches throw null, so the callback list must stay empty or
          // null.
          if (_iterator.hasNext()) {
            android.support.v4.media.session.b_2.a(_iterator.next());
            throw null;
          }
        }
      }

      @Override
      public void c(final g_2 _db) {
        List _callbacks = Database_Impl.this.h;
        if (_callbacks != null) {
          Iterator _iterator = _callbacks.iterator();
          if (_iterator.hasNext()) {
            android.support.v4.media.session.b_2.a(_iterator.next());
            throw null;
          }
        }
      }

      @Override
      public void d(final g_2 _db) {
        // The open database is stored before u() and the callbacks run, so they can use it.
        Database_Impl.this.a = _db;
        Database_Impl.this.u(_db);
        List _callbacks = Database_Impl.this.h;
        if (_callbacks != null) {
          Iterator _iterator = _callbacks.iterator();
          if (_iterator.hasNext()) {
            android.support.v4.media.session.b_2.a(_iterator.next());
            throw null;
          }
        }
      }

      @Override
      public void e(final g_2 _db) {
      }

      @Override
      public void f(final g_2 _db) {
        r0.b_2.a(_db);
      }

      @Override
      public r_2.c_2 g(final g_2 _db) {
        // Each entry mirrors a column in the CREATE statement. Only _id is nullable, and it is the
        // primary key at position 1.
        final HashMap<String, r0.d_2.a_2> _columnsHistoryItems = new HashMap<String, r0.d_2.a_2>(5);
        _columnsHistoryItems.put("itemName", new r0.d_2.a_2("itemName", "TEXT", true, 0, null, 1));
        _columnsHistoryItems.put("itemText", new r0.d_2.a_2("itemText", "TEXT", true, 0, null, 1));
        _columnsHistoryItems.put("itemDate", new r0.d_2.a_2("itemDate", "INTEGER", true, 0, null, 1));
        _columnsHistoryItems.put("_id", new r0.d_2.a_2("_id", "INTEGER", false, 1, null, 1));
        _columnsHistoryItems.put("itemType", new r0.d_2.a_2("itemType", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysHistoryItems = new HashSet(0);
        final HashSet _indicesHistoryItems = new HashSet(0);
        final r0.d_2 _infoHistoryItems = new r0.d_2("HistoryItems", _columnsHistoryItems, _foreignKeysHistoryItems, _indicesHistoryItems);
        final r0.d_2 _existingHistoryItems = r0.d_2.a(_db, "HistoryItems");
        // On mismatch, the result carries both the expected and the found table description for
        // diagnosis.
        if (! _infoHistoryItems.equals(_existingHistoryItems)) {
          return new r_2.c_2(false, "HistoryItems(com.zalroria.qr.DAO.HistoryItems).\n"
                  + " Expected:\n" + _infoHistoryItems + "\n"
                  + " Found:\n" + _existingHistoryItems);
        }
        return new r_2.c_2(true, null);
      }
    }, "d41e0aa9745f73653250226e40bc8a52", "e139e1f8d11f30ee1a8f9d54e8e0ace6");
    // The name and open callback from configuration decide which file is opened and how it is
    // created or validated.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).c(configuration.b).b(_openCallback).a();
    final h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List j(final Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public Set o() {
    final Set _requiredAutoMigrationSpecs = new HashSet();
    return _requiredAutoMigrationSpecs;
  }

  @Override
  protected Map p() {
    final HashMap _typeConvertersMap = new HashMap();
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
