/*
 * Holds one shared CourierRepository for the process and hands every call straight to the
 * CourierDao it was built with. That covers a bulk insert, observable lists of all couriers or
 * those matching a name, and a single nullable lookup by code.
 */
package com.evlato.pack.db.repository

import androidx.lifecycle.LiveData
import com.evlato.pack.db.dao.CourierDao
import com.evlato.pack.db.data.Courier

class CourierRepository private constructor(private val courierDao: CourierDao) {

    companion object {
        /**
         * The read outside the lock skips locking once an instance exists, and the second check
         * inside the lock stops two threads that both saw null from each building one. After the
         * first call, the courierDao argument is ignored.
         */
        fun getInstance(courierDao: CourierDao) =
            instance ?: synchronized(this) {
                instance ?: CourierRepository(courierDao).also {
                    instance = it
                }
            }

        @Volatile
        private var instance: CourierRepository? = null
    }

    fun insertCouriers(couriers:List<Courier>) {
        courierDao.insertCouriers(couriers)
    }

    fun getAllCouriers():LiveData<List<Courier>> = courierDao.getAllCouriers()

    fun queryCourier(name:String):LiveData<List<Courier>> = courierDao.queryCourier(name)

    fun queryCourierInfo(code:String):Courier? = courierDao.queryCourierInfo(code)

}
