/*
 * Room data access for shipments and for the translate and suggestion tables keyed by number and
 * courier. Queries that return LiveData feed lists that refresh on change, and plain returns run
 * synchronously. Status 1 rows are read by the shipping query and status 2 rows by the archive
 * query, and updateShipmentStatus moves a shipment between them. editShipment and
 * updateShipmentRemark find the row by its old number and courier.
 */
package com.evlato.pack.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.evlato.pack.db.data.FirstTrackInfo
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.db.data.ShipmentTrackInfo
import com.evlato.pack.db.data.SuggestionShipment
import com.evlato.pack.db.data.Translate
import java.util.Locale

@Dao
interface ShipmentDao {
    /**
     * Sorting by autoIdentify first puts rows with 0 before rows with 1, and each group is ordered
     * newest update first.
     */
    @Query("SELECT * FROM Shipment where status=1 order by autoIdentify ASC,lastUpdateTime DESC")
    fun queryShipping(): LiveData<List<Shipment>>

    /**
     * This returns a plain list rather than LiveData, so Room runs it on the calling thread, which
     * must not be the main thread.
     */
    @Query("SELECT * FROM Shipment where autoIdentify = 1 order by autoIdentify ASC,lastUpdateTime DESC")
    fun queryCheckPackage(): List<Shipment>

    @Query(
        "SELECT * FROM Shipment where (number like :search or courier like :search or nick like :search or remark " +
                "like :search) order by autoIdentify ASC,lastUpdateTime DESC"
    )
    /**
     * One search value is bound to all four LIKE clauses. The caller adds wildcards, for example
     * "%123%".
     */
    fun queryBySearch(search: String): LiveData<List<Shipment>>

    @Query("SELECT * FROM Shipment order by autoIdentify ASC,lastUpdateTime DESC")
    fun queryAll(): LiveData<List<Shipment>>

    /**
     * Archived rows are ordered only by update time, with no grouping by autoIdentify.
     */
    @Query("SELECT * FROM Shipment where status=2 order by lastUpdateTime DESC")
    fun queryArchive(): LiveData<List<Shipment>>

    /**
     * If a row with the same primary key exists, it is replaced as a whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addShipment(shipment: Shipment)

    /**
     * Room matches the row by the entity's primary key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateShipment(shipment: Shipment)

    /**
     * Only the Shipment row is removed. Translate and suggestion rows for the same number and
     * courier are removed through their own delete methods.
     */
    @Delete
    fun deleteShipment(shipment: Shipment)

    /**
     * 查询快递是否存在
     */
    @Query("SELECT count(*) FROM Shipment where number=:number and courier=:courier")
    fun queryShipmentExist(number: String, courier: String): Int

    /**
     * Only the listed columns are read, so fields such as nick and pushArrival keep their default
     * values in the returned object.
     */
    @Query(value = "SELECT number,courier,remark,status,autoIdentify,rule,result,mailAuto,trackinfo,lastUpdateTime  FROM Shipment where number=:number and courier=:courier order by lastUpdateTime DESC")
    fun queryShipment(number: String, courier: String): Shipment?

    @Query(value = "SELECT *  FROM Shipment where status=1 and pushArrival=1 order by lastUpdateTime DESC limit 1")
    fun queryLastShipment(): Shipment?

    @Query(value = "SELECT number,autoIdentify,rule,result,mailAuto,trackinfo,lastUpdateTime  FROM Shipment where number=:number and courier=:courier order by lastUpdateTime DESC")
    fun queryShipmentTrackInfo(number: String, courier: String): FirstTrackInfo?

    @Update(entity = Shipment::class)
    fun updateTrackInfo(trackinfo: ShipmentTrackInfo)

    /**
     * 新增或者更新翻译
     */
    @Insert(entity = Translate::class, onConflict = OnConflictStrategy.REPLACE)
    @JvmSuppressWildcards
    fun addTranslate(translate: Translate)

    /**
     * 查询翻译内容
     */
    @Query(value = "SELECT * from translate where courier=:courier and number=:number and toLan=:toLan order by timeStamp DESC")
    fun queryTranslate(
        number: String,
        courier: String,
        toLan: String = Locale.getDefault().language
    ): Translate?

    /**
     * 删除翻译内容
     */
    @Query(value = "delete from translate where courier=:courier and number=:number")
    fun deleteTranslate(number: String, courier: String)

    /**
     * 删除不是最新的翻译内容
     */
    @Query(value = "delete from translate where courier=:courier and number=:number and timeStamp<:lastTime")
    fun deleteNoUpdateTranslate(number: String, courier: String, lastTime: Long)

    /**
     * The most-used suggestions come first.
     */
    @Query("SELECT * from suggestion where courier=:courier and number=:number order by useTimes DESC")
    fun querySuggestionShipment(number: String, courier: String): MutableList<SuggestionShipment>

    @Insert(
        entity = SuggestionShipment::class,
        onConflict = OnConflictStrategy.REPLACE
    )
    /**
     * A suggestion that collides with an existing key replaces the old row.
     */
    fun addSuggestionShipment(suggestionShipment: SuggestionShipment)

    @Query("DELETE from suggestion where courier=:courier and number=:number")
    fun deleteSuggestionShipment(number: String, courier: String)

    /**
     * Every row with this number and courier gets the new status. For example, status 2 moves the
     * row from queryShipping to queryArchive.
     */
    @Query(value = "UPDATE Shipment SET status=:status WHERE number=:number and courier=:courier")
    fun updateShipmentStatus(number: String, courier: String, status: Int)

    /**
     * The number and courier columns themselves are rewritten, so the WHERE clause must use the
     * old pair. lastUpdateTime defaults to now, which moves the edited row to the top of its
     * autoIdentify group.
     */
    @Query(value = "UPDATE Shipment SET courier=:courier,courierName=:courierName,courierPhoto=:courierPhoto,number=:number,autoIdentify=:autoIdentify,rule=:rule,result=:result,lastUpdateTime=:time WHERE number=:oldNumber and courier=:oldCourier")
    fun editShipment(
        oldNumber: String,
        oldCourier: String,
        number: String,
        courier: String,
        courierName: String,
        courierPhoto: String,
        remark: String,
        autoIdentify: Int,
        rule: String,
        result: String,
        time: Long = System.currentTimeMillis()
    )

    /**
     * lastUpdateTime is not touched, so changing a remark does not change the list order.
     */
    @Query(value = "UPDATE Shipment SET remark=:remark WHERE number=:oldNumber and courier=:oldCourier")
    fun updateShipmentRemark(oldNumber: String, oldCourier: String, remark: String)

}
