/*
 * Handles the app's repeating alarm broadcasts. For a recognised alarm type it fetches fresh
 * tracking data for the shipments the repository selects for checking, saves the changed ones as
 * unread, and shows a notification for the shipment returned by queryLastShipment. Every delivery
 * then cancels and re-arms both alarms, so the schedule keeps renewing itself. getIntent builds
 * the intents used both to arm the alarms and to match them when cancelling.
 */
package com.evlato.pack.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evlato.pack.AppContext
import com.evlato.pack.api.PackageApi
import com.evlato.pack.api.bean.TrackPackageList
import com.evlato.pack.db.RepositoryProvider
import com.evlato.pack.db.repository.ShipmentRepository
import com.evlato.pack.utils.AlarmManagerUtil
import com.evlato.pack.utils.AppNotification
import com.evlato.pack.utils.Logger
import com.evlato.pack.utils.isUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.d(msg = "AlarmReceiver!!!!!!!")
        intent?.let {
            // A missing type extra reads as 0, which matches neither constant, so no push work
            // starts; the re-arming below still runs.
            when (it.getIntExtra(KEY_TYPE, 0)) {
                // goAsync is called only inside a branch, so the pending result exists only when
                // push will later finish it.
                ALARM_TYPE_MORNING -> push(goAsync())
                ALARM_TYPE_EVENING -> push(goAsync())
            }
        }

        context?.let {
            val intentMorning = getIntent(it, ALARM_TYPE_MORNING)
            val intentEvening = getIntent(it, ALARM_TYPE_EVENING)
            // Each alarm is cancelled with the same intent and request code that setAlarm uses,
            // then set again; codes 1 and 2 keep the two alarms apart.
            AlarmManagerUtil.cancelAlarm(it, intentMorning, 1)
            AlarmManagerUtil.cancelAlarm(it, intentEvening, 2)
            AlarmManagerUtil.setAlarm(it, 9, 0, intentMorning, 1)
            AlarmManagerUtil.setAlarm(it, 17, 0, intentEvening, 2)
        }
    }

    private fun push(pendingResult: PendingResult) {
        // Runs on IO because the database and network calls below are synchronous. onReceive
        // returns before this work finishes; the broadcast stays pending until it completes, so
        // the process is kept alive for it.
        CoroutineScope(Dispatchers.IO).launch {
            val repository: ShipmentRepository = RepositoryProvider.providerShipmentRepository(AppContext.context)
            val packages = repository.queryCheckPackage()
            // This early return still reaches invokeOnCompletion, so the broadcast is finished.
            if (packages.isEmpty()) {
                Logger.d(msg = "没有符合条件的包裹")
                return@launch
            }

            val trackNos = packages.map { it.trackNumber }
            // A null response or null data list skips all updates, but the notification step below
            // still runs.
            val data: TrackPackageList? = PackageApi.getPackageListSync(trackNos)
            data?.data?.let {
                it.forEach { item ->
                    val (update, newShipment) = isUpdate(repository, item)
                    if (update) {
                        newShipment?.let {
                            it.isRead = false
                            it.setPackage(item)
                            repository.updateShipment(it, true)
                        }
                    }
                }

            }

            repository.queryLastShipment()?.let {
                AppNotification.showTrackAlarmNotification(
                    AppContext.context,
                    if (it.remarks.isNotBlank()) it.remarks else it.trackNumber,
                    it.lastTrackInfo,
                    it
                )
                Logger.d(msg = "AlarmReceiver 推送通知: ${it.trackNumber}")
            }
        }.invokeOnCompletion { pendingResult.finish() }
    }



    companion object {
        private const val KEY_TYPE = "type"

        const val ALARM_TYPE_MORNING = 1001
        const val ALARM_TYPE_EVENING = 1002

        fun getIntent(context: Context, type: Int): Intent {
            val intent = Intent(context, AlarmReceiver::class.java)
            intent.putExtra(KEY_TYPE, type)
            return intent
        }
    }

}
