/*
 * Handles taps on notification actions. It records the click with its source, opens either the
 * add-tracking screen or a shipment's detail screen according to the action extra, and then
 * collapses the status-bar panel. The two companion builders create the intents this receiver
 * reads back, so the extra keys and action codes stay private to this class.
 */
package com.evlato.pack.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.ui.activity.StartActivity

class ProcessNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A missing source is recorded as EVENT_VALUE_OTHER; the screens opened below are always
        // passed EVENT_VALUE_PUSH, whatever the source.
        val statFrom = intent?.getStringExtra(EXTRA_FROM) ?: StatisticalWrapper.EVENT_VALUE_OTHER
        StatisticalWrapper.pushClick(statFrom)
        // A null intent or an unknown action gives 0, which opens nothing, but the panel is still
        // collapsed.
        when (intent?.getIntExtra(EXTRA_ACTION, 0) ?: 0) {
            ACTION_GO_ADD -> {
                // A missing number opens the add screen with an empty string.
                val trackNo = intent?.getStringExtra(EXTRA_TRACK_NUMBER) ?: ""
                StartActivity.goAddTrack(context, StatisticalWrapper.EVENT_VALUE_PUSH, trackNo)
            }
            ACTION_GO_TRACK_INFO -> {
                val shipment = intent?.getParcelableExtra<Shipment>(EXTRA_SHIPMENT)
                // If the parcelable is absent, no screen opens.
                shipment?.let {
                    StartActivity.goTrackInfo(context, StatisticalWrapper.EVENT_VALUE_PUSH, shipment)
                }
            }
        }
        collapseStatusBar(context)
    }

    /**
     * Collapses the panel by calling a method of StatusBarManager through reflection: "collapse"
     * on API 16 and below, "collapsePanels" above that. A null service skips the call, and any
     * reflection or invocation failure is caught and printed.
     */
    fun collapseStatusBar(context: Context?) {

        val statusBarManager = context?.getSystemService("statusbar")
        if (statusBarManager != null) {
            try {
                val statusBarService = Class.forName("android.app.StatusBarManager")
                val collapse = if (Build.VERSION.SDK_INT <= 16)
                    statusBarService.getMethod("collapse")
                else
                    statusBarService.getMethod("collapsePanels")
                collapse.isAccessible = true
                collapse.invoke(statusBarManager)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    companion object {
        private const val EXTRA_FROM = "extra_from"
        private const val EXTRA_ACTION = "extra_action"
        private const val ACTION_GO_ADD = 1001
        private const val ACTION_GO_TRACK_INFO = 1002

        private const val EXTRA_TRACK_NUMBER = "extra_track_number"
        private const val EXTRA_SHIPMENT = "extra_shipment"

        /**
         * Builds the intent that makes this receiver open the add-tracking screen, pre-filled with
         * number.
         */
        fun addTrackAction(context: Context, from: String, number: String): Intent =
            Intent(context, ProcessNotificationReceiver::class.java).apply {
                putExtra(EXTRA_FROM, from)
                putExtra(EXTRA_TRACK_NUMBER, number)
                putExtra(EXTRA_ACTION, ACTION_GO_ADD)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

        /**
         * Builds the intent that makes this receiver open the detail screen for shipment, which
         * travels as a Parcelable extra.
         */
        fun goTrackInfoAction(context: Context, from: String, shipment: Shipment): Intent =
            Intent(context, ProcessNotificationReceiver::class.java).apply {
                putExtra(EXTRA_FROM, from)
                putExtra(EXTRA_SHIPMENT, shipment)
                putExtra(EXTRA_ACTION, ACTION_GO_TRACK_INFO)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

    }
}
