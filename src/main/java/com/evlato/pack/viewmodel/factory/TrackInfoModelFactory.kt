/*
 * Supplies TrackInfoModel with the shipment and courier repositories captured at construction;
 * create builds that model from those two values and casts it to the requested type, ignoring
 * modelClass.
 */
package com.evlato.pack.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evlato.pack.db.repository.CourierRepository
import com.evlato.pack.db.repository.ShipmentRepository
import com.evlato.pack.viewmodel.model.TrackInfoModel

class TrackInfoModelFactory(
    private val repository: ShipmentRepository,
    private val courierRepository: CourierRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TrackInfoModel(repository, courierRepository) as T
    }
}
