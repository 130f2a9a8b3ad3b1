/*
 * Room data-access queries for the couriers table. The two list queries return LiveData that
 * updates when the table changes, and the single lookup returns a plain row.
 */
package com.evlato.pack.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evlato.pack.db.data.Courier

@Dao
interface CourierDao {
    /**
     * Matching uses LIKE, so the caller adds any % wildcards. Within a type, rows are ordered by
     * phone descending, then by Chinese name.
     */
    @Query("SELECT * FROM couriers where type like :name order by phone DESC,name_cn ASC")
    fun queryCourier(name: String): LiveData<List<Courier>>

    /**
     * The name column is compared with the code argument. If more than one row matches, Room
     * returns the first one in name_cn order.
     */
    @Query("SELECT * FROM couriers where name=:code order by name_cn ASC")
    fun queryCourierInfo(code: String): Courier?

    @Query("SELECT * FROM couriers order by type ASC, phone DESC,name_cn ASC")
    fun getAllCouriers(): LiveData<List<Courier>>


    /**
     * Each courier gets a new code_id on insert while its id is 0, so REPLACE only overwrites rows
     * whose id was set.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCouriers(couriers: List<Courier>)

}
