/*
 * Fills the courier repository once, trying the network first and falling back to a bundled
 * courier.json asset when there is no network or the response has no data. Both paths insert the
 * couriers and then call AppPrefs.updateCourierInit() before returning success.
 */
package com.evlato.pack.worker

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.renrafen.lib.net.NetUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.evlato.pack.api.PackageApi
import com.evlato.pack.db.RepositoryProvider
import com.evlato.pack.db.data.Courier
import com.evlato.pack.utils.AppPrefs
import com.evlato.pack.utils.Logger

import java.io.InputStreamReader

/**
 * 初始化快递商
 */
class CourierInitWorker(private val context: Context, params: WorkerParameters)
    : Worker(context, params) {

    override fun doWork(): Result {
        Logger.d(msg = "start 获取快递商")
        val repository = RepositoryProvider.providerCourierRepository(context)

        if (NetUtil.hasNetWork(context)) {
            val courierResp = PackageApi.getCourierListSync()
            val data = courierResp?.data
            // A null response and a response with null data both fall through to the asset path
            // below.
            if (data != null) {
                repository.insertCouriers(data)
                Logger.d(msg = "网络获取快递商")
                AppPrefs.updateCourierInit()
                return Result.success()
            }
        }

        context.assets.open("courier.json").use {
            val reader = JsonReader(InputStreamReader(it, Charsets.UTF_8))
            reader.use { jsonReader ->
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the List<Courier> element type at
                // runtime, so Gson builds Courier objects and not generic maps.
                val type = object : TypeToken<List<Courier>>() {}.type
                val couriers = gson.fromJson<List<Courier>>(jsonReader, type)
                repository.insertCouriers(couriers)
            }
        }

        Logger.d(msg = "本地获取快递商")
        AppPrefs.updateCourierInit()

        return Result.success()
    }

    companion object {
        const val WORK_NAME_COURIER_INIT = "work_name_courier_init"
    }
}
