/*
 * Builds the home shipment list. The selected RefreshType picks which repository query feeds the
 * screen, and each emission is regrouped into header, shipment and ad rows for an adapter.
 * Changing the type also sets the app bar title inside the switchMap, so the title and the list
 * change from the same emission. refreshShipments reads whatever the current query last emitted,
 * fetches tracking data for it and writes the results through the repository. Archiving, deleting
 * and mail import also write only through the repository.
 */
package com.evlato.pack.viewmodel.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.evlato.pack.R
import com.evlato.pack.api.PackageApi
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.db.data.ShipmentTrackInfo
import com.evlato.pack.db.repository.ShipmentRepository
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.ui.adapter.bean.ShipmentItem
import com.evlato.pack.utils.GmailOperationUtil
import com.evlato.pack.utils.Logger
import com.evlato.pack.utils.compareShipmentUpdate
import com.evlato.pack.utils.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeModel(private val repository: ShipmentRepository) : ViewModel() {

    /**
     * Starts at IN_SHIPPING so the list and the title have values before any user choice, and
     * updateRefreshType replaces it later.
     */
    val refreshType = MutableLiveData<RefreshType>().apply { value = RefreshType.IN_SHIPPING }
    val appBarTitle = MutableLiveData<String>().apply { value = getString(R.string.nav_title_in_shipping) }

    /**
     * Each new type swaps the query being observed, and the old query's LiveData is no longer
     * followed.
     */
    private val shipments: LiveData<List<Shipment>> = refreshType.switchMap {
        when (it) {
            RefreshType.IN_SHIPPING -> {
                appBarTitle.value = getString(R.string.nav_title_in_shipping)
                repository.queryInShipping()
            }
            RefreshType.ARCHIVED -> {
                appBarTitle.value = getString(R.string.nav_title_archived)
                repository.queryArchive()
            }
            RefreshType.ALL -> {
                appBarTitle.value = getString(R.string.nav_title_all)
                repository.queryAll()
            }
            else -> repository.queryInShipping()
        }
    }

    /**
     * Rebuilds every row on each emission. Shipments keep their input order within each group, the
     * in-shipping group comes before the delivered group, and a group with no shipments gets no
     * header.
     */
    val items: LiveData<List<ShipmentItem>> = shipments.map { list ->
        val result = mutableListOf<ShipmentItem>()

        // 分组
        val shippingOrders = mutableListOf<ShipmentItem>()
        val deliveredOrders = mutableListOf<ShipmentItem>()
        list.forEach {
            // Any status other than DELIVERED, pending included, goes into the in-shipping group.
            if (it.trackStatus == Shipment.DELIVERED)
                deliveredOrders.add(ShipmentItem(ShipmentItem.ITEM, "", it))
            else
                shippingOrders.add(ShipmentItem(ShipmentItem.ITEM, "", it))
        }

        // 标题
        if (shippingOrders.isNotEmpty()) {
            val headerItem = ShipmentItem(ShipmentItem.TITLE, getString(R.string.shipping), null)
            result.add(headerItem)
            // 数据
            result.addAll(shippingOrders)
        }
        // 标题
        if (deliveredOrders.isNotEmpty()) {
            val headerItem = ShipmentItem(ShipmentItem.TITLE, getString(R.string.delivered), null)
            result.add(headerItem)
            // 数据
            result.addAll(deliveredOrders)
        }
        // 插入在第一组的首个条目之后
        if (result.isNotEmpty()) {
            val adItem = ShipmentItem(ShipmentItem.AD, "", null)
            // Index 2 always exists here, because a non-empty result holds at least one header and
            // one item. For example, [header, A, B] becomes [header, A, ad, B].
            result.add(2, adItem)
        }

        result
    }

    /**
     * finish is called once on every return path, so callers can use it to stop a refresh
     * indicator.
     */
    fun refreshShipments(finish: () -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            val orders = mutableListOf<String>()
            // Reads the last value of the current query. If nothing has been emitted yet, orders
            // stays empty and the refresh ends early as a failure.
            shipments.value?.forEach {
                if (it.archived == 0
                    && it.trackStatus != Shipment.DELIVERED
                ) {
                    orders.add(it.trackNumber)
                }
            }
            if (orders.isEmpty()) {
                StatisticalWrapper.listRefreshResult(false)
                finish()
                return@launch
            }
            // A null response counts as a failed refresh, and nothing is written to the
            // repository.
            val result = PackageApi.getPackageList(orders)
            if (result == null) {
                StatisticalWrapper.listRefreshResult(false)
                finish()
                return@launch
            }
            result.data?.let {
                var anyUpdate = false

                it.forEach { trackPackage ->
                    // 检查是否有更新
                    val storedShipment = repository.queryShipment(
                        trackPackage.tracking_number,
                        trackPackage.carrier_code
                    )
                    var hasUpdate = false
                    // A package with no stored match keeps hasUpdate false. It is then saved with
                    // noUpdate true, status PENDING and the current time.
                    storedShipment?.let { shipment ->
                        hasUpdate = compareShipmentUpdate(trackPackage, shipment)
                    }
                    if (hasUpdate) {
                        anyUpdate = true
                    }
                    val noUpdate = !hasUpdate

                    // 保存查询结果并更新UI
                    val trackInfo = ShipmentTrackInfo(
                        trackPackage.tracking_number,
                        trackPackage.carrier_code,
                        noUpdate,
                        storedShipment?.trackStatus ?: Shipment.PENDING,
                        storedShipment?.lastUpdateTime ?: System.currentTimeMillis()
                    )
                    trackInfo.setPackage(trackPackage)
                    repository.updateTrackInfo(trackInfo)
                }

                // Reports true only when at least one stored shipment changed. A missing data list
                // reports false.
                StatisticalWrapper.listRefreshResult(anyUpdate)
            } ?: let {
                StatisticalWrapper.listRefreshResult(false)
            }
            finish()
        }
    }

    /**
     * A null shipment is ignored, and the same holds for archive and unarchive.
     */
    suspend fun deleteTrack(shipment: Shipment?) {
        shipment?.let {
            repository.deleteShipment(it)
        }
    }

    suspend fun archiveTrack(shipment: Shipment?) {
        shipment?.let {
            // This changes the caller's object before saving, so the caller also sees archived set
            // to 1.
            it.archived = 1 // 归档
            repository.updateShipment(it)
        }
    }

    suspend fun unarchiveTrack(shipment: Shipment?) {
        shipment?.let {
            it.archived = 0 // 取消归档
            repository.updateShipment(it)
        }
    }

    fun updateRefreshType(type: RefreshType) {
        refreshType.value = type
    }

    /**
     * Returns false only when the mail read returns null. An empty result still counts as success,
     * and only a non-empty result is saved through the repository.
     */
    suspend fun checkGMailTrackNumber() : Boolean {
        return withContext(Dispatchers.IO) {
            val gmailData = GmailOperationUtil.readMailTrackNumberSync(true)
            if (gmailData == null) {
                false
            }
            else if (gmailData.isEmpty()) {
                true
            }
            else {
                Logger.d(msg = "检测到邮件单号: ${gmailData.size} 个")
                GmailOperationUtil.saveGmailTrackNumber(gmailData, repository)
                true
            }
        }
    }
}
