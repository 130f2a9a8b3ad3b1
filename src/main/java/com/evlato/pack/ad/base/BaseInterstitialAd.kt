/*
 * Loads one interstitial ad, keeps it, and shows it on request. loadAd builds a manager whose
 * listener stores the loaded ad and passes it to adLoaded, and showAd and canShowAd act on that
 * stored ad. The adClose and adLoaded callbacks are read when events fire, so they must be set
 * before the matching event arrives. Closing the ad runs adClose and then onDestroy. The isDestroy
 * flag lets a load that finishes after onDestroy throw its ad away instead of keeping it.
 */
package com.evlato.pack.ad.base

import android.content.Context
import com.dorroto.sdk.amberadsdk.interstitial.base.AmberInterstitialAd
import com.dorroto.sdk.amberadsdk.manager.AmberInterstitialManager
import com.evlato.pack.ad.imp.SimpleAmberInterstitialAdListener

open class BaseInterstitialAd(private val unitId: String, private val useCache: Boolean = false) {

    protected var interstitialAd: AmberInterstitialAd? = null
    /**
     * Set by onDestroy and cleared by each loadAd, so only a load still pending at destroy time
     * sees it as true.
     */
    private var isDestroy = false

    protected var adClose: () -> Unit = {}
    protected var adLoaded: (AmberInterstitialAd?) -> Unit = {}

    /**
     * 插屏广告关闭
     */
    fun setInterstitialAdClose(adClose: () -> Unit) {
        this.adClose = adClose
    }

    /**
     * 插屏广告加载完成
     */
    fun setInterstitialAdLoaded(adLoaded: (AmberInterstitialAd?) -> Unit) {
        this.adLoaded = adLoaded
    }

    fun loadAd(context: Context) {
        // Cleared so that a new load after onDestroy can keep its ad again.
        isDestroy = false
        AmberInterstitialManager(context, "YOUR_AMBER_APP_ID", unitId, object : SimpleAmberInterstitialAdListener(unitId) {

            override fun onAdLoaded(ad: AmberInterstitialAd?) {
                super.onAdLoaded(ad)
                // If onDestroy ran while the request was pending, the ad is released at once and
                // adLoaded is never called.
                if (isDestroy) {
                    ad?.destroy()
                    return
                }
                this@BaseInterstitialAd.interstitialAd = ad
                this@BaseInterstitialAd.adLoaded.invoke(ad)
            }

            override fun onLoggingImpression(ad: AmberInterstitialAd?) {
                super.onLoggingImpression(ad)

                // 广告显示
                onAdShow()
            }

            // After a close the ad is destroyed and cleared, so canShowAd returns false until
            // loadAd runs again.
            override fun onAdClose(ad: AmberInterstitialAd?) {
                super.onAdClose(ad)

                // 广告关闭
                this@BaseInterstitialAd.adClose.invoke()

                // 销毁广告
                this@BaseInterstitialAd.onDestroy()
            }

        }).apply {
            setUseCache(useCache)
            requestAd()
        }
    }

    fun showAd() {
        interstitialAd?.showAd()
    }

    /**
     * False when no ad is stored, including after onDestroy.
     */
    fun canShowAd(): Boolean = interstitialAd?.isAdLoad == true

    fun onDestroy() {
        isDestroy = true
        interstitialAd?.destroy()
        interstitialAd = null
    }

    open fun onAdShow() {

    }

}
