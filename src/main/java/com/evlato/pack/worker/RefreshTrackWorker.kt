/*
 * Polls the package API for one tracking number and courier code taken from the worker's input
 * data, retrying with a pause between attempts. Each attempt either stops on a quota response,
 * stops once the API reports a status other than pending, or sleeps and repeats. When the result
 * carries track events, they are written to the shipment repository. The stored shipment is then
 * read back and a notification is shown using its remark or number. The blocking sleeps run on the
 * worker's background thread: 12 attempts with a 10-second wait after each add up to 120 seconds
 * of waiting alone.
 */
package com.evlato.pack.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.evlato.pack.api.PackageApi
import com.evlato.pack.db.RepositoryProvider
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.db.data.ShipmentTrackInfo
import com.evlato.pack.utils.AppNotification
import com.evlato.pack.utils.Logger
import java.util.concurrent.TimeUnit

/**
 * 刷新运单号的物流信息
 */
class RefreshTrackWorker(private val context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val number = inputData.getString(KEY_NUMBER)
        val code = inputData.getString(KEY_COURIER)
        val defaultCourierName = inputData.getString(KEY_COURIER_NAME)
        val remark = inputData.getString(KEY_REMARK)
        val isEdit = inputData.getBoolean(KEY_IS_EDIT, false)
        val autoIdentify = inputData.getBoolean(KEY_AUTO_IDENTIFY, false)
        val isMailAuto = inputData.getBoolean(KEY_IS_MAIL_AUTO, false)
        // Both number and courier code are required, and a missing or blank value fails the work
        // before any API call; the courier name and remark instead fall back to empty strings in
        // the request.
        if (number.isNullOrBlank() || code.isNullOrBlank()) {
            return Result.failure()
        }
        Logger.d(message = "number: $number, code: $code 开始刷新单号")
        val dao = RepositoryProvider.providerShipmentRepository(context)
        // Attempts run from 1 through MAX_RETRY_COUNT inclusive, so with 12 the API is called at
        // most 12 times in one run.
        for (index in 1..MAX_RETRY_COUNT) {
            Logger.d(message = "number: $number, code: $code 开始第 $index 次刷新")
            // 同步
            val response = PackageApi.getPackageSync(number, code, defaultCourierName ?: "", remark ?: "")
            // A null response counts as an unanswered attempt and falls through to the sleep
            // below.
            response?.let {
                // 5: 超出配额限制
                if (it.code == 5) {
                    // limit, so stop
                    Logger.d(message = "number: $number, code: $code 超出配额限制")
                    return Result.failure()
                }
                // A missing payload or a still pending status also falls through to another
                // attempt; any other status ends polling on this attempt.
                if (it.data != null && it.data.status != Shipment.PENDING) {
                    if (!it.data.trackinfo.isNullOrEmpty()) {
                        // track info not empty
                        val trackInfo = ShipmentTrackInfo(number, code, false, 0, System.currentTimeMillis())
                        trackInfo.setPackage(it.data)
                        dao.updateTrackInfoSync(trackInfo)
                        // 拿到最新的运单信息
                        val shipment = dao.queryShipmentSync(number, code)
                        Logger.d(message = "number: $number, code: $code 成功查询到物流信息, 尝试次数: $index")
                        // 通知更新
                        shipment?.let { info ->
                            AppNotification.showNewAddTrackUpdateNotification(
                                context,
                                if (info.remarks.isNullOrBlank()) {
                                    info.trackNumber
                                } else {
                                    info.remarks
                                },
                                info.lastTrackInfo, info
                            )
                        }
                        return Result.failure()
                    } else {
                        // track info is empty
                        Logger.d(message = "number: $number, code: $code 查询不到物流信息, 尝试次数: $index")
                        // A final status with an empty track list ends polling at once without
                        // writing to the repository.
                        return Result.success()
                    }
                }
            }
            // sleep then try again
            Thread.sleep(TimeUnit.SECONDS.toMillis(TIME_INTERVAL))
        }
        // Reached only when every attempt had no response, no payload, or a pending status.
        Logger.d(message = "number: $number, code: $code 刷新单号失败")
        return Result.success()
    }

    /**
     * The key constants name the input data entries read at the top of doWork.
     */
    companion object {

        /**
         * 循环数据的等待 TAG
         */
        const val WORK_TAG_REFRESH_TRACK = "refresh_track"

        /**
         * 循环次数
         */
        private const val MAX_RETRY_COUNT = 12

        /**
         * 每次间隔 10s
         */
        private const val TIME_INTERVAL = 10L

        /**
         * 输入数据 key
         */
        const val KEY_NUMBER = "key_number"
        const val KEY_COURIER = "key_courier"
        const val KEY_COURIER_NAME = "key_courier_name"
        const val KEY_REMARK = "key_remark"
        const val KEY_IS_EDIT = "key_is_edit"
        const val KEY_AUTO_IDENTIFY = "auto_identify"
        const val KEY_IS_MAIL_AUTO = "is_mail_auto"
    }
}
