/*
 * Builds the ViewModel factories used by the screens, each method resolving its repositories from
 * RepositoryProvider with the given Context and handing them to the matching factory constructor.
 * Most screens need only the shipment repository. The courier picker takes the courier repository
 * plus optional detection data, and the track info screen takes both repositories. Each call asks
 * RepositoryProvider again, so a fresh factory is returned every time.
 */
package com.evlato.pack.viewmodel

import android.content.Context

import com.evlato.pack.api.bean.DetectData
import com.evlato.pack.db.RepositoryProvider
import com.evlato.pack.viewmodel.factory.AddTrackModelFactory
import com.evlato.pack.viewmodel.factory.CourierModelFactory
import com.evlato.pack.viewmodel.factory.EditTrackModelFactory
import com.evlato.pack.viewmodel.factory.HomeModelFactory
import com.evlato.pack.viewmodel.factory.SearchModelFactory
import com.evlato.pack.viewmodel.factory.TrackInfoModelFactory

object AppViewModelProvider {
    fun providerHomeModel(context: Context): HomeModelFactory {
        val repository = RepositoryProvider.providerShipmentRepository(context)
        return HomeModelFactory(repository)
    }

    fun providerAddTrackModel(context: Context): AddTrackModelFactory {
        val repository = RepositoryProvider.providerShipmentRepository(context)
        return AddTrackModelFactory(repository)
    }

    fun providerEditTrackModel(context: Context): EditTrackModelFactory {
        val repository = RepositoryProvider.providerShipmentRepository(context)
        return EditTrackModelFactory(repository)
    }

    /**
     * detectData may be null; CourierModel then falls back to its fixed most-common section
     * instead of a preferred-couriers section.
     */
    fun providerCourierModel(context: Context, detectData: DetectData?): CourierModelFactory {
        val repository = RepositoryProvider.providerCourierRepository(context)
        return CourierModelFactory(repository, detectData)
    }

    /**
     * Only this factory receives two repositories, because TrackInfoModel reads both shipment and
     * courier data.
     */
    fun providerTrackInfoModel(context: Context): TrackInfoModelFactory {
        val repository = RepositoryProvider.providerShipmentRepository(context)
        val courierRepository = RepositoryProvider.providerCourierRepository(context)
        return TrackInfoModelFactory(repository, courierRepository)
    }

    fun providerSearchModel(context: Context): SearchModelFactory {
        val repository = RepositoryProvider.providerShipmentRepository(context)
        return SearchModelFactory(repository)
    }
}
