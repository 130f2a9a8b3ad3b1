/*
 * Builds and checks the SQLite schema for a Room database at version 4 with four tables (shipment,
 * courier, suggestion, translate), and hands out the DAO objects that run queries against it.
 * createOpenHelper wraps a RoomOpenHelper delegate in the configured helper factory, so table
 * creation, schema checks and open-time setup all run through that delegate.
 * createInvalidationTracker names the same four tables so observers are told when they change.
 * clearAllTables empties them in one transaction, and the DAO accessors create each DAO once and
 * share it across threads.
 */
package com.evlato.pack.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evlato.pack.db.dao.CourierDao;
import com.evlato.pack.db.dao.CourierDao_Impl;
import com.evlato.pack.db.dao.ShipmentDao;
import com.evlato.pack.db.dao.ShipmentDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Created on first use by shipmentDao(); volatile so the unlocked null check there sees a fully
   * built instance published by another thread.
   */
  private volatile ShipmentDao _shipmentDao;

  private volatile CourierDao _courierDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number 4 is the schema version. The first hash string must equal the identity_hash that
    // createAllTables writes, because RoomOpenHelper compares the stored value with it when it
    // opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Rows are keyed by the pair (track_number, courier), so one tracking number can appear
        // once per courier. The DEFAULT clauses on auto_identify, rule, result and mail_auto must
        // match the default strings given for them in onValidateSchema ("0" and "''"), or
        // validation reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shipment` (`track_number` TEXT NOT NULL, `courier` TEXT NOT NULL, `courier_name` TEXT NOT NULL, `courier_photo` TEXT NOT NULL, `track_status` INTEGER NOT NULL, `remarks` TEXT NOT NULL, `last_update_time` INTEGER NOT NULL, `last_track_info` TEXT NOT NULL, `trackinfo` TEXT, `archived` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `is_new_add` INTEGER NOT NULL, `auto_identify` INTEGER NOT NULL DEFAULT 0, `rule` TEXT NOT NULL DEFAULT '', `result` TEXT NOT NULL DEFAULT '', `mail_auto` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`track_number`, `courier`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `courier` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `phone` TEXT NOT NULL, `homepage` TEXT NOT NULL, `type` TEXT NOT NULL, `picture` TEXT NOT NULL, `name_cn` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `suggestion` (`track_number` TEXT NOT NULL, `courier` TEXT NOT NULL, `suggestion_courier` TEXT NOT NULL, `suggestion_courier_name` TEXT NOT NULL, `suggestion_courier_photo` TEXT NOT NULL, `last_update_time` INTEGER NOT NULL, `last_track_info` TEXT NOT NULL, `track_status` INTEGER NOT NULL, `trackinfo` TEXT, PRIMARY KEY(`track_number`, `courier`))");
        // The key has three parts, so the same shipment can keep one row per target language in
        // toLan.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `translate` (`track_number` TEXT NOT NULL, `courier` TEXT NOT NULL, `fromLan` TEXT NOT NULL, `last_update_time` INTEGER NOT NULL, `trackinfo` TEXT NOT NULL, `toLan` TEXT NOT NULL, PRIMARY KEY(`track_number`, `courier`, `toLan`))");
        // Room's bookkeeping table holds a single row, id 42, whose identity_hash is replaced on
        // every create.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd6654373791aaeaddebe4f3254120af0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the four entity tables and leaves room_master_table alone; the registered
        // callbacks are told only after every drop has run.
        _db.execSQL("DROP TABLE IF EXISTS `shipment`");
        _db.execSQL("DROP TABLE IF EXISTS `courier`");
        _db.execSQL("DROP TABLE IF EXISTS `suggestion`");
        _db.execSQL("DROP TABLE IF EXISTS `translate`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a brand-new file, so callbacks can seed data into tables
        // that already exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts, because the tracker works
        // through this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Called before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is needed after migration, because onValidateSchema then checks the result.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity 16 equals the shipment column count. Each Column takes name, SQL type,
        // not-null flag, position in the primary key (0 means not part of the key) and default
        // value. For example, track_number is 1 and courier is 2, which matches PRIMARY
        // KEY(`track_number`, `courier`).
        final HashMap<String, TableInfo.Column> _columnsShipment = new HashMap<String, TableInfo.Column>(16);
        _columnsShipment.put("track_number", new TableInfo.Column("track_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipment.put("courier", new TableInfo.Column("courier", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipment.put("courier_name", new TableInfo.Column("courier_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipment.put("courier_photo", new TableInfo.Column("courier_photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipment.put("track_status", new TableInfo.Column("track_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipment.put("remarks", new TableInfo.Column("remarks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipment.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipment.put("last_track_info", new TableInfo.Column("last_track_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // trackinfo is the only nullable shipment column, matching the missing NOT NULL in its
        // CREATE statement.
        _columnsShipment.put("trackinfo", new TableInfo.Column("trackinfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipment.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipment.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipment.put("is_new_add", new TableInfo.Column("is_new_add", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Defaults are compared as the SQL text, so "0" here must match DEFAULT 0 in the CREATE
        // statement.
        _columnsShipment.put("auto_identify", new TableInfo.Column("auto_identify", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsShipment.put("rule", new TableInfo.Column("rule", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsShipment.put("result", new TableInfo.Column("result", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsShipment.put("mail_auto", new TableInfo.Column("mail_auto", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShipment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShipment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShipment = new TableInfo("shipment", _columnsShipment, _foreignKeysShipment, _indicesShipment);
        // Reads the live table's layout from the open database. If the table is missing, the
        // result has no columns and the comparison below fails.
        final TableInfo _existingShipment = TableInfo.read(_db, "shipment");
        if (! _infoShipment.equals(_existingShipment)) {
          // Returns at the first table that differs, so later tables are not checked. The message
          // names the entity class and prints the expected and found layouts for debugging.
          return new RoomOpenHelper.ValidationResult(false, "shipment(com.evlato.pack.db.data.Shipment).\n"
                  + " Expected:\n" + _infoShipment + "\n"
                  + " Found:\n" + _existingShipment);
        }
        final HashMap<String, TableInfo.Column> _columnsCourier = new HashMap<String, TableInfo.Column>(8);
        // id is the only key column. AUTOINCREMENT is not part of this description, so it does not
        // affect the comparison.
        _columnsCourier.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourier.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourier.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourier.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourier.put("homepage", new TableInfo.Column("homepage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourier.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourier.put("picture", new TableInfo.Column("picture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // name_cn is nullable; every other courier column is NOT NULL.
        _columnsCourier.put("name_cn", new TableInfo.Column("name_cn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourier = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourier = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourier = new TableInfo("courier", _columnsCourier, _foreignKeysCourier, _indicesCourier);
        final TableInfo _existingCourier = TableInfo.read(_db, "courier");
        if (! _infoCourier.equals(_existingCourier)) {
          return new RoomOpenHelper.ValidationResult(false, "courier(com.evlato.pack.db.data.Courier).\n"
                  + " Expected:\n" + _infoCourier + "\n"
                  + " Found:\n" + _existingCourier);
        }
        // Suggestion uses the same (track_number, courier) key as shipment, but its nine columns
        // have no default values.
        final HashMap<String, TableInfo.Column> _columnsSuggestion = new HashMap<String, TableInfo.Column>(9);
        _columnsSuggestion.put("track_number", new TableInfo.Column("track_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestion.put("courier", new TableInfo.Column("courier", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestion.put("suggestion_courier", new TableInfo.Column("suggestion_courier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestion.put("suggestion_courier_name", new TableInfo.Column("suggestion_courier_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestion.put("suggestion_courier_photo", new TableInfo.Column("suggestion_courier_photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestion.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestion.put("last_track_info", new TableInfo.Column("last_track_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestion.put("track_status", new TableInfo.Column("track_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestion.put("trackinfo", new TableInfo.Column("trackinfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuggestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuggestion = new TableInfo("suggestion", _columnsSuggestion, _foreignKeysSuggestion, _indicesSuggestion);
        final TableInfo _existingSuggestion = TableInfo.read(_db, "suggestion");
        if (! _infoSuggestion.equals(_existingSuggestion)) {
          return new RoomOpenHelper.ValidationResult(false, "suggestion(com.evlato.pack.db.data.SuggestionShipment).\n"
                  + " Expected:\n" + _infoSuggestion + "\n"
                  + " Found:\n" + _existingSuggestion);
        }
        // Unlike shipment and suggestion, translate has trackinfo as NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTranslate = new HashMap<String, TableInfo.Column>(6);
        _columnsTranslate.put("track_number", new TableInfo.Column("track_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate.put("courier", new TableInfo.Column("courier", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate.put("fromLan", new TableInfo.Column("fromLan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslate.put("trackinfo", new TableInfo.Column("trackinfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // toLan is third in the primary key even though it is the last column listed. Key order
        // comes from this position number, not from the order of the columns.
        _columnsTranslate.put("toLan", new TableInfo.Column("toLan", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslate = new TableInfo("translate", _columnsTranslate, _foreignKeysTranslate, _indicesTranslate);
        final TableInfo _existingTranslate = TableInfo.read(_db, "translate");
        if (! _infoTranslate.equals(_existingTranslate)) {
          return new RoomOpenHelper.ValidationResult(false, "translate(com.evlato.pack.db.data.Translate).\n"
                  + " Expected:\n" + _infoTranslate + "\n"
                  + " Found:\n" + _existingTranslate);
        }
        // Reached only when all four tables match; a null message means success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d6654373791aaeaddebe4f3254120af0", "5e5eef79c6a0792fc361da0339cbabe9");
    // The name comes from the Room configuration, and the open helper is built by whatever factory
    // that configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps are empty. Only the four
    // listed tables are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "shipment","courier","suggestion","translate");
  }

  @Override
  public void clearAllTables() {
    // Fails if called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together or not at all. Without setTransactionSuccessful,
      // endTransaction would roll them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `shipment`");
      _db.execSQL("DELETE FROM `courier`");
      _db.execSQL("DELETE FROM `suggestion`");
      _db.execSQL("DELETE FROM `translate`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, even when a delete throws. The checkpoint writes
      // the log back into the main file so VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller is already inside
      // an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ShipmentDao shipmentDao() {
    // The fast path skips locking once the DAO exists. The second null check inside the lock stops
    // two threads from each building a ShipmentDao_Impl.
    if (_shipmentDao != null) {
      return _shipmentDao;
    } else {
      synchronized(this) {
        if(_shipmentDao == null) {
          _shipmentDao = new ShipmentDao_Impl(this);
        }
        return _shipmentDao;
      }
    }
  }

  @Override
  public CourierDao courierDao() {
    // Same double-checked pattern as shipmentDao, using this database as the lock, so both
    // accessors share one monitor.
    if (_courierDao != null) {
      return _courierDao;
    } else {
      synchronized(this) {
        if(_courierDao == null) {
          _courierDao = new CourierDao_Impl(this);
        }
        return _courierDao;
      }
    }
  }
}
