/*
 * A Room database for the Shipment and Courier entities at schema version 4. One lazily built
 * instance is shared through getInstance. Older on-disk databases are upgraded by chaining
 * MIGRATION_1_2, MIGRATION_2_3 and MIGRATION_3_4. Each step adds shipment columns, and the last
 * step also creates the suggestion and translate tables.
 */
package com.evlato.pack.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evlato.pack.db.dao.CourierDao
import com.evlato.pack.db.dao.ShipmentDao
import com.evlato.pack.db.data.Courier
import com.evlato.pack.db.data.Shipment

/**
 * This version number must match the end of the last registered migration. Otherwise Room cannot
 * find a path to open an existing database.
 */
@Database(entities = [Shipment::class, Courier::class], version = 4, exportSchema = true)
abstract class AppDatabase : RoomDatabase() {
    abstract fun shipmentDao(): ShipmentDao

    abstract fun courierDao(): CourierDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adding a NOT NULL column with ALTER TABLE needs a DEFAULT, so that existing rows
                // get 0.
                database.execSQL("ALTER TABLE shipment ADD COLUMN auto_identify INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing shipment rows get empty strings in both new columns.
                database.execSQL("ALTER TABLE shipment ADD COLUMN rule TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE shipment ADD COLUMN result TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE shipment ADD COLUMN mail_auto INTEGER NOT NULL DEFAULT 0")
                // The composite key allows one suggestion row per track_number and courier pair.
                // Its trackinfo column may be null.
                database.execSQL("""CREATE TABLE suggestion (track_number TEXT NOT NULL, courier TEXT NOT NULL, suggestion_courier TEXT NOT NULL, 
                        suggestion_courier_name TEXT NOT NULL, suggestion_courier_photo TEXT NOT NULL, last_update_time INTEGER NOT NULL, 
                        last_track_info TEXT NOT NULL, track_status INTEGER NOT NULL, trackinfo TEXT, PRIMARY KEY(track_number, courier))
                    """)
                // toLan is part of the key, so one shipment can keep a separate translated row for
                // each target language.
                database.execSQL("""CREATE TABLE translate (track_number TEXT NOT NULL, courier TEXT NOT NULL, fromLan TEXT NOT NULL, 
                        toLan TEXT NOT NULL, last_update_time INTEGER NOT NULL, trackinfo TEXT NOT NULL, 
                        PRIMARY KEY(track_number, courier, toLan))
                    """)
            }
        }

        /**
         * This is double-checked locking. The first null check skips the lock once the instance
         * exists. The second check, inside the lock, stops two threads from both building a
         * database.
         */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: buildDataBase(context).also { instance = it }
            }

        /**
         * A version 2 file, for example, is upgraded by MIGRATION_2_3 and then MIGRATION_3_4. Room
         * applies registered migrations in sequence up to version 4.
         */
        private fun buildDataBase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "mailbox-database"
            )
                .addCallback(object : RoomDatabase.Callback() {
                    // This callback only calls super and adds no seed data on first creation.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                    }
                })
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                .build()
        }
    }
}
