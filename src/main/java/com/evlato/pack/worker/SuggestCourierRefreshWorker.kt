/*
 * Tries each alternative courier code from a comma-separated input list against the package API,
 * storing every hit as a suggestion record for the shipment. tryRefresh polls one candidate with
 * up to 6 attempts and a 10-second wait after each, and reports whether it produced track events.
 * The number of hits sets the shipment's final status: COURIER_ERROR when at least one alternative
 * worked, UNKNOWN when none did or the list is blank. Candidates are tried one after another on
 * the worker thread, so each one can add up to 60 seconds of sleeps.
 */
package com.evlato.pack.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.evlato.pack.api.PackageApi
import com.evlato.pack.db.RepositoryProvider
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.db.data.SuggestionShipment
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.utils.Logger
import java.util.concurrent.TimeUnit

/**
 * 根据推荐快递公司尝试获取物流信息，Api 接口 status 为 8 时不刷新
 * 没有任何推荐快递商查询到物流信息时，状态更新为 0
 */
class SuggestCourierRefreshWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * Both repositories are obtained once per worker instance from the context passed to the
     * constructor.
     */
    private val dao = RepositoryProvider.providerShipmentRepository(context)
    private val courierDao = RepositoryProvider.providerCourierRepository(context)

    override fun doWork(): Result {
        val number = inputData.getString(KEY_NUMBER)
        val code = inputData.getString(KEY_COURIER)
        val result = inputData.getString(KEY_COURIER_RESULT)
        val isEdit = inputData.getBoolean(KEY_IS_EDIT, false)
        // 是否为自动查询的一个结果
        val autoIdentify = inputData.getBoolean(KEY_AUTO_IDENTIFY, false)

        val isMailAuto = inputData.getBoolean(KEY_IS_MAIL_AUTO, false)
        // Number and current courier code are required; a missing or blank value fails the work
        // before any status change.
        if (number.isNullOrBlank() || code.isNullOrBlank()) {
            return Result.failure()
        }
        // A blank candidate list marks the shipment UNKNOWN and succeeds without any API call.
        if (result.isNullOrBlank()) {
            Logger.d(message = "number: $number, code: $code 自动识别快递商列表为空")
            dao.updateShipmentStatusSync(number, code, Shipment.UNKNOWN)
            return Result.success()
        }
        // Items are not trimmed; with code "x" and result "x,y,z" only y and z are tried, because
        // an item equal to the current code is skipped.
        val codes = result.split(",")
        // 查询到物流信息的推荐快递商数量
        var suggestionCount = 0
        Logger.d(message = "number: $number, code: $code 开始刷新其他自动识别快递商")
        // Every remaining candidate is still tried after a quota response on an earlier one, since
        // tryRefresh only reports false in that case.
        codes.forEach { item ->
            if (item != code && tryRefresh(number, code, item)) {
                suggestionCount++
            }
        }
        // For example, candidates y and z where only z returns track events give a count of 1 and
        // the status COURIER_ERROR.
        if (suggestionCount > 0) {
            dao.updateShipmentStatusSync(number, code, Shipment.COURIER_ERROR)
        } else {
            dao.updateShipmentStatusSync(number, code, Shipment.UNKNOWN)
        }
        // The statistics event needs all three conditions: an auto-identified result, at least one
        // hit, and the mail-auto flag unset.
        if (autoIdentify && suggestionCount > 0 && !isMailAuto) {
            // 只有有其他物流信息才发送一个事件
            StatisticalWrapper.autoTestPollingInfoGet(number, code)
        }
        Logger.d(message = "number: $number, code: $code 刷新其他自动识别快递商结束 得到有结果建议 $suggestionCount 条")
        return Result.success()
    }

    /**
     * Returns true only when a non-pending response carries track events and a suggestion record
     * was added. Quota responses, a final status with empty track events, and exhausted attempts
     * all return false. The request sends empty courier name and remark.
     */
    private fun tryRefresh(number: String, code: String, suggestionCode: String): Boolean {
        for (index in 1..MAX_RETRY_COUNT) {
            Logger.d(message = "number: $number, code: $suggestionCode 开始第 $index 次刷新")

            // 同步
            val response = PackageApi.getPackageSync(number, suggestionCode, "", "")
            response?.let {
                // 5: 超出配额限制
                if (it.code == 5) {
                    // limit, so stop
                    Logger.d(message = "number: $number, code: $suggestionCode 超出配额限制")
                    return false
                }
                // No payload or a pending status falls through to the sleep and another attempt.
                if (it.data != null && it.data.status != Shipment.PENDING) {
                    if (!it.data.trackinfo.isNullOrEmpty()) {
                        // track info not empty
                        val courierInfo = courierDao.queryCourierInfo(suggestionCode)
                        dao.addSuggestionShipment(
                            SuggestionShipment(
                                number,
                                code,
                                suggestionCode,
                                suggestionCourierName = courierInfo?.name ?: "",
                                suggestionCourierPhoto = courierInfo?.picture ?: ""
                            ).apply {
                                // setPackage copies the API payload into the suggestion record
                                // before it is added.
                                setPackage(it.data)
                            })
                        Logger.d(message = "number: $number, code: $suggestionCode 成功查询到物流信息, 尝试次数: $index")
                        return true
                    } else {
                        // track info is empty
                        Logger.d(message = "number: $number, code: $suggestionCode 查询不到物流信息, 尝试次数: $index")
                        return false
                    }
                }
            }
            // sleep then try again
            Thread.sleep(TimeUnit.SECONDS.toMillis(TIME_INTERVAL))
        }
        // Reached only after every attempt had no response, no payload, or a pending status.
        return false
    }

    /**
     * Holds the work tag, the retry limit and interval used by tryRefresh, and the input data keys
     * read in doWork.
     */
    companion object {

        /**
         * 循环数据的等待 TAG
         */
        const val WORK_TAG_SUGGEST_COURIER_REFRESH_TRACK = "suggest_courier_refresh_track"

        /**
         * 循环次数
         */
        private const val MAX_RETRY_COUNT = 6

        /**
         * 每次间隔 10s
         */
        private const val TIME_INTERVAL = 10L

        /**
         * 输入数据 key
         */
        const val KEY_NUMBER = "key_number"
        const val KEY_COURIER = "key_courier"
        const val KEY_COURIER_RESULT = "key_courier_result"
        const val KEY_IS_EDIT = "key_is_edit"
        const val KEY_AUTO_IDENTIFY = "auto_identify"
        const val KEY_IS_MAIL_AUTO = "is_mail_auto"
    }
}
