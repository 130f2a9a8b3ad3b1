/*
 * Lets ViewModelProvider build an AddTrackModel around the given ShipmentRepository.
 */
package com.evlato.pack.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evlato.pack.db.repository.ShipmentRepository
import com.evlato.pack.viewmodel.model.AddTrackModel

class AddTrackModelFactory(private val repository: ShipmentRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; each call returns a new AddTrackModel, cast unchecked to T.
        return AddTrackModel(repository) as T
    }
}
