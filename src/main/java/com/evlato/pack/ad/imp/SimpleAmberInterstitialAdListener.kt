/*
 * Logs each interstitial ad callback from the ad SDK under the "trackAd" tag, with the unit id
 * given at construction. The class is open, so callers can subclass it and override only the
 * events they act on; an override that skips super drops that event's log line.
 */
package com.evlato.pack.ad.imp

import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAd
import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAdListener
import com.evlato.pack.utils.Logger

open class SimpleAmberInterstitialAdListener(private val unitId: String) : AmberInterstitialAdListener {

    override fun onAdClicked(ad: AmberInterstitialAd?) {
        // A null ad prints as "null" through the safe call instead of throwing.
        Logger.d("trackAd", "onAdClicked ${ad?.adPlatformName} unitid: $unitId")
    }

    override fun onAdRequest(ad: AmberInterstitialAd?) {
        Logger.d("trackAd", "onAdRequest ${ad?.adPlatformName} unitid: $unitId")
    }

    override fun onAdClose(ad: AmberInterstitialAd?) {
        Logger.d("trackAd", "onAdClose ${ad?.adPlatformName} unitid: $unitId")
    }

    /**
     * Errors go to the error log; every other event in this class is logged at debug level.
     */
    override fun onError(adError: String?) {
        Logger.e("trackAd", "onError: $adError unitid: $unitId")
    }

    override fun onAdLoaded(ad: AmberInterstitialAd?) {
        Logger.d("trackAd", "onAdLoaded ${ad?.adPlatformName} unitid: $unitId")
    }

    override fun onLoggingImpression(ad: AmberInterstitialAd?) {
        Logger.d("trackAd", "onLoggingImpression ${ad?.adPlatformName} unitid: $unitId")
    }
}
