/*
 * Records the timeline of one ad and reports impression and click events to analytics. Each
 * instance fills a bundle with the ad's identifiers once at construction and then keeps changing
 * that same bundle. Request and load calls only record times, and the first impression turns those
 * times into durations before sending. Click events are sent on every call, not only the first.
 */
package com.dorroto.sdk.amberadsdk.track

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.renrafen.lib.tools.MD5Util
import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.module.ModuleConfig
import com.dorroto.sdk.amberadsdk.utils.FirebaseAnalyticsEvent
import com.dorroto.sdk.amberadsdk.utils.IdUtil
import com.dorroto.sdk.amberadsdk.utils.NetUtil

import java.util.UUID

class AdTrackListenerImpl(private val context: Context, private val ad: IAd) {
    /**
     * This is a hash of the current time, a random UUID and the device id, so each tracker gets
     * its own id even for the same ad.
     */
    private val uniqueId: String
    private val mEventBundle: Bundle

    /**
     * These three flags make request, load and impression one-shot, so only the first call of each
     * records a time.
     */
    @Volatile
    private var hasRequestCallback = false

    @Volatile
    private var hasLoadSuccessCallback = false

    @Volatile
    private var hasAdImpressionCallback = false

    private var mRequestTime: Long = 0
    private var mLoadedTime: Long = 0
    private var mImpressionTime: Long = 0
    fun onAdRequest(ad: IAd) {
        if (!hasRequestCallback) {
            hasRequestCallback = true
            mRequestTime = System.currentTimeMillis()
        }
    }

    fun onAdLoadSuccess(ad: IAd) {
        if (!hasLoadSuccessCallback) {
            hasLoadSuccessCallback = true
            mLoadedTime = System.currentTimeMillis()
        }
    }

    fun onAdImpression(ad: IAd) {
        if (!hasAdImpressionCallback) {
            hasAdImpressionCallback = true
            mImpressionTime = System.currentTimeMillis()
            mEventBundle.putString("net", NetUtil.getNetTypeName(context))
            // Each impression updates the stored lifetime and daily counters, and the counts
            // returned by those updates go into the event.
            mEventBundle.putLong("life_count", TrackPreference.updateAdImpressionCount4InLife(context))
            mEventBundle.putLong("day_count", TrackPreference.updateAdImpressionCount4CurrentDay(context))
            // For example, a request at 1000 ms and a load at 1600 ms give a value of 600.
            mEventBundle.putLong("req_fill_time", mLoadedTime - mRequestTime)
            mEventBundle.putLong("fill_imp_time", mImpressionTime - mLoadedTime)
            sendEvent("bi_ad_impression")
        }
    }

    fun onAdClick(ad: IAd) {
        // No flag guards this method, and the bundle still holds every key set earlier, so a click
        // after an impression also carries the impression's timing fields.
        mEventBundle.putString("net", NetUtil.getNetTypeName(context))
        mEventBundle.putLong("life_count", TrackPreference.updateAdClickCount4InLife(context))
        mEventBundle.putLong("day_count", TrackPreference.updateAdClickCount4CurrentDay(context))
        sendEvent("bi_ad_click")
    }

    private fun sendEvent(eventName: String?) {
        FirebaseAnalyticsEvent.onEvent(eventName, mEventBundle)
        Log.e("AdTrackListenerImpl", "$eventName==>$mEventBundle")
    }

    private fun transform(txt: String?): String {
        return txt?.replace("[^\\d^a-z^A-Z^_]", "_") ?: ""
    }

    init {
        uniqueId = MD5Util.MD5(System.currentTimeMillis().toString() + "_" + UUID.randomUUID().toString() + "_" + IdUtil.getDeviceId(context))
        mEventBundle = Bundle()
        mEventBundle.putString("unique_id", uniqueId)
        mEventBundle.putString("app_id", ad.getAmberAppId())
        mEventBundle.putString("placement_id", ad.getAmberPlacementId())
        mEventBundle.putString("unit_id", ad.getSdkPlacementId())
        mEventBundle.putString("ad_type", ad.getAdTypeId().toString())
        mEventBundle.putString("platform_id", ad.getAdPlatformId().toString())
        mEventBundle.putString("load_method", ad.getAdLoadMethod().toString())
        // Step is stored as an int, while the other numeric ids are stored as strings.
        mEventBundle.putInt("step", ad.getAdStep())
        mEventBundle.putString("sdk_version_code", ModuleConfig.getInstance().getMaxVersionCodeStr())
    }
}
