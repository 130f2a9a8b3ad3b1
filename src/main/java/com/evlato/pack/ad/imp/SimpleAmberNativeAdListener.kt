/*
 * Logs each native ad event from the ad SDK under the "trackAd" tag with the unit id from the
 * constructor, errors at error level and the rest at debug level. Being open, it lets callers
 * override single events; an override that does not call super loses that log line.
 */
package com.evlato.pack.ad.imp

import com.dorroto.sdk.amberadsdk.manager.IAmberNativeManager
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeAd
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeEventListener
import com.evlato.pack.utils.Logger

open class SimpleAmberNativeAdListener(private val unitId: String) : AmberNativeEventListener {

    override fun onNativeAdLoaded(amberNativeAd: AmberNativeAd?) {
        // A null ad yields the text "null" for the platform name.
        Logger.d("trackAd", "onNativeAdLoaded ${amberNativeAd?.adPlatformName} unitid: $unitId")
    }

    override fun onNativeAdFailed(errorMsg: String?) {
        Logger.e("trackAd", "onNativeAdFailed: $errorMsg unitid: $unitId")
    }

    override fun onNativeAdClick(amberNativeAd: AmberNativeAd?) {
        Logger.d("trackAd", "onNativeAdClick ${amberNativeAd?.adPlatformName} unitid: $unitId")
    }

    /**
     * This callback receives the manager rather than an ad, so only the unit id is logged.
     */
    override fun onNativeAdChainBeginRun(impl: IAmberNativeManager?) {
        Logger.d("trackAd", "onNativeAdChainBeginRun unitid: $unitId")
    }

    override fun onNativeAdRequest(amberNativeAd: AmberNativeAd?) {
        Logger.d("trackAd", "onNativeAdRequest ${amberNativeAd?.adPlatformName} unitid: $unitId")
    }

    override fun onNativeAdImpression(amberNativeAd: AmberNativeAd?) {
        Logger.d("trackAd", "onNativeAdImpression ${amberNativeAd?.adPlatformName} unitid: $unitId")
    }
}
