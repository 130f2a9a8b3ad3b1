/*
 * Reads and writes rows of the SQLite table courier through Room, turning each row into a Courier
 * and back. The insertion adapter built in the constructor holds the one insert statement and its
 * column binding, and insertCouriers runs it for a whole list inside a single transaction.
 * getAllCouriers and queryCourier return LiveData whose query re-runs when Room's invalidation
 * tracker reports a change to courier. queryCourierInfo queries once, synchronously, on the
 * calling thread. All three readers map a row the same way: seven strings go to the Courier
 * constructor and the id is set afterwards.
 */
package com.evlato.pack.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evlato.pack.db.data.Courier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CourierDao_Impl implements CourierDao {
  // Database shared by the insertion adapter and every query; transactions and change tracking all
  // go through it.
  private final RoomDatabase db;

  // Built once in the constructor and reused by insertCouriers for every batch.
  private final EntityInsertionAdapter<Courier> __insertionAdapterOfCourier;

  public CourierDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfCourier = new EntityInsertionAdapter<Courier>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL and writes any other id as given. OR REPLACE
        // makes a row that clashes with an existing key or unique value replace that row instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `courier` (`id`,`name`,`code`,`phone`,`homepage`,`type`,`picture`,`name_cn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Courier value) {
        // Placeholders are 1-based and follow the column list above: 1 is id, 2 is name, and so on
        // through 8 for name_cn. The id is a primitive long and is always bound. Each string is
        // bound as NULL when its getter returns null, so bindString is never handed a null.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        if (value.getHomepage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHomepage());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getPicture() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPicture());
        }
        if (value.getName_cn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName_cn());
        }
      }
    };
  }

  @Override
  public void insertCouriers(List<Courier> couriers) {
    db.assertNotSuspendingTransaction();
    // The whole list goes in as one transaction. If any row throws, setTransactionSuccessful is
    // never reached and endTransaction in the finally block rolls every row back. An empty list
    // commits a transaction that changes nothing.
    db.beginTransaction();
    try {
      __insertionAdapterOfCourier.insert(couriers);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Courier>> getAllCouriers() {
    // LOWER(name) sorts without regard to case, so "apple" comes before "Banana"; a plain ORDER BY
    // name would put "Banana" first, because upper-case letters sort lower.
    final String _sql = "SELECT * FROM courier ORDER BY LOWER(name)";
    // The statement is acquired once here and reused for every re-run of the callable. For that
    // reason it is released only in the callable's finalize below, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the courier table is observed. The false flag means the query is not wrapped in a
    // transaction. The callable runs when the LiveData is observed and again after each change to
    // the table.
    return db.getInvalidationTracker().createLiveData(new String[]{"courier"}, false, new Callable<List<Courier>>() {
      @Override
      public List<Courier> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indexes are looked up by name once per run, so the mapping does not depend on the
          // column order of SELECT *. A missing column throws instead of returning -1.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfHomepage = CursorUtil.getColumnIndexOrThrow(_cursor, "homepage");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfNameCn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_cn");
          // getCount sizes the list up front. An empty table yields an empty list, never null.
          final List<Courier> _result = new ArrayList<Courier>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpHomepage;
            _tmpHomepage = _cursor.getString(_cursorIndexOfHomepage);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpPicture;
            _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            final String _tmpName_cn;
            _tmpName_cn = _cursor.getString(_cursorIndexOfNameCn);
            // The constructor takes the seven string columns in this order. The id is not a
            // constructor argument, so it is set on the next lines.
            final Courier _item = new Courier(_tmpName,_tmpCode,_tmpPhone,_tmpHomepage,_tmpType,_tmpPicture,_tmpName_cn);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a failed mapping. The shared statement
          // stays open for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the callable is garbage-collected, and only then is the shared statement
        // handed back to Room.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Courier>> queryCourier(String name) {
    // Matches any name that contains the argument: for "ex", '%' || 'ex' || '%' gives '%ex%'. A
    // null argument makes the whole pattern NULL, so no row matches. An empty string gives '%%',
    // which matches every non-null name.
    final String _sql = "SELECT * FROM courier WHERE name LIKE '%' || ? || '%' ORDER BY LOWER(name)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The filter was bound once above, so every re-run after a change to courier uses the same
    // name.
    return db.getInvalidationTracker().createLiveData(new String[]{"courier"}, false, new Callable<List<Courier>>() {
      @Override
      public List<Courier> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfHomepage = CursorUtil.getColumnIndexOrThrow(_cursor, "homepage");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfNameCn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_cn");
          final List<Courier> _result = new ArrayList<Courier>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpHomepage;
            _tmpHomepage = _cursor.getString(_cursorIndexOfHomepage);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpPicture;
            _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            final String _tmpName_cn;
            _tmpName_cn = _cursor.getString(_cursorIndexOfNameCn);
            final Courier _item = new Courier(_tmpName,_tmpCode,_tmpPhone,_tmpHomepage,_tmpType,_tmpPicture,_tmpName_cn);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Courier queryCourierInfo(String code) {
    // LIMIT 1 keeps only the first matching row when several rows share a code. A null code gives
    // code = NULL, which is never true, so the method returns null.
    final String _sql = "SELECT * FROM courier WHERE code = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    db.assertNotSuspendingTransaction();
    // Runs on the caller's thread, unlike the two LiveData queries.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfHomepage = CursorUtil.getColumnIndexOrThrow(_cursor, "homepage");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfNameCn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_cn");
      final Courier _result;
      // When no courier has that code, the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpHomepage;
        _tmpHomepage = _cursor.getString(_cursorIndexOfHomepage);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpName_cn;
        _tmpName_cn = _cursor.getString(_cursorIndexOfNameCn);
        _result = new Courier(_tmpName,_tmpCode,_tmpPhone,_tmpHomepage,_tmpType,_tmpPicture,_tmpName_cn);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement belongs to this one call, so it is released together with the cursor.
      _statement.release();
    }
  }
}
