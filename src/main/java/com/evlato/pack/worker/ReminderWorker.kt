/*
 * Runs a throttled background check that finds shipments needing a refresh, fetches them in one
 * batch request, and notifies for each one the repository reports as changed. It first compares a
 * stored last-check time against an interval chosen from a preference, then records the new time,
 * then optionally skips during quiet hours. Changed shipments are marked unread, filled from the
 * API data, saved, and announced with a notification titled by remark or tracking number. Every
 * return path in doWork reports success.
 */
package com.evlato.pack.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.evlato.pack.AppContext
import com.evlato.pack.api.PackageApi
import com.evlato.pack.db.RepositoryProvider
import com.evlato.pack.utils.AppNotification
import com.evlato.pack.utils.AppPrefs
import com.evlato.pack.utils.Logger
import com.evlato.pack.utils.isUpdate
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ReminderWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        Logger.d(message = "start ReminderWorker")
        // Preference values 0, 1 and 2 map to 10, 40 and 70 minutes; for example 1 gives 2,400,000
        // ms.
        val intervalTimeMillis = when (AppPrefs.intervalTime) {
            0 -> TimeUnit.MINUTES.toMillis(10)
            1 -> TimeUnit.MINUTES.toMillis(40)
            2 -> TimeUnit.MINUTES.toMillis(70)
            else -> {
                System.currentTimeMillis()
            }
        }
        // 上一次结束时间和本次执行开始的间隔
        if (System.currentTimeMillis() - AppPrefs.getLastCheckTime() < intervalTimeMillis) {
            // 与上次执行的间隔不满足
            Logger.d(message = "时间间隔不够")
            // Returning here leaves the stored time unchanged, so the next run measures from the
            // same earlier check.
            return Result.success()
        }

        // 记录本次检查时间
        AppPrefs.setLastTime(System.currentTimeMillis())

        // The check time is already recorded at this point, so a run skipped for quiet hours still
        // restarts the interval.
        if (AppPrefs.notDisturb()) {
            val calendar = Calendar.getInstance()
            if (isDisturbTime(calendar)) {
                Logger.d(message = "勿扰时间段，跳过检查")
                return Result.success()
            }
        }
        val dao = RepositoryProvider.providerShipmentRepository(AppContext.context)
        val shipments = dao.queryCheckPackage()
        if (shipments.isEmpty()) {
            Logger.d(message = "没有符合条件的包裹")
            return Result.success()
        }
        // Only tracking numbers are sent in the batch, not courier codes.
        val trackList = shipments.map { it.trackNumber }
        val response = PackageApi.getPackageListSync(trackList)
        // A null response or a null data list results in no updates and no notifications.
        response?.data?.forEach {
            // 进行判断是否更新，并更新
            val (isUpdate, shipment) = dao.isUpdate(it)
            if (isUpdate) {
                // 推送消息
                shipment?.let { info ->
                    info.isRead = false
                    info.setPackage(it)
                    // The shipment is saved before the notification is built from it.
                    dao.updateShipmentSync(info, true)
                    AppNotification.showTrackUpdateNotification(
                        AppContext.context, if (info.remarks.isNullOrBlank()) {
                            info.trackNumber
                        } else {
                            info.remarks
                        }, it.last_event, info
                    )
                }
                // This log line runs even when the stored shipment was null and no notification
                // was shown.
                Logger.d(message = "ReminderWorker 推送通知: ${it.tracking_number}")
            }
        }
        return Result.success()
    }

    /**
     * Uses the device's local hour: 23 through 5 count as quiet, so 23:30 and 05:59 are skipped
     * while 06:00 is checked.
     */
    private fun isDisturbTime(calendar: Calendar): Boolean {
        val time = calendar.get(Calendar.HOUR_OF_DAY)
        return time >= 23 || time < 6
    }

    companion object {
        const val WORK_NAME_REMINDER = "work_name_reminder"
    }
}
