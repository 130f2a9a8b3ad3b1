/*
 * Builds and enqueues the app's WorkManager jobs: refreshing a tracked number, loading couriers,
 * reading mail for tracking numbers, and periodic reminders. Every job except courier loading
 * waits for a connected network. Refreshing chains two one-time workers so the courier-suggestion
 * step gets its own input and runs after the track refresh. Courier loading and mail reading are
 * unique by name, so repeated calls do not stack. Reminders are cancelled by tag and then enqueued
 * again with an interval read from AppPrefs.intervalTime.
 */
package com.evlato.pack.worker

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.evlato.pack.utils.AppPrefs

import java.util.concurrent.TimeUnit

object AppWorks {
    /**
     * 运单查件
     * @param autoIdentify 是否自动识别
     */
    fun scheduleRefreshTrackWorker(
        context: Context,
        number: String,
        courier: String,
        courierName: String,
        remark: String,
        otherCourier: String,
        autoIdentify: Boolean = false,
        isEdit: Boolean = false,
        isMailAuto: Boolean = false
    ) {
        // Every argument except otherCourier goes to the refresh worker under that worker's own
        // keys.
        val refreshInputData = workDataOf(
            RefreshTrackWorker.KEY_NUMBER to number,
            RefreshTrackWorker.KEY_COURIER to courier,
            RefreshTrackWorker.KEY_COURIER_NAME to courierName,
            RefreshTrackWorker.KEY_REMARK to remark,
            RefreshTrackWorker.KEY_IS_EDIT to isEdit,
            RefreshTrackWorker.KEY_AUTO_IDENTIFY to autoIdentify,
            RefreshTrackWorker.KEY_IS_MAIL_AUTO to isMailAuto
        )

        val refreshWork = OneTimeWorkRequest.Builder(RefreshTrackWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .addTag(RefreshTrackWorker.WORK_TAG_REFRESH_TRACK)
            .setInputData(refreshInputData)
            .build()

        // The suggestion worker gets number, courier and the three flags under its own keys, plus
        // otherCourier as KEY_COURIER_RESULT. It gets no remark or courier name.
        val suggestCourierRefreshInputData = workDataOf(
            SuggestCourierRefreshWorker.KEY_NUMBER to number,
            SuggestCourierRefreshWorker.KEY_COURIER to courier,
            SuggestCourierRefreshWorker.KEY_COURIER_RESULT to otherCourier,
            SuggestCourierRefreshWorker.KEY_IS_EDIT to isEdit,
            SuggestCourierRefreshWorker.KEY_AUTO_IDENTIFY to autoIdentify,
            SuggestCourierRefreshWorker.KEY_IS_MAIL_AUTO to isMailAuto
        )
        val suggestCourierRefreshWork =
            OneTimeWorkRequest.Builder(SuggestCourierRefreshWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .addTag(SuggestCourierRefreshWorker.WORK_TAG_SUGGEST_COURIER_REFRESH_TRACK)
                .setInputData(suggestCourierRefreshInputData)
                .build()

        // In a WorkManager chain the second request starts only after the first succeeds. If the
        // refresh fails or is cancelled, the suggestion work does not run. The chain is not
        // unique, so each call enqueues another pair.
        WorkManager.getInstance(context)
            .beginWith(refreshWork)
            .then(suggestCourierRefreshWork)
            .enqueue()
    }

    /**
     * 初始化快递商
     */
    fun scheduleInitCourierWork(context: Context) {
        // Under KEEP, a call made while work with this name is still pending or running is
        // dropped. After the earlier work finishes, a new call enqueues it again.
        WorkManager.getInstance(context)
            .beginUniqueWork(
                CourierInitWorker.WORK_NAME_COURIER_INIT,
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.from(CourierInitWorker::class.java)
            )
            .enqueue()
    }

    /**
     * 查询通知
     */
    fun scheduleCheckRemindWork(context: Context) {
        // Existing reminder work is cancelled before anything else, so a changed interval replaces
        // the old schedule and does not add a second one.
        cancelCheckRemindWork(context)

        // The setting is an index. For example, intervalTime 1 gives a 60-minute period. Any value
        // other than 0, 1 or 2 gives -1, so the return below leaves reminders cancelled and
        // schedules nothing.
        val interval = when (AppPrefs.intervalTime) {
            0 -> 30L
            1 -> 60L
            2 -> 90L
            else -> -1L
        }

        if (interval < 0) {
            return
        }

        val uniqueWorkName = context.packageName
        // The periods are 30, 60 or 90 minutes, all above the 15-minute minimum WorkManager allows
        // for periodic work. The tag added here is what cancelCheckRemindWork matches.
        val reminderRequest =
            PeriodicWorkRequest.Builder(
                ReminderWorker::class.java,
                interval,
                TimeUnit.MINUTES
            )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .addTag(ReminderWorker.WORK_NAME_REMINDER)
                .build()
        // This is a plain enqueue, not unique work, so avoiding duplicate reminders depends on the
        // cancel call at the top of this method.
        WorkManager.getInstance(context)
            .enqueue(reminderRequest)
    }

    /**
     * 读取 GMail 单号
     */
    fun scheduleReadGMailWork(context: Context) {
        val readGMailRequest =
            OneTimeWorkRequest.Builder(ReadGMailWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
        // Under KEEP, a mail read that is still pending or running makes a new call a no-op.
        WorkManager.getInstance(context)
            .beginUniqueWork(
                ReadGMailWorker.WORK_NAME_READ_GMAIL,
                ExistingWorkPolicy.KEEP,
                readGMailRequest
            )
            .enqueue()
    }

    /**
     * Cancelling by tag reaches every reminder request built above, whatever interval it was
     * scheduled with.
     */
    fun cancelCheckRemindWork(context: Context) {
        WorkManager.getInstance(context)
            .cancelAllWorkByTag(ReminderWorker.WORK_NAME_REMINDER)
    }
}
