/*
 * Supplies ShipmentRepository and CourierRepository through their getInstance methods. Each one
 * gets its DAO from the single AppDatabase instance, which is created on the first call.
 */
package com.evlato.pack.db

import android.content.Context
import com.evlato.pack.db.repository.CourierRepository
import com.evlato.pack.db.repository.ShipmentRepository

object RepositoryProvider {

    fun providerShipmentRepository(context: Context) =
        ShipmentRepository.getInstance(
            AppDatabase.getInstance(context).shipmentDao()
        )

    fun providerCourierRepository(context: Context) =
        CourierRepository.getInstance(
            AppDatabase.getInstance(context).courierDao()
        )
}
