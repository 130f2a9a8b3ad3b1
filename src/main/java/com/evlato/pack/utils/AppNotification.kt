package com.evlato.pack.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.evlato.pack.R
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.receiver.ProcessNotificationReceiver
import com.evlato.pack.statistical.StatisticalWrapper

/**
 * Shipment notifications. A tap goes through ProcessNotificationReceiver to the shipment's
 * detail screen; each posted notification is counted as push_success with its source.
 */
object AppNotification {
    private const val CHANNEL_ID = "track_update"

    fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, context.getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }

    /**
     * First events of a newly added or edited shipment (RefreshTrackWorker).
     */
    fun showNewAddTrackUpdateNotification(context: Context, title: String, content: String, shipment: Shipment) =
        show(context, title, content, shipment, StatisticalWrapper.EVENT_VALUE_UPDATE)

    /**
     * A change found by the periodic reminder refresh (ReminderWorker).
     */
    fun showTrackUpdateNotification(context: Context, title: String, content: String, shipment: Shipment) =
        show(context, title, content, shipment, StatisticalWrapper.EVENT_VALUE_UPDATE)

    /**
     * The twice-daily alarm push (AlarmReceiver).
     */
    fun showTrackAlarmNotification(context: Context, title: String, content: String, shipment: Shipment) =
        show(context, title, content, shipment, StatisticalWrapper.EVENT_VALUE_AUTONOTI)

    private fun show(context: Context, title: String, content: String, shipment: Shipment, from: String) {
        // One notification (and one PendingIntent request code) per shipment.
        val id = (shipment.trackNumber + shipment.courier).hashCode()
        val intent = PendingIntent.getBroadcast(
            context, id, ProcessNotificationReceiver.goTrackInfoAction(context, from, shipment),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(intent)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(id, notification)
        StatisticalWrapper.pushSuccess(from)
    }
}
