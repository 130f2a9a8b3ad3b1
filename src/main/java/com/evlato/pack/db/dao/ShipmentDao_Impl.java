/*
 * Maps the SQLite tables shipment, suggestion and translate to Shipment, SuggestionShipment,
 * Translate, ShipmentTrackInfo and FirstTrackInfo objects through Room, addressing rows by the
 * pair track_number and courier. The constructor builds each write statement once against the
 * shared RoomDatabase. Entity writes go through insertion or update/delete adapters, while
 * column-level edits reuse shared statements that are acquired, bound, run inside a transaction
 * and then released. Reads either run at once on the calling thread and return a value, a list or
 * null, or return LiveData whose query reruns whenever Room reports that the shipment table
 * changed. A single TrackInfoConverters instance turns each bound list of Trackinfo entries into
 * one string column on write, and turns it back into a list on read.
 */
package com.evlato.pack.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evlato.pack.api.bean.Trackinfo;
import com.evlato.pack.db.converters.TrackInfoConverters;
import com.evlato.pack.db.data.FirstTrackInfo;
import com.evlato.pack.db.data.Shipment;
import com.evlato.pack.db.data.ShipmentTrackInfo;
import com.evlato.pack.db.data.SuggestionShipment;
import com.evlato.pack.db.data.Translate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ShipmentDao on top of one RoomDatabase. Every write, and every read that does not
 * return LiveData, blocks the calling thread until SQLite finishes. The LiveData reads hand their
 * work to Room's invalidation tracker instead, which runs it later.
 */
@SuppressWarnings("unchecked")
public final class ShipmentDao_Impl implements ShipmentDao {
  /**
   * The database whose transactions, query method and invalidation tracker every method here uses.
   * It is also passed to each adapter and shared statement, so they all compile against the same
   * connection pool.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Shipment row with INSERT OR REPLACE. If the new row collides with an existing
   * one on a primary or unique key, SQLite deletes the old row and inserts the new one. Every
   * column, including remarks, archived and the read flags, then takes the new object's values
   * rather than keeping the old ones.
   */
  private final EntityInsertionAdapter<Shipment> __insertionAdapterOfShipment;

  /**
   * Inserts SuggestionShipment rows into the suggestion table with the same replace-on-conflict
   * rule as shipments.
   */
  private final EntityInsertionAdapter<SuggestionShipment> __insertionAdapterOfSuggestionShipment;

  /**
   * Inserts Translate rows into the translate table, also replacing any row that collides on a
   * key.
   */
  private final EntityInsertionAdapter<Translate> __insertionAdapterOfTranslate;

  /**
   * Deletes the shipment row matched by the object's track_number and courier. Every other field
   * of the passed Shipment is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Shipment> __deletionAdapterOfShipment;

  /**
   * Rewrites all sixteen shipment columns of the row whose key equals the object's current
   * track_number and courier.
   */
  private final EntityDeletionOrUpdateAdapter<Shipment> __updateAdapterOfShipment;

  /**
   * Updates only the tracking columns of a shipment row from a ShipmentTrackInfo. Columns it does
   * not name, such as remarks, archived, courier_name and rule, keep their stored values.
   */
  private final EntityDeletionOrUpdateAdapter<ShipmentTrackInfo> __updateAdapterOfShipmentTrackInfo;

  /**
   * Shared statement behind editShipment. It can move a row to a new key and resets its tracking
   * state in the same UPDATE.
   */
  private final SharedSQLiteStatement __preparedStmtOfEditShipment;

  /**
   * Shared statement that rewrites only the remarks column of one shipment row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateShipmentRemark;

  /**
   * Shared statement that rewrites only the track_status column of one shipment row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateShipmentStatus;

  /**
   * Shared statement that removes every suggestion row for one key pair.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSuggestionShipment;

  /**
   * Shared statement that prunes translate rows for one key pair, keeping only those stamped with
   * one given update time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNoUpdateTranslate;

  /**
   * Shared statement that removes all translate rows for one key pair, whatever their target
   * language.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTranslate;

  /**
   * Serializes List<Trackinfo> to one string with fromArrayList and parses it back with
   * fromString. When fromArrayList returns null, the binders store SQL NULL instead. Every
   * trackinfo column that this class binds or reads passes through this one instance.
   */
  private final TrackInfoConverters __trackInfoConverters = new TrackInfoConverters();

  /**
   * Only creates the adapters and shared statements; no SQL runs here. Each SQL string is compiled
   * when its statement is first acquired.
   */
  public ShipmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShipment = new EntityInsertionAdapter<Shipment>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders take their positions from this column list. The bind method
        // below must use the same numbers, so adding or reordering a column means changing both
        // together.
        return "INSERT OR REPLACE INTO `shipment` (`track_number`,`courier`,`courier_name`,`courier_photo`,`track_status`,`remarks`,`last_update_time`,`last_track_info`,`trackinfo`,`archived`,`is_read`,`is_new_add`,`auto_identify`,`rule`,`result`,`mail_auto`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Shipment value) {
        // A nullable string is bound with bindNull when it is null, so the column holds SQL NULL.
        // Binding the text "null" instead would store a real string.
        if (value.getTrackNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackNumber());
        }
        if (value.getCourier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourier());
        }
        if (value.getCourierName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCourierName());
        }
        if (value.getCourierPhoto() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCourierPhoto());
        }
        // The status is a primitive int, so it needs no null check and is always stored as an
        // integer.
        stmt.bindLong(5, value.getTrackStatus());
        if (value.getRemarks() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemarks());
        }
        // The update time is bound as a 64-bit integer, so long values keep their full range.
        stmt.bindLong(7, value.getLastUpdateTime());
        if (value.getLastTrackInfo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastTrackInfo());
        }
        // The list is flattened to text by the shared converter before binding. The queries below
        // read it back with fromString, and queryBySearch matches against this stored text.
        final String _tmp = __trackInfoConverters.fromArrayList(value.getTrackinfo());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, value.getArchived());
        // SQLite has no boolean type, so flags are stored as integers. For example, isRead true
        // binds 1 and false binds 0, and the readers turn any non-zero value back into true.
        final int _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2 = value.isNewAdd() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        stmt.bindLong(13, value.getAutoIdentify());
        if (value.getRule() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRule());
        }
        if (value.getResult() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getResult());
        }
        // Position 16 is the last placeholder in the VALUES list. A missing bind here would leave
        // that column NULL or unchanged from the previous use of the statement.
        stmt.bindLong(16, value.getMailAuto());
      }
    };
    this.__insertionAdapterOfSuggestionShipment = new EntityInsertionAdapter<SuggestionShipment>(__db) {
      @Override
      public String createQuery() {
        // The suggestion table lists its columns in its own order: track_status comes eighth,
        // after last_track_info. Positions in the bind method below follow this list, not the
        // shipment adapter's order.
        return "INSERT OR REPLACE INTO `suggestion` (`track_number`,`courier`,`suggestion_courier`,`suggestion_courier_name`,`suggestion_courier_photo`,`last_update_time`,`last_track_info`,`track_status`,`trackinfo`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SuggestionShipment value) {
        if (value.getTrackNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackNumber());
        }
        if (value.getCourier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourier());
        }
        // The three suggestion_* columns hold alternative courier details kept apart from the
        // courier in the key.
        if (value.getSuggestionCourier() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSuggestionCourier());
        }
        if (value.getSuggestionCourierName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSuggestionCourierName());
        }
        if (value.getSuggestionCourierPhoto() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSuggestionCourierPhoto());
        }
        stmt.bindLong(6, value.getLastUpdateTime());
        if (value.getLastTrackInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastTrackInfo());
        }
        // The status goes to position 8 here, while the shipment insert uses position 5. This
        // follows the column order of each INSERT.
        stmt.bindLong(8, value.getTrackStatus());
        // The same converter is used as for shipments, so suggestion and shipment trackinfo text
        // share one format.
        final String _tmp = __trackInfoConverters.fromArrayList(value.getTrackinfo());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
      }
    };
    this.__insertionAdapterOfTranslate = new EntityInsertionAdapter<Translate>(__db) {
      @Override
      public String createQuery() {
        // The translate insert puts trackinfo at position 5 and toLan last, at position 6. The
        // binder below keeps that order.
        return "INSERT OR REPLACE INTO `translate` (`track_number`,`courier`,`fromLan`,`last_update_time`,`trackinfo`,`toLan`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Translate value) {
        if (value.getTrackNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackNumber());
        }
        if (value.getCourier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourier());
        }
        if (value.getFromLan() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFromLan());
        }
        stmt.bindLong(4, value.getLastUpdateTime());
        // The translated track list is stored with the same converter, so queryTranslate can parse
        // it back with fromString.
        final String _tmp = __trackInfoConverters.fromArrayList(value.getTrackinfo());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getToLan() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToLan());
        }
      }
    };
    this.__deletionAdapterOfShipment = new EntityDeletionOrUpdateAdapter<Shipment>(__db) {
      @Override
      public String createQuery() {
        // Only two placeholders are used, both in the WHERE clause. A missing row is not an error;
        // the statement simply affects zero rows.
        return "DELETE FROM `shipment` WHERE `track_number` = ? AND `courier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Shipment value) {
        // A null track number binds NULL, and `track_number = NULL` is never true in SQL, so no
        // row is deleted. The same holds for a null courier.
        if (value.getTrackNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackNumber());
        }
        if (value.getCourier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourier());
        }
      }
    };
    this.__updateAdapterOfShipment = new EntityDeletionOrUpdateAdapter<Shipment>(__db) {
      @Override
      public String createQuery() {
        // The statement has eighteen placeholders: positions 1 to 16 are the new column values and
        // 17 to 18 are the key. The SET part writes the same key values that the WHERE part
        // matches, so this update cannot move a row to another key; editShipment does that. With
        // OR ABORT, a constraint violation stops the statement and throws, leaving the row as it
        // was.
        return "UPDATE OR ABORT `shipment` SET `track_number` = ?,`courier` = ?,`courier_name` = ?,`courier_photo` = ?,`track_status` = ?,`remarks` = ?,`last_update_time` = ?,`last_track_info` = ?,`trackinfo` = ?,`archived` = ?,`is_read` = ?,`is_new_add` = ?,`auto_identify` = ?,`rule` = ?,`result` = ?,`mail_auto` = ? WHERE `track_number` = ? AND `courier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Shipment value) {
        if (value.getTrackNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackNumber());
        }
        if (value.getCourier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourier());
        }
        if (value.getCourierName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCourierName());
        }
        if (value.getCourierPhoto() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCourierPhoto());
        }
        stmt.bindLong(5, value.getTrackStatus());
        if (value.getRemarks() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemarks());
        }
        stmt.bindLong(7, value.getLastUpdateTime());
        if (value.getLastTrackInfo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastTrackInfo());
        }
        final String _tmp = __trackInfoConverters.fromArrayList(value.getTrackinfo());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // archived is stored as a plain integer, not converted to a boolean. The list queries
        // below filter on the exact values 0 and 1.
        stmt.bindLong(10, value.getArchived());
        final int _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2 = value.isNewAdd() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        stmt.bindLong(13, value.getAutoIdentify());
        if (value.getRule() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRule());
        }
        if (value.getResult() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getResult());
        }
        stmt.bindLong(16, value.getMailAuto());
        // Positions 17 and 18 bind the key again from the same object. As a result, the row
        // updated is the one whose stored key equals the object's current track number and
        // courier.
        if (value.getTrackNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTrackNumber());
        }
        if (value.getCourier() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCourier());
        }
      }
    };
    this.__updateAdapterOfShipmentTrackInfo = new EntityDeletionOrUpdateAdapter<ShipmentTrackInfo>(__db) {
      @Override
      public String createQuery() {
        // The statement has nine placeholders: seven SET values followed by the two key values for
        // the WHERE clause.
        return "UPDATE OR ABORT `shipment` SET `track_number` = ?,`courier` = ?,`is_read` = ?,`track_status` = ?,`last_update_time` = ?,`last_track_info` = ?,`trackinfo` = ? WHERE `track_number` = ? AND `courier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShipmentTrackInfo value) {
        if (value.getTrack_number() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrack_number());
        }
        if (value.getCourier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourier());
        }
        // is_read is set to 1 or 0 here too. Each tracking update therefore overwrites the stored
        // read flag with the one the caller provides.
        final int _tmp = value.is_read() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getTrack_status());
        stmt.bindLong(5, value.getLast_update_time());
        if (value.getLast_track_info() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLast_track_info());
        }
        // The new track list replaces the stored text entirely; it is not merged with existing
        // entries.
        final String _tmp_1 = __trackInfoConverters.fromArrayList(value.getTrackinfo());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // Positions 8 and 9 repeat the key as the row selector, mirroring the full-row update
        // adapter.
        if (value.getTrack_number() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTrack_number());
        }
        if (value.getCourier() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCourier());
        }
      }
    };
    this.__preparedStmtOfEditShipment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SET clause mixes placeholders and literals. track_status is fixed to 8,
        // last_track_info is set by a literal, trackinfo is set to NULL and archived to 0, and
        // none of these use a placeholder. The numbered values are therefore: 1 to 5 for
        // track_number through remarks, 6 for last_update_time, 7 for auto_identify, 8 for rule, 9
        // for result, and 10 and 11 for the old key.
        final String _query = "\n"
                + "        UPDATE shipment SET track_number = ?, courier = ?, \n"
                + "        courier_name = ?, courier_photo = ?, remarks = ?, \n"
                + "        track_status = 8, last_track_info = \"\", trackinfo = null, archived = 0, \n"
                + "        last_update_time = ?, auto_identify = ?, rule = ?, result = ?\n"
                + "        WHERE track_number = ? AND courier = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateShipmentRemark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only remarks. Placeholder 1 is the remark and placeholders 2 and 3 are the key.
        final String _query = "\n"
                + "        UPDATE shipment SET remarks = ? \n"
                + "        WHERE track_number = ? AND courier = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateShipmentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the status. The new status takes placeholder 1, ahead of the key.
        final String _query = "\n"
                + "        UPDATE shipment SET track_status = ? \n"
                + "        WHERE track_number = ? AND courier = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSuggestionShipment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause can match several suggestion rows, because querySuggestionShipment
        // returns a list for the same pair. All of them are removed.
        final String _query = "DELETE FROM suggestion WHERE track_number = ? AND courier = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNoUpdateTranslate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the pair's rows whose last_update_time differs from the bound time. Only rows
        // stamped with exactly that time survive.
        final String _query = "DELETE FROM translate WHERE track_number = ? AND courier = ? AND last_update_time != ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTranslate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike queryTranslate, this statement does not filter on toLan. Translations in every
        // language for the pair are removed.
        final String _query = "DELETE FROM translate WHERE track_number = ? AND courier = ?";
        return _query;
      }
    };
  }

  /**
   * Wraps the single insert in a transaction. If insert throws, setTransactionSuccessful is
   * skipped, endTransaction rolls the write back, and the exception reaches the caller.
   */
  @Override
  public void addShipment(final Shipment shipment) {
    // Room's guard, checked before blocking database work on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert acquires the adapter's compiled statement, binds the object through bind and
      // executes it.
      __insertionAdapterOfShipment.insert(shipment);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction is in finally, so every beginTransaction is matched even on failure. It
      // commits only when setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * Stores one suggestion row, replacing any conflicting one, with the same commit-or-rollback
   * pattern as addShipment.
   */
  @Override
  public void addSuggestionShipment(final SuggestionShipment suggestionShipment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSuggestionShipment.insert(suggestionShipment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores one translation row. A row that collides on a key is replaced rather than duplicated.
   */
  @Override
  public void addTranslate(final Translate translate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTranslate.insert(translate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the shipment matched by the object's key. Suggestion and translate rows for the same
   * pair are not touched here; deleteSuggestionShipment and deleteTranslate handle them.
   */
  @Override
  public void deleteShipment(final Shipment shipment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key from the object and runs the DELETE. The affected-row count it
      // produces is not returned to the caller.
      __deletionAdapterOfShipment.handle(shipment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row with this shipment's key. If no such row exists, nothing is
   * written; use addShipment to create it.
   */
  @Override
  public void updateShipment(final Shipment shipment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With UPDATE OR ABORT, a constraint violation throws out of handle. The finally block then
      // ends the transaction without committing.
      __updateAdapterOfShipment.handle(shipment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Refreshes only the tracking fields from a ShipmentTrackInfo. User fields such as remarks and
   * archived keep their stored values.
   */
  @Override
  public void updateTrackInfo(final ShipmentTrackInfo shipment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfShipmentTrackInfo.handle(shipment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Parameter order differs from bind order: the old key comes first in the signature but is bound
   * last. For example, oldTrackNumber "A1" and oldCourier "x" with trackNumber "B2" and courier
   * "y" bind "B2" and "y" at positions 1 and 2 and "A1" and "x" at 10 and 11. The row keyed A1/x
   * then becomes B2/y with its tracking state reset. If no row has the old key, nothing changes.
   */
  @Override
  public void editShipment(String oldTrackNumber, String oldCourier, String trackNumber,
      String courier, String courierName, String courierPhoto, String remarks,
      int autoIdentify, String rule, String result, long updateTime) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; the finally block below gives it back. All eleven
    // placeholders are bound on each call, so no value left over from an earlier call is reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEditShipment.acquire();
    // _argIndex follows placeholder positions, not parameter order.
    int _argIndex = 1;
    if (trackNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, trackNumber);
    }
    _argIndex = 2;
    if (courier == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courier);
    }
    _argIndex = 3;
    if (courierName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courierName);
    }
    _argIndex = 4;
    if (courierPhoto == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courierPhoto);
    }
    _argIndex = 5;
    if (remarks == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remarks);
    }
    // updateTime lands at position 6, not 10, because the fixed assignments before it in the SQL
    // use no placeholders.
    _argIndex = 6;
    _stmt.bindLong(_argIndex, updateTime);
    _argIndex = 7;
    // autoIdentify is a primitive int, so it is always bound as a number and never as NULL.
    _stmt.bindLong(_argIndex, autoIdentify);
    _argIndex = 8;
    if (rule == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rule);
    }
    _argIndex = 9;
    if (result == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, result);
    }
    // The old key fills the two WHERE placeholders. A null old track number or courier matches no
    // row, because `= NULL` is never true.
    _argIndex = 10;
    if (oldTrackNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldTrackNumber);
    }
    _argIndex = 11;
    if (oldCourier == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldCourier);
    }
    // Binding happens before the transaction; only execution runs inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed. That count is discarded, so the
      // caller cannot tell whether a row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction inside finally, so the shared statement is handed back
      // even when execution throws. Later calls can then reuse the compiled statement.
      __preparedStmtOfEditShipment.release(_stmt);
    }
  }

  /**
   * remarks is the last parameter but is bound first, because its placeholder comes first in the
   * SQL. Passing null stores NULL in remarks.
   */
  @Override
  public void updateShipmentRemark(String trackNumber, String courier, String remarks) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShipmentRemark.acquire();
    int _argIndex = 1;
    // Position 1 is the new remark; positions 2 and 3 select the row.
    if (remarks == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remarks);
    }
    _argIndex = 2;
    if (trackNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, trackNumber);
    }
    _argIndex = 3;
    if (courier == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courier);
    }
    __db.beginTransaction();
    try {
      // Zero matching rows is not an error; the transaction simply commits no change.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateShipmentRemark.release(_stmt);
    }
  }

  /**
   * newStatus goes to position 1, ahead of the key, following the SQL's placeholder order. Every
   * other column of the row is left as stored.
   */
  @Override
  public void updateShipmentStatus(String trackNumber, String courier, int newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShipmentStatus.acquire();
    int _argIndex = 1;
    // The int status is bound as a long. Primitive ints widen without loss, so any int value is
    // stored exactly.
    _stmt.bindLong(_argIndex, newStatus);
    _argIndex = 2;
    if (trackNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, trackNumber);
    }
    _argIndex = 3;
    if (courier == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courier);
    }
    __db.beginTransaction();
    try {
      // Runs the single-column UPDATE. The count of changed rows is not reported back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateShipmentStatus.release(_stmt);
    }
  }

  /**
   * Clears every suggestion for the pair in one statement. Calling it when none exist affects zero
   * rows.
   */
  @Override
  public void deleteSuggestionShipment(String trackNumber, String courier) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSuggestionShipment.acquire();
    int _argIndex = 1;
    if (trackNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, trackNumber);
    }
    _argIndex = 2;
    if (courier == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courier);
    }
    __db.beginTransaction();
    try {
      // All matching suggestion rows go in one statement inside the transaction, so either all are
      // removed or, on failure, none are.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSuggestionShipment.release(_stmt);
    }
  }

  /**
   * Keeps only the pair's translations whose last_update_time equals alreadyUpdateTime. For
   * example, with stored rows stamped 100 and 200 and alreadyUpdateTime 200, the row at 100 is
   * deleted and the row at 200 stays. Rows whose stored time is NULL also stay, because `NULL !=
   * 200` is not true.
   */
  @Override
  public void deleteNoUpdateTranslate(String trackNumber, String courier,
      long alreadyUpdateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNoUpdateTranslate.acquire();
    int _argIndex = 1;
    if (trackNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, trackNumber);
    }
    _argIndex = 2;
    if (courier == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courier);
    }
    _argIndex = 3;
    // The reference time is bound at position 3, after the key.
    _stmt.bindLong(_argIndex, alreadyUpdateTime);
    __db.beginTransaction();
    try {
      // The delete runs inside its own transaction. Pairing it with a following addTranslate only
      // makes the two atomic if the caller wraps both in a further transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNoUpdateTranslate.release(_stmt);
    }
  }

  /**
   * Removes every translation for the pair, in all languages. A null track number or courier
   * removes nothing.
   */
  @Override
  public void deleteTranslate(String trackNumber, String courier) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTranslate.acquire();
    int _argIndex = 1;
    if (trackNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, trackNumber);
    }
    _argIndex = 2;
    if (courier == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courier);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTranslate.release(_stmt);
    }
  }

  /**
   * Returns LiveData over all shipments, newest last_update_time first. The query object is
   * acquired once with no arguments. Room runs the callable when the LiveData becomes active and
   * again after each change to the shipment table, delivering a fresh list each time.
   */
  @Override
  public LiveData<List<Shipment>> queryAll() {
    final String _sql = "SELECT * FROM shipment ORDER BY last_update_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the tracker which writes invalidate this result; only changes to
    // shipment rerun it. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"shipment"}, false, new Callable<List<Shipment>>() {
      @Override
      public List<Shipment> call() throws Exception {
        // Runs the query without copying the cursor and without a cancellation signal, so the loop
        // reads straight from the live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once per run, before the loop.
          // getColumnIndexOrThrow throws if a column is missing from the result.
          final int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "track_number");
          final int _cursorIndexOfCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "courier");
          final int _cursorIndexOfCourierName = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_name");
          final int _cursorIndexOfCourierPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_photo");
          final int _cursorIndexOfTrackStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "track_status");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
          final int _cursorIndexOfLastTrackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_track_info");
          final int _cursorIndexOfTrackinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "trackinfo");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsNewAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_add");
          final int _cursorIndexOfAutoIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_identify");
          final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfMailAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "mail_auto");
          // The list is presized to the row count. The loop fills it in cursor order, which keeps
          // the ORDER BY.
          final List<Shipment> _result = new ArrayList<Shipment>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty table yields an empty list, never
          // null.
          while(_cursor.moveToNext()) {
            final Shipment _item;
            final String _tmpTrackNumber;
            _tmpTrackNumber = _cursor.getString(_cursorIndexOfTrackNumber);
            final String _tmpCourier;
            _tmpCourier = _cursor.getString(_cursorIndexOfCourier);
            final String _tmpCourierName;
            _tmpCourierName = _cursor.getString(_cursorIndexOfCourierName);
            final String _tmpCourierPhoto;
            _tmpCourierPhoto = _cursor.getString(_cursorIndexOfCourierPhoto);
            final int _tmpTrackStatus;
            // getInt on an SQL NULL gives 0, so a NULL status reads as 0.
            _tmpTrackStatus = _cursor.getInt(_cursorIndexOfTrackStatus);
            final String _tmpRemarks;
            _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            final String _tmpLastTrackInfo;
            _tmpLastTrackInfo = _cursor.getString(_cursorIndexOfLastTrackInfo);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTrackinfo);
            final List<Trackinfo> _tmpTrackinfo;
            // Turns the stored text back into a list. What a NULL or malformed string yields
            // depends on fromString.
            _tmpTrackinfo = __trackInfoConverters.fromString(_tmp);
            final int _tmpArchived;
            _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
            final boolean _tmpIsRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            // Any non-zero stored value counts as true. For example, 1 reads as true, while 0 or
            // NULL reads as false.
            _tmpIsRead = _tmp_1 != 0;
            final boolean _tmpIsNewAdd;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewAdd);
            _tmpIsNewAdd = _tmp_2 != 0;
            final int _tmpAutoIdentify;
            _tmpAutoIdentify = _cursor.getInt(_cursorIndexOfAutoIdentify);
            final String _tmpRule;
            _tmpRule = _cursor.getString(_cursorIndexOfRule);
            final String _tmpResult;
            _tmpResult = _cursor.getString(_cursorIndexOfResult);
            final int _tmpMailAuto;
            _tmpMailAuto = _cursor.getInt(_cursorIndexOfMailAuto);
            // The arguments follow the Shipment constructor's parameter order. They are built from
            // the named column indexes, not from SELECT * column positions.
            _item = new Shipment(_tmpTrackNumber,_tmpCourier,_tmpCourierName,_tmpCourierPhoto,_tmpTrackStatus,_tmpRemarks,_tmpLastUpdateTime,_tmpLastTrackInfo,_tmpTrackinfo,_tmpArchived,_tmpIsRead,_tmpIsNewAdd,_tmpAutoIdentify,_tmpRule,_tmpResult,_tmpMailAuto);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the query object is kept, because the
          // callable may run again.
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable itself is finalized. Each rerun of
      // call reuses the same statement, so releasing it inside call would break later refreshes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists only rows with archived exactly 0, newest first. Rows with any other archived value,
   * such as 2, appear neither here nor in queryArchive.
   */
  @Override
  public LiveData<List<Shipment>> queryShipping() {
    final String _sql = "SELECT * FROM shipment WHERE archived = 0 ORDER BY last_update_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the shipment table, so archiving a row through updateShipment removes it from this
    // list on the next rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"shipment"}, false, new Callable<List<Shipment>>() {
      @Override
      public List<Shipment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "track_number");
          final int _cursorIndexOfCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "courier");
          final int _cursorIndexOfCourierName = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_name");
          final int _cursorIndexOfCourierPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_photo");
          final int _cursorIndexOfTrackStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "track_status");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
          final int _cursorIndexOfLastTrackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_track_info");
          final int _cursorIndexOfTrackinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "trackinfo");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsNewAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_add");
          final int _cursorIndexOfAutoIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_identify");
          final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfMailAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "mail_auto");
          final List<Shipment> _result = new ArrayList<Shipment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Shipment _item;
            final String _tmpTrackNumber;
            _tmpTrackNumber = _cursor.getString(_cursorIndexOfTrackNumber);
            final String _tmpCourier;
            _tmpCourier = _cursor.getString(_cursorIndexOfCourier);
            final String _tmpCourierName;
            _tmpCourierName = _cursor.getString(_cursorIndexOfCourierName);
            final String _tmpCourierPhoto;
            _tmpCourierPhoto = _cursor.getString(_cursorIndexOfCourierPhoto);
            final int _tmpTrackStatus;
            _tmpTrackStatus = _cursor.getInt(_cursorIndexOfTrackStatus);
            final String _tmpRemarks;
            _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            final String _tmpLastTrackInfo;
            _tmpLastTrackInfo = _cursor.getString(_cursorIndexOfLastTrackInfo);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTrackinfo);
            final List<Trackinfo> _tmpTrackinfo;
            _tmpTrackinfo = __trackInfoConverters.fromString(_tmp);
            final int _tmpArchived;
            _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
            final boolean _tmpIsRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_1 != 0;
            final boolean _tmpIsNewAdd;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewAdd);
            _tmpIsNewAdd = _tmp_2 != 0;
            final int _tmpAutoIdentify;
            _tmpAutoIdentify = _cursor.getInt(_cursorIndexOfAutoIdentify);
            final String _tmpRule;
            _tmpRule = _cursor.getString(_cursorIndexOfRule);
            final String _tmpResult;
            _tmpResult = _cursor.getString(_cursorIndexOfResult);
            final int _tmpMailAuto;
            _tmpMailAuto = _cursor.getInt(_cursorIndexOfMailAuto);
            _item = new Shipment(_tmpTrackNumber,_tmpCourier,_tmpCourierName,_tmpCourierPhoto,_tmpTrackStatus,_tmpRemarks,_tmpLastUpdateTime,_tmpLastTrackInfo,_tmpTrackinfo,_tmpArchived,_tmpIsRead,_tmpIsNewAdd,_tmpAutoIdentify,_tmpRule,_tmpResult,_tmpMailAuto);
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

  /**
   * Lists only rows with archived exactly 1, newest first. It refreshes on the same shipment-table
   * invalidations as queryShipping.
   */
  @Override
  public LiveData<List<Shipment>> queryArchive() {
    final String _sql = "SELECT * FROM shipment WHERE archived = 1 ORDER BY last_update_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Shares its table observation with the other LiveData reads. Any shipment write reruns every
    // active one of them.
    return __db.getInvalidationTracker().createLiveData(new String[]{"shipment"}, false, new Callable<List<Shipment>>() {
      @Override
      public List<Shipment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "track_number");
          final int _cursorIndexOfCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "courier");
          final int _cursorIndexOfCourierName = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_name");
          final int _cursorIndexOfCourierPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_photo");
          final int _cursorIndexOfTrackStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "track_status");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
          final int _cursorIndexOfLastTrackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_track_info");
          final int _cursorIndexOfTrackinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "trackinfo");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsNewAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_add");
          final int _cursorIndexOfAutoIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_identify");
          final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfMailAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "mail_auto");
          final List<Shipment> _result = new ArrayList<Shipment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Shipment _item;
            final String _tmpTrackNumber;
            _tmpTrackNumber = _cursor.getString(_cursorIndexOfTrackNumber);
            final String _tmpCourier;
            _tmpCourier = _cursor.getString(_cursorIndexOfCourier);
            final String _tmpCourierName;
            _tmpCourierName = _cursor.getString(_cursorIndexOfCourierName);
            final String _tmpCourierPhoto;
            _tmpCourierPhoto = _cursor.getString(_cursorIndexOfCourierPhoto);
            final int _tmpTrackStatus;
            _tmpTrackStatus = _cursor.getInt(_cursorIndexOfTrackStatus);
            final String _tmpRemarks;
            _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            final String _tmpLastTrackInfo;
            _tmpLastTrackInfo = _cursor.getString(_cursorIndexOfLastTrackInfo);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTrackinfo);
            final List<Trackinfo> _tmpTrackinfo;
            _tmpTrackinfo = __trackInfoConverters.fromString(_tmp);
            final int _tmpArchived;
            _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
            final boolean _tmpIsRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_1 != 0;
            final boolean _tmpIsNewAdd;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewAdd);
            _tmpIsNewAdd = _tmp_2 != 0;
            final int _tmpAutoIdentify;
            _tmpAutoIdentify = _cursor.getInt(_cursorIndexOfAutoIdentify);
            final String _tmpRule;
            _tmpRule = _cursor.getString(_cursorIndexOfRule);
            final String _tmpResult;
            _tmpResult = _cursor.getString(_cursorIndexOfResult);
            final int _tmpMailAuto;
            _tmpMailAuto = _cursor.getInt(_cursorIndexOfMailAuto);
            _item = new Shipment(_tmpTrackNumber,_tmpCourier,_tmpCourierName,_tmpCourierPhoto,_tmpTrackStatus,_tmpRemarks,_tmpLastUpdateTime,_tmpLastTrackInfo,_tmpTrackinfo,_tmpArchived,_tmpIsRead,_tmpIsNewAdd,_tmpAutoIdentify,_tmpRule,_tmpResult,_tmpMailAuto);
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

  /**
   * Blocking lookup of one shipment by its key. It returns null when no row matches, including
   * when either argument is null, because `= NULL` matches nothing.
   */
  @Override
  public Shipment queryShipment(String trackNumber, String courier) {
    // LIMIT 1 caps the result at one row, so only the first match is read even if several rows
    // share the pair.
    final String _sql = "SELECT * FROM shipment WHERE track_number = ? AND courier = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (trackNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackNumber);
    }
    _argIndex = 2;
    if (courier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courier);
    }
    // The guard runs after binding and just before the blocking query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "track_number");
      final int _cursorIndexOfCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "courier");
      final int _cursorIndexOfCourierName = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_name");
      final int _cursorIndexOfCourierPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_photo");
      final int _cursorIndexOfTrackStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "track_status");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfLastTrackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_track_info");
      final int _cursorIndexOfTrackinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "trackinfo");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfIsNewAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_add");
      final int _cursorIndexOfAutoIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_identify");
      final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfMailAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "mail_auto");
      final Shipment _result;
      // moveToFirst returns false on an empty cursor, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        final String _tmpTrackNumber;
        _tmpTrackNumber = _cursor.getString(_cursorIndexOfTrackNumber);
        final String _tmpCourier;
        _tmpCourier = _cursor.getString(_cursorIndexOfCourier);
        final String _tmpCourierName;
        _tmpCourierName = _cursor.getString(_cursorIndexOfCourierName);
        final String _tmpCourierPhoto;
        _tmpCourierPhoto = _cursor.getString(_cursorIndexOfCourierPhoto);
        final int _tmpTrackStatus;
        _tmpTrackStatus = _cursor.getInt(_cursorIndexOfTrackStatus);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final String _tmpLastTrackInfo;
        _tmpLastTrackInfo = _cursor.getString(_cursorIndexOfLastTrackInfo);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTrackinfo);
        final List<Trackinfo> _tmpTrackinfo;
        _tmpTrackinfo = __trackInfoConverters.fromString(_tmp);
        final int _tmpArchived;
        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
        final boolean _tmpIsRead;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp_1 != 0;
        final boolean _tmpIsNewAdd;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewAdd);
        _tmpIsNewAdd = _tmp_2 != 0;
        final int _tmpAutoIdentify;
        _tmpAutoIdentify = _cursor.getInt(_cursorIndexOfAutoIdentify);
        final String _tmpRule;
        _tmpRule = _cursor.getString(_cursorIndexOfRule);
        final String _tmpResult;
        _tmpResult = _cursor.getString(_cursorIndexOfResult);
        final int _tmpMailAuto;
        _tmpMailAuto = _cursor.getInt(_cursorIndexOfMailAuto);
        _result = new Shipment(_tmpTrackNumber,_tmpCourier,_tmpCourierName,_tmpCourierPhoto,_tmpTrackStatus,_tmpRemarks,_tmpLastUpdateTime,_tmpLastTrackInfo,_tmpTrackinfo,_tmpArchived,_tmpIsRead,_tmpIsNewAdd,_tmpAutoIdentify,_tmpRule,_tmpResult,_tmpMailAuto);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to Room's pool right away. This is unlike
      // the LiveData reads, which keep their query for reruns.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData of shipments whose track number, remarks or stored trackinfo text contains
   * str. For example, str "123" becomes the pattern '%123%', which matches a track number
   * "AB1234". SQLite's LIKE ignores ASCII case, and a % or _ inside str acts as a wildcard. There
   * is no ORDER BY, so the row order is whatever SQLite returns.
   */
  @Override
  public LiveData<List<Shipment>> queryBySearch(String str) {
    final String _sql = "\n"
            + "        SELECT * FROM shipment WHERE track_number LIKE '%' || ? || '%' OR remarks LIKE '%' || ? || '%' \n"
            + "        OR trackinfo LIKE '%' || ? || '%'\n"
            + "        ";
    // Three placeholders are acquired, because each ? in the SQL is a separate parameter even
    // though all three get the same text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null str binds NULL. Concatenation with NULL gives NULL and LIKE NULL is never true, so a
    // null search returns an empty list.
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
    }
    _argIndex = 2;
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
    }
    _argIndex = 3;
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
    }
    // The search text is bound once, before the LiveData is created. Every rerun repeats the same
    // search, so a new search text needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"shipment"}, false, new Callable<List<Shipment>>() {
      @Override
      public List<Shipment> call() throws Exception {
        // Runs the search on each invalidation. The trackinfo match is against the converter's
        // serialized text, not against parsed entries.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "track_number");
          final int _cursorIndexOfCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "courier");
          final int _cursorIndexOfCourierName = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_name");
          final int _cursorIndexOfCourierPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_photo");
          final int _cursorIndexOfTrackStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "track_status");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
          final int _cursorIndexOfLastTrackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_track_info");
          final int _cursorIndexOfTrackinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "trackinfo");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsNewAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_add");
          final int _cursorIndexOfAutoIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_identify");
          final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfMailAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "mail_auto");
          final List<Shipment> _result = new ArrayList<Shipment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Shipment _item;
            final String _tmpTrackNumber;
            _tmpTrackNumber = _cursor.getString(_cursorIndexOfTrackNumber);
            final String _tmpCourier;
            _tmpCourier = _cursor.getString(_cursorIndexOfCourier);
            final String _tmpCourierName;
            _tmpCourierName = _cursor.getString(_cursorIndexOfCourierName);
            final String _tmpCourierPhoto;
            _tmpCourierPhoto = _cursor.getString(_cursorIndexOfCourierPhoto);
            final int _tmpTrackStatus;
            _tmpTrackStatus = _cursor.getInt(_cursorIndexOfTrackStatus);
            final String _tmpRemarks;
            _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            final String _tmpLastTrackInfo;
            _tmpLastTrackInfo = _cursor.getString(_cursorIndexOfLastTrackInfo);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTrackinfo);
            final List<Trackinfo> _tmpTrackinfo;
            _tmpTrackinfo = __trackInfoConverters.fromString(_tmp);
            final int _tmpArchived;
            _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
            final boolean _tmpIsRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_1 != 0;
            final boolean _tmpIsNewAdd;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewAdd);
            _tmpIsNewAdd = _tmp_2 != 0;
            final int _tmpAutoIdentify;
            _tmpAutoIdentify = _cursor.getInt(_cursorIndexOfAutoIdentify);
            final String _tmpRule;
            _tmpRule = _cursor.getString(_cursorIndexOfRule);
            final String _tmpResult;
            _tmpResult = _cursor.getString(_cursorIndexOfResult);
            final int _tmpMailAuto;
            _tmpMailAuto = _cursor.getInt(_cursorIndexOfMailAuto);
            _item = new Shipment(_tmpTrackNumber,_tmpCourier,_tmpCourierName,_tmpCourierPhoto,_tmpTrackStatus,_tmpRemarks,_tmpLastUpdateTime,_tmpLastTrackInfo,_tmpTrackinfo,_tmpArchived,_tmpIsRead,_tmpIsNewAdd,_tmpAutoIdentify,_tmpRule,_tmpResult,_tmpMailAuto);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the search query only when the callable is finalized, because reruns reuse the
      // bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking list of unarchived shipments whose status is not 4, in no particular order. A row
   * with NULL track_status is left out, because `NULL != 4` is not true.
   */
  @Override
  public List<Shipment> queryCheckPackage() {
    final String _sql = "SELECT * FROM shipment WHERE archived = 0 AND track_status != 4";
    // No arguments are bound, so the same SQL always runs. The result reflects the table at the
    // moment of the call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "track_number");
      final int _cursorIndexOfCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "courier");
      final int _cursorIndexOfCourierName = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_name");
      final int _cursorIndexOfCourierPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_photo");
      final int _cursorIndexOfTrackStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "track_status");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfLastTrackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_track_info");
      final int _cursorIndexOfTrackinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "trackinfo");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfIsNewAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_add");
      final int _cursorIndexOfAutoIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_identify");
      final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfMailAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "mail_auto");
      // An empty result gives an empty list, not null, so callers can loop over it without a null
      // check.
      final List<Shipment> _result = new ArrayList<Shipment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Shipment _item;
        final String _tmpTrackNumber;
        _tmpTrackNumber = _cursor.getString(_cursorIndexOfTrackNumber);
        final String _tmpCourier;
        _tmpCourier = _cursor.getString(_cursorIndexOfCourier);
        final String _tmpCourierName;
        _tmpCourierName = _cursor.getString(_cursorIndexOfCourierName);
        final String _tmpCourierPhoto;
        _tmpCourierPhoto = _cursor.getString(_cursorIndexOfCourierPhoto);
        final int _tmpTrackStatus;
        _tmpTrackStatus = _cursor.getInt(_cursorIndexOfTrackStatus);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final String _tmpLastTrackInfo;
        _tmpLastTrackInfo = _cursor.getString(_cursorIndexOfLastTrackInfo);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTrackinfo);
        final List<Trackinfo> _tmpTrackinfo;
        _tmpTrackinfo = __trackInfoConverters.fromString(_tmp);
        final int _tmpArchived;
        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
        final boolean _tmpIsRead;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp_1 != 0;
        final boolean _tmpIsNewAdd;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewAdd);
        _tmpIsNewAdd = _tmp_2 != 0;
        final int _tmpAutoIdentify;
        _tmpAutoIdentify = _cursor.getInt(_cursorIndexOfAutoIdentify);
        final String _tmpRule;
        _tmpRule = _cursor.getString(_cursorIndexOfRule);
        final String _tmpResult;
        _tmpResult = _cursor.getString(_cursorIndexOfResult);
        final int _tmpMailAuto;
        _tmpMailAuto = _cursor.getInt(_cursorIndexOfMailAuto);
        _item = new Shipment(_tmpTrackNumber,_tmpCourier,_tmpCourierName,_tmpCourierPhoto,_tmpTrackStatus,_tmpRemarks,_tmpLastUpdateTime,_tmpLastTrackInfo,_tmpTrackinfo,_tmpArchived,_tmpIsRead,_tmpIsNewAdd,_tmpAutoIdentify,_tmpRule,_tmpResult,_tmpMailAuto);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and query are both freed before returning. The list holds no reference to the
      // database.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows for the key pair. COUNT(*) always produces exactly one row, and LIMIT 1 limits
   * result rows, not counted rows. The method therefore returns 0 when the pair is absent and the
   * number of matching rows otherwise, for example 1 for a single match.
   */
  @Override
  public int queryShipmentExist(String trackNumber, String courier) {
    final String _sql = "SELECT COUNT(*) FROM shipment WHERE track_number = ? AND courier = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (trackNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackNumber);
    }
    _argIndex = 2;
    if (courier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courier);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The result row's only column is the count at index 0, read directly without a name lookup.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback for a cursor with no row. It yields 0, the same answer as an absent pair.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of seven columns of one shipment into a FirstTrackInfo. The courier is used to
   * select the row but is not read back. It returns null when the pair has no row.
   */
  @Override
  public FirstTrackInfo queryShipmentTrackInfo(String trackNumber, String courier) {
    // The SELECT lists only the seven columns that FirstTrackInfo's constructor takes. Other
    // shipment columns are never fetched.
    final String _sql = "SELECT last_update_time, trackinfo, auto_identify, track_number, rule, result, mail_auto FROM shipment WHERE track_number = ? AND courier = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (trackNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackNumber);
    }
    _argIndex = 2;
    if (courier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courier);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name in this narrow projection, so reordering the SELECT list
      // does not change which values are read.
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfTrackinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "trackinfo");
      final int _cursorIndexOfAutoIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_identify");
      final int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "track_number");
      final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfMailAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "mail_auto");
      final FirstTrackInfo _result;
      if(_cursor.moveToFirst()) {
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTrackinfo);
        final List<Trackinfo> _tmpTrackinfo;
        // The stored text is parsed through the same converter as the full-row reads, giving the
        // complete Trackinfo list.
        _tmpTrackinfo = __trackInfoConverters.fromString(_tmp);
        final int _tmpAutoIdentify;
        _tmpAutoIdentify = _cursor.getInt(_cursorIndexOfAutoIdentify);
        final String _tmpTrackNumber;
        _tmpTrackNumber = _cursor.getString(_cursorIndexOfTrackNumber);
        final String _tmpRule;
        _tmpRule = _cursor.getString(_cursorIndexOfRule);
        final String _tmpResult;
        _tmpResult = _cursor.getString(_cursorIndexOfResult);
        final int _tmpMailAuto;
        _tmpMailAuto = _cursor.getInt(_cursorIndexOfMailAuto);
        // The arguments follow FirstTrackInfo's constructor order, which differs from the column
        // order in the SELECT list.
        _result = new FirstTrackInfo(_tmpLastUpdateTime,_tmpTrackinfo,_tmpAutoIdentify,_tmpTrackNumber,_tmpRule,_tmpResult,_tmpMailAuto);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of the most recently updated shipment that is unarchived and whose status is not
   * 4. It returns null when no row qualifies. If several rows share the top time, which one comes
   * back is not fixed by the SQL.
   */
  @Override
  public Shipment queryLastShipment() {
    // The filter is the same as in queryCheckPackage, plus ORDER BY last_update_time DESC and
    // LIMIT 1, so at most one row is read.
    final String _sql = "SELECT * FROM shipment WHERE archived = 0 AND track_status != 4 ORDER BY last_update_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "track_number");
      final int _cursorIndexOfCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "courier");
      final int _cursorIndexOfCourierName = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_name");
      final int _cursorIndexOfCourierPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_photo");
      final int _cursorIndexOfTrackStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "track_status");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfLastTrackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_track_info");
      final int _cursorIndexOfTrackinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "trackinfo");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfIsNewAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_add");
      final int _cursorIndexOfAutoIdentify = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_identify");
      final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfMailAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "mail_auto");
      final Shipment _result;
      // Only the first row is read; LIMIT 1 already ensures there is no second.
      if(_cursor.moveToFirst()) {
        final String _tmpTrackNumber;
        _tmpTrackNumber = _cursor.getString(_cursorIndexOfTrackNumber);
        final String _tmpCourier;
        _tmpCourier = _cursor.getString(_cursorIndexOfCourier);
        final String _tmpCourierName;
        _tmpCourierName = _cursor.getString(_cursorIndexOfCourierName);
        final String _tmpCourierPhoto;
        _tmpCourierPhoto = _cursor.getString(_cursorIndexOfCourierPhoto);
        final int _tmpTrackStatus;
        _tmpTrackStatus = _cursor.getInt(_cursorIndexOfTrackStatus);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final String _tmpLastTrackInfo;
        _tmpLastTrackInfo = _cursor.getString(_cursorIndexOfLastTrackInfo);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTrackinfo);
        final List<Trackinfo> _tmpTrackinfo;
        _tmpTrackinfo = __trackInfoConverters.fromString(_tmp);
        final int _tmpArchived;
        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived);
        final boolean _tmpIsRead;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp_1 != 0;
        final boolean _tmpIsNewAdd;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewAdd);
        _tmpIsNewAdd = _tmp_2 != 0;
        final int _tmpAutoIdentify;
        _tmpAutoIdentify = _cursor.getInt(_cursorIndexOfAutoIdentify);
        final String _tmpRule;
        _tmpRule = _cursor.getString(_cursorIndexOfRule);
        final String _tmpResult;
        _tmpResult = _cursor.getString(_cursorIndexOfResult);
        final int _tmpMailAuto;
        _tmpMailAuto = _cursor.getInt(_cursorIndexOfMailAuto);
        _result = new Shipment(_tmpTrackNumber,_tmpCourier,_tmpCourierName,_tmpCourierPhoto,_tmpTrackStatus,_tmpRemarks,_tmpLastUpdateTime,_tmpLastTrackInfo,_tmpTrackinfo,_tmpArchived,_tmpIsRead,_tmpIsNewAdd,_tmpAutoIdentify,_tmpRule,_tmpResult,_tmpMailAuto);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking list of every suggestion row for the pair, newest last_update_time first. It returns
   * an empty list when there are none.
   */
  @Override
  public List<SuggestionShipment> querySuggestionShipment(String trackNumber, String courier) {
    final String _sql = "SELECT * FROM suggestion WHERE track_number = ? AND courier = ? ORDER BY last_update_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (trackNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackNumber);
    }
    _argIndex = 2;
    if (courier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courier);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "track_number");
      final int _cursorIndexOfCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "courier");
      final int _cursorIndexOfSuggestionCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion_courier");
      final int _cursorIndexOfSuggestionCourierName = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion_courier_name");
      final int _cursorIndexOfSuggestionCourierPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion_courier_photo");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfLastTrackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_track_info");
      final int _cursorIndexOfTrackStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "track_status");
      final int _cursorIndexOfTrackinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "trackinfo");
      // The suggestion projection has nine columns, and each is read by name into its matching
      // constructor argument.
      final List<SuggestionShipment> _result = new ArrayList<SuggestionShipment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SuggestionShipment _item;
        final String _tmpTrackNumber;
        _tmpTrackNumber = _cursor.getString(_cursorIndexOfTrackNumber);
        final String _tmpCourier;
        _tmpCourier = _cursor.getString(_cursorIndexOfCourier);
        final String _tmpSuggestionCourier;
        _tmpSuggestionCourier = _cursor.getString(_cursorIndexOfSuggestionCourier);
        final String _tmpSuggestionCourierName;
        _tmpSuggestionCourierName = _cursor.getString(_cursorIndexOfSuggestionCourierName);
        final String _tmpSuggestionCourierPhoto;
        _tmpSuggestionCourierPhoto = _cursor.getString(_cursorIndexOfSuggestionCourierPhoto);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final String _tmpLastTrackInfo;
        _tmpLastTrackInfo = _cursor.getString(_cursorIndexOfLastTrackInfo);
        final int _tmpTrackStatus;
        _tmpTrackStatus = _cursor.getInt(_cursorIndexOfTrackStatus);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTrackinfo);
        final List<Trackinfo> _tmpTrackinfo;
        // Suggestion trackinfo is parsed with the same converter used when addSuggestionShipment
        // stored it.
        _tmpTrackinfo = __trackInfoConverters.fromString(_tmp);
        // The arguments follow SuggestionShipment's constructor order, with track status before
        // the parsed track list.
        _item = new SuggestionShipment(_tmpTrackNumber,_tmpCourier,_tmpSuggestionCourier,_tmpSuggestionCourierName,_tmpSuggestionCourierPhoto,_tmpLastUpdateTime,_tmpLastTrackInfo,_tmpTrackStatus,_tmpTrackinfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of one translation for the pair in the target language toLan. It returns null
   * when none exists or when any argument is null. With LIMIT 1 and no ORDER BY, if several rows
   * match, which one is returned is not fixed.
   */
  @Override
  public Translate queryTranslate(String trackNumber, String courier, String toLan) {
    final String _sql = "SELECT * FROM translate WHERE track_number = ? AND courier = ? AND toLan = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (trackNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackNumber);
    }
    _argIndex = 2;
    if (courier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courier);
    }
    // toLan is the third filter, so translations into other languages for the same pair are
    // ignored here, though deleteTranslate removes them all.
    _argIndex = 3;
    if (toLan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toLan);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "track_number");
      final int _cursorIndexOfCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "courier");
      final int _cursorIndexOfFromLan = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLan");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfTrackinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "trackinfo");
      final int _cursorIndexOfToLan = CursorUtil.getColumnIndexOrThrow(_cursor, "toLan");
      final Translate _result;
      if(_cursor.moveToFirst()) {
        final String _tmpTrackNumber;
        _tmpTrackNumber = _cursor.getString(_cursorIndexOfTrackNumber);
        final String _tmpCourier;
        _tmpCourier = _cursor.getString(_cursorIndexOfCourier);
        final String _tmpFromLan;
        _tmpFromLan = _cursor.getString(_cursorIndexOfFromLan);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTrackinfo);
        final List<Trackinfo> _tmpTrackinfo;
        // The translated track list is parsed with the shared converter, in the same format
        // addTranslate wrote.
        _tmpTrackinfo = __trackInfoConverters.fromString(_tmp);
        final String _tmpToLan;
        _tmpToLan = _cursor.getString(_cursorIndexOfToLan);
        // The arguments follow Translate's constructor order, with fromLan third and toLan last.
        _result = new Translate(_tmpTrackNumber,_tmpCourier,_tmpFromLan,_tmpLastUpdateTime,_tmpTrackinfo,_tmpToLan);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
