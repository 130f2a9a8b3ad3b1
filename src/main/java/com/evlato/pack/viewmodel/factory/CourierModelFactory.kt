/*
 * Supplies CourierModel with the courier repository and optional detection data captured at
 * construction; create builds that model from these two values whatever modelClass is requested.
 */
package com.evlato.pack.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evlato.pack.api.bean.DetectData
import com.evlato.pack.db.repository.CourierRepository
import com.evlato.pack.viewmodel.model.CourierModel

class CourierModelFactory(private val repository: CourierRepository, private val detectData: DetectData?)
    : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourierModel(repository, detectData) as T
    }
}
