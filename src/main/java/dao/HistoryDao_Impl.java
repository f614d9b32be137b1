/*
 * Runs the HistoryDao operations on a Room database: writes go through reusable prepared
 * statements inside a transaction, and getAll maps cursor rows back into HistoryItems. The
 * statements are made once in the constructor and borrowed per call, so each call must release
 * what it acquired.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalroria.qr.DAO.HistoryItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistoryItems> __insertionAdapterOfHistoryItems;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryItems = new EntityInsertionAdapter<HistoryItems>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail this insert with an exception.
        return "INSERT OR ABORT INTO `HistoryItems` (`itemName`,`itemText`,`itemDate`,`_id`,`itemType`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryItems value) {
        // Placeholders are 1-based and follow the column list of the insert above; reordering one
        // side alone misbinds values.
        stmt.bindString(1, value.getName());
        stmt.bindString(2, value.getCode());
        stmt.bindLong(3, value.getTimestamp());
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        stmt.bindLong(5, value.getType());
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM HistoryItems WHERE itemDate < ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM HistoryItems";
      }
    };
  }

  @Override
  public void insert(final HistoryItems item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryItems.insert(item);
      // Without this mark, endTransaction rolls the insert back, as it does when insert throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOlderThan(final long seconds) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    _stmt.bindLong(1, seconds);
    __db.beginTransaction();
    try {
      // A failure here skips the success mark, so the delete is rolled back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned even on failure so the shared statement can be borrowed again.
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<HistoryItems> getAll() {
    // No arguments are bound; the query text matches the one declared on HistoryDao.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HistoryItems ORDER BY itemDate DESC, _id DESC", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once; a missing column throws.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemText");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDate");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      // Sized from the row count; an empty table yields an empty list, not null.
      final List<HistoryItems> _result = new ArrayList<HistoryItems>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryItems _item = new HistoryItems(_cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfCode), _cursor.getLong(_cursorIndexOfTimestamp));
        // A null _id stays null rather than becoming 0.
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released even if mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // The entity needs no type converters.
    return Collections.emptyList();
  }
}
