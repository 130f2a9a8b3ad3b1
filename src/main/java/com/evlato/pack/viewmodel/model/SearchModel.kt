/*
 * Keeps the search text as LiveData and derives the matching shipment list from it, querying the
 * repository again each time the text changes. The same repository handles deleting, archiving and
 * unarchiving single shipments through suspend functions, so callers must run them from a
 * coroutine.
 */
package com.evlato.pack.viewmodel.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.evlato.pack.db.data.Shipment
import com.evlato.pack.db.repository.ShipmentRepository
import com.evlato.pack.statistical.StatisticalWrapper

class SearchModel(private val repository: ShipmentRepository): ViewModel() {
    val search = MutableLiveData("")

    // 日志流程
    private var isFirstInput = true

    /**
     * switchMap drops the previous query's LiveData and observes the new one, so only results for
     * the latest text reach observers.
     */
    val shipments: LiveData<List<Shipment>> = search.switchMap { s -> repository.queryBySearch(s) }

    /**
     * The parameter list matches a text-change callback. Only s is used: the whole current text
     * replaces the search value.
     */
    fun onSearchChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        search.value = s.toString()

        // The statistics event fires once per ViewModel instance, on the first text change,
        // however many changes follow.
        if (isFirstInput) {
            isFirstInput = false
            StatisticalWrapper.searchType()
        }
    }

    fun clearSearch() {
        search.value = ""
    }

    suspend fun deleteTrack(shipment: Shipment?) {
        shipment?.let { repository.deleteShipment(it) }
    }

    suspend fun archiveTrack(shipment: Shipment?) {
        // A null shipment is ignored. Otherwise the passed object is changed in place, with
        // archived set to 1, before it is written back, so the caller's instance also shows the
        // new state.
        shipment?.let {
            it.archived = 1
            repository.updateShipment(it)
        }
    }

    suspend fun unarchiveTrack(shipment: Shipment?) {
        shipment?.let {
            it.archived = 0
            repository.updateShipment(it)
        }
    }
}
