/*
 * Reads tracking numbers from mail synchronously on the worker thread and, if any are found, saves
 * them through the shipment repository. The work reports success whether or not numbers were
 * found.
 */
package com.evlato.pack.worker

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.evlato.pack.db.RepositoryProvider
import com.evlato.pack.utils.GmailOperationUtil
import com.evlato.pack.utils.Logger

class ReadGMailWorker(private val context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        Logger.d(msg = "start ReadGMailWorker")
        val trackNumbers = GmailOperationUtil.readMailTrackNumberSync()
        Logger.d(msg = "ReadGMailWorker 检测到邮件单号: ${trackNumbers?.size ?: 0} 个")
        // A null result and an empty list both end here with success, so the repository is never
        // created for them.
        if (trackNumbers.isNullOrEmpty()) {
            return Result.success()
        }

        val shipmentRepository = RepositoryProvider.providerShipmentRepository(context)
        GmailOperationUtil.saveGmailTrackNumber(trackNumbers, shipmentRepository)
        return Result.success()
    }

    companion object {
        const val WORK_NAME_READ_GMAIL = "work_name_read_gmail"
    }
}
