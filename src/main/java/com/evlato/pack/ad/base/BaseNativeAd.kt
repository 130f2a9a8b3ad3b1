/*
 * Loads one native ad into a caller's container and sizes that container to fit. loadAd is guarded
 * by isLoading and builds a manager with the subclass's view binder. The listener fills adRoot on
 * success or collapses it on failure. The last measured ad height is saved in AppPrefs and applied
 * early on the next request, so the layout keeps room before the ad arrives. The last ad view is
 * kept, and with isReuseView loadAd moves that view into the new container instead of sending a
 * request.
 */
package com.evlato.pack.ad.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dorroto.sdk.amberadsdk.manager.AmberNativeManager
import com.dorroto.sdk.amberadsdk.manager.IAmberNativeManager
import com.dorroto.sdk.amberadsdk.natived.base.AmberNativeAd
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder
import com.evlato.pack.ad.imp.SimpleAmberNativeAdListener
import com.evlato.pack.utils.AppPrefs
import com.evlato.pack.utils.Logger

abstract class BaseNativeAd(private val unitId: String) {

    /**
     * Makes overlapping calls return at once. It is cleared on success with a non-null view, on
     * failure, or on reuse, so a load whose ad gives no view leaves it set.
     */
    private var isLoading: Boolean = false
    private var adView: View? = null

    fun loadAd(context: Context, adRoot: ViewGroup, isReuseView: Boolean = false) {
        if (isLoading) return
        isLoading = true

        AmberNativeManager(context, "YOUR_AMBER_APP_ID", unitId, getViewBinder(), object : SimpleAmberNativeAdListener(unitId) {

            override fun onNativeAdChainBeginRun(impl: IAmberNativeManager?) {
                super.onNativeAdChainBeginRun(impl)
                // Height is set in a post after the space view is added. A stored height of 0
                // means none has been recorded yet, so the container keeps its own height.
                impl?.addSpaceViewToAdLayout(adRoot)
                adRoot.post {
                    if (AppPrefs.nativeAdHeight != 0) {
                        adRoot.layoutParams.height = AppPrefs.nativeAdHeight
                    }
                }
            }

            override fun onNativeAdLoaded(amberNativeAd: AmberNativeAd?) {
                super.onNativeAdLoaded(amberNativeAd)
                val adView: View? = amberNativeAd?.getAdView(adRoot)

                if (adView != null) {
                    // 填充数据
                    adRoot.visibility = View.VISIBLE
                    adRoot.removeAllViews()
                    adRoot.addView(adView)

                    // Kept on every load, so a later reuse shows this ad, not a stale one or a new
                    // request.
                    this@BaseNativeAd.adView = adView

                    isLoading = false

                    // Posted so the height is read after the view is laid out. For example, a
                    // 300-pixel ad sets the container to 300 and stores 300 for the next request's
                    // placeholder.
                    adView.post {
                        adRoot.layoutParams.height = adView.height
                        AppPrefs.updateNativeAdHeight(adView.height)
                        Logger.d(msg = "实际高度：${adView.height}")
                    }
                }
            }

            override fun onNativeAdImpression(amberNativeAd: AmberNativeAd?) {
                super.onNativeAdImpression(amberNativeAd)
                // 广告展示
                onAdShow()
            }

            override fun onNativeAdRequest(amberNativeAd: AmberNativeAd?) {
                super.onNativeAdRequest(amberNativeAd)
                // 请求广告
                onAdRequest()
            }

            override fun onNativeAdFailed(errorMsg: String?) {
                super.onNativeAdFailed(errorMsg)
                // Clean-up is posted, but isLoading is reset right away, so a retry can start
                // before the container is collapsed.
                adRoot.post {
                    adRoot.removeAllViews()
                    adRoot.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    adRoot.visibility = View.GONE
                }
                isLoading = false
            }
        }).apply {
            // The manager is still built, but requestAd is skipped. The view is detached from its
            // old parent first, because Android refuses to add a view that already has a parent.
            // This removes every child of that parent.
            if (this@BaseNativeAd.adView != null && isReuseView) {
                (this@BaseNativeAd.adView!!.parent as? ViewGroup)?.removeAllViews()

                adRoot.visibility = View.VISIBLE
                adRoot.removeAllViews()
                adRoot.addView(this@BaseNativeAd.adView)

                isLoading = false
            } else {
                requestAd()
            }
        }
    }

    /**
     * Passed to every manager that loadAd builds.
     */
    abstract fun getViewBinder(): AmberViewBinder

    open fun onAdRequest() {

    }

    open fun onAdShow() {

    }

}
