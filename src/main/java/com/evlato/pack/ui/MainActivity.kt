/*
 * Single activity that lays out the navigation host and routes to the add-track or track-info
 * screen based on intent extras, both on a fresh start and on a new intent. The companion helpers
 * build the launch intent with an action code, a source string and either a tracking number or a
 * Shipment parcelable, and route reads the same keys back. onCreate starts interstitial ad
 * caching, which onDestroy stops, and schedules background works only on first creation.
 */
package com.evlato.pack.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evlato.pack.R
import com.evlato.pack.ad.AdWrapper
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.ui.base.BaseActivity
import com.evlato.pack.ui.fragment.AddTrackFragment
import com.evlato.pack.ui.fragment.TrackInfoFragment
import com.evlato.pack.utils.AppPrefs
import com.evlato.pack.worker.AppWorks

/**
 * Hosts the navigation graph. Back presses are handled by the fragments.
 */
class MainActivity : BaseActivity() {

    companion object {
        private const val EXTRA_FROM = "extra_from"
        private const val EXTRA_ACTION = "extra_action"
        private const val EXTRA_TRACK_NUMBER = "extra_track_number"
        private const val EXTRA_SHIPMENT = "extra_shipment"
        /**
         * Action codes start at 1 because route reads a missing action as 0, which matches neither
         * branch, so a plain start shows the default screen.
         */
        private const val ACTION_GO_ADD = 1
        private const val ACTION_GO_TRACK_INFO = 2

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }

        fun startGoAddTrack(context: Context, from: String, number: String) {
            context.startActivity(createIntent(context).apply {
                putExtra(EXTRA_ACTION, ACTION_GO_ADD)
                putExtra(EXTRA_FROM, from)
                putExtra(EXTRA_TRACK_NUMBER, number)
            })
        }

        fun startGoTrackInfo(context: Context, from: String, shipment: Shipment) {
            context.startActivity(createIntent(context).apply {
                putExtra(EXTRA_ACTION, ACTION_GO_TRACK_INFO)
                putExtra(EXTRA_FROM, from)
                putExtra(EXTRA_SHIPMENT, shipment)
            })
        }

        /**
         * Every launcher builds its intent here, so all three share the same flag rule.
         */
        private fun createIntent(context: Context) = Intent(context, MainActivity::class.java).apply {
            // The caller's context may not be an Activity.
            if (context !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The <fragment> tag creates the NavHostFragment and its graph here, so the routing below
        // can already find the NavController.
        setContentView(R.layout.activity_main)
        // Runs on every creation, including recreation, and is paired with the stop in onDestroy.
        AdWrapper.startInterstitialAdCacheWork()
        if (savedInstanceState == null) {
            AppWorks.scheduleCheckRemindWork(this)
            // Gmail reading is scheduled only when auto sync is on and an account name is saved;
            // an empty name counts as none.
            if (AppPrefs.isGmailAutoSync && !AppPrefs.gmailAccount.isNullOrEmpty()) {
                AppWorks.scheduleReadGMailWork(this)
            }
            // A recreated activity keeps its back stack, so the extras are routed only once.
            route(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this one instead of the launch intent.
        setIntent(intent)
        route(intent)
    }

    override fun onDestroy() {
        AdWrapper.stopInterstitialAdCacheWork()
        super.onDestroy()
    }

    private fun route(intent: Intent?) {
        intent ?: return
        // A missing source becomes an empty string so the fragment helpers receive a non-null
        // String; a missing tracking number is handled the same way below.
        val from = intent.getStringExtra(EXTRA_FROM) ?: ""
        when (intent.getIntExtra(EXTRA_ACTION, 0)) {
            ACTION_GO_ADD -> AddTrackFragment.showAddTrackInfo(
                this, intent.getStringExtra(EXTRA_TRACK_NUMBER) ?: "", from
            )
            // Without a shipment extra, nothing is shown.
            ACTION_GO_TRACK_INFO -> intent.getParcelableExtra<Shipment>(EXTRA_SHIPMENT)?.let {
                TrackInfoFragment.showTrackInfo(this, it)
            }
        }
    }
}
