/*
 * Times one ad-config fetch from construction and reports an "ad_config_load_time" event through
 * two statistics managers with the same map. The caller creates it when the fetch starts. It then
 * calls onLoadSuccess followed by onParseSuccess or onParseFailure, or it calls onLoadFailure
 * alone. Each of these terminal calls sends one event.
 */
package com.dorroto.sdk.amberadsdk.utils

import android.content.Context
import android.os.SystemClock

import com.renrafen.lib.statistical.StatisticalManager
import com.renrafen.lib.statistical.facebook.FacebookEvent
import com.dorroto.sdk.amberadsdk.analytics.AdAnalyticsUtils
import com.dorroto.sdk.amberadsdk.manager.AdPreferenceManager
import com.dorroto.sdk.amberadsdk.statistical.AdsStatisticalManager

class AdConfigTimeStatistical(private val mContext: Context) {
  private val startTime = SystemClock.elapsedRealtime()
  /**
   * Property initializers run before init, so this value is read before the preference update
   * below.
   */
  private val isFirstSend = AdPreferenceManager.isAdConfigStatisticalNeedSend(mContext)
  /**
   * Stays 0 when a parse callback arrives without an earlier onLoadSuccess.
   */
  private var loadTime: Long = 0

  init {
    if (isFirstSend) {
      AdPreferenceManager.updateIsAdConfigStatisticalNeedSend(mContext)
    }
  }

  fun onLoadSuccess() {
    loadTime = SystemClock.elapsedRealtime() - startTime
  }

  fun onParseSuccess() {
    sendAdConfigLoadTime(true, "")
  }

  fun onParseFailure(failureReason: String?) {
    sendAdConfigLoadTime(false, failureReason)
  }

  fun onLoadFailure(failureReason: String?) {
    loadTime = SystemClock.elapsedRealtime() - startTime
    sendAdConfigLoadTime(false, failureReason)
  }

  private fun sendAdConfigLoadTime(isSuccess: Boolean, failureReason: String?) {
    val map = AdAnalyticsUtils.getDefaultHashMap(mContext)
    map["isSuccess"] = isSuccess.toString()
    map["firstSend"] = isFirstSend.toString()
    if (isSuccess) {
      map["load_time"] = loadTime.toString()
      // totalTime runs from construction to the end of parsing. For example, a load that finishes
      // at 300 ms and a parse that finishes at 420 ms give load_time 300 and totalTime 420.
      map["totalTime"] = (SystemClock.elapsedRealtime() - startTime).toString()
    } else {
      map["load_time"] = loadTime.toString()
      // A null reason is sent as an empty string.
      map["reason"] = failureReason ?: ""
    }
    StatisticalManager.getInstance().sendEvent(mContext, FacebookEvent.TYPE, "ad_config_load_time", map)
    AdsStatisticalManager.getInstance().sendEvent(mContext, AdsStatisticalManager.TYPE_AD_SDK, "ad_config_load_time", map)
  }

}
